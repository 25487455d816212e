/*
 * Builds a dialog that shows a graphical captcha image fetched over the network with Picasso, with
 * an input field and clear, refresh and close controls. The Builder constructor inflates the
 * layout and attaches it to a new dialog. create then wires the listeners, starts the first image
 * load, subscribes to text changes and styles the window before returning the dialog. The caller
 * reads the typed code later through getInputText. setRefreshClickListener must be called before
 * create, because create hands the listener to the close icon at that moment.
 */
package app.share.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.bratarel.licai.R;
import com.bratarel.licai.system.ZKBCApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util.AppUtils;
import app.util.StringUtils;
import com.squareup.picasso.MemoryPolicy;
import io.reactivex.disposables.Disposable;

public class CaptchaDialog extends Dialog {
    public CaptchaDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public View contentView;
        public CaptchaDialog dialog;
        public View.OnClickListener refreshClickListener;
        /**
         * Holds the text-change subscription from the latest create call, so a repeated create can
         * dispose of it before subscribing again.
         */
        private Disposable inputSubscription;


        public Builder(Context context) {
            dialog = new CaptchaDialog(context, R.style.Dialog_Fixed);
            contentView = ((LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_captcha, null);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the content spans the full width and
            // its height fits the content.
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(-1, -2));
        }

        public Builder setRefreshClickListener(View.OnClickListener listener) {
            refreshClickListener = listener;
            return this;
        }

        /**
         * Reads the field on each call, so it returns an empty string until the user types after
         * create has cleared it.
         */
        public String getInputText() {
            TextView bt = contentView.findViewById(R.id.captches_input);
            return bt.getText().toString();
        }

        public CaptchaDialog create(Context context, String target, String applicationCode) {
            final TextView catchaInput = contentView.findViewById(R.id.captches_input);
            catchaInput.setText("");
            ((TextView) contentView.findViewById(R.id.tv_imgRefresh)).setText(Html.fromHtml("<u>点击刷新图片</u>"));
            contentView.findViewById(R.id.close_icon).setOnClickListener(refreshClickListener);
            // A tap on the refresh text fetches a new image with the same target and
            // applicationCode that this create call received.
            contentView.findViewById(R.id.tv_imgRefresh).setOnClickListener(view -> loadCaptchaImage(target, applicationCode));

            loadCaptchaImage(target, applicationCode);

            contentView.findViewById(R.id.iv_clear).setOnClickListener(view -> catchaInput.setText(""));
            contentView.findViewById(R.id.ib_dialog_close).setOnClickListener(view -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
            // Without this dispose, a second create call would leave two observers on the same
            // field.
            if (inputSubscription != null) {
                inputSubscription.dispose();
            }
            inputSubscription = RxTextView.textChangeEvents(catchaInput).subscribe(event -> {
                String queryText = event.text().toString();
                contentView.findViewById(R.id.iv_clear).setVisibility(StringUtils.isBlank(queryText) ? View.GONE : View.VISIBLE);
            });

            applyWindowStyle();
            return dialog;
        }

        public final void applyWindowStyle() {
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            // The dialog closes with the back key or the close button, but a touch outside it does
            // nothing.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            // The window is full width, so this 25dp padding on each side keeps a margin between
            // the dialog and the screen edges.
            window.getDecorView().setPadding(AppUtils.dpToPx((float) 25, ZKBCApplication.getInstance()), 0, AppUtils.dpToPx((float) 25, ZKBCApplication.getInstance()), 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = -1;
            params.height = -2;
            window.setAttributes(params);
        }

        public void loadCaptchaImage(String target, String applicationCode) {
            // target fills the first placeholder and applicationCode the usage parameter. Both are
            // URL-encoded before insertion.
            String url = String.format("https://api-membership.example/VeriCodes/Graphic?applicationCode=LiCai.android&target=%s&usage=%s&kind=Email", Uri.encode(target), Uri.encode(applicationCode));
            RequestCreator request = Picasso.with(contentView.getContext()).load(url);
            // NO_CACHE skips the memory cache lookup, so a refresh with an unchanged URL fetches a
            // new image instead of reusing the one already in memory.
            request.memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0]);
            request.into((ImageView) contentView.findViewById(R.id.captches_image));
        }
    }
}
