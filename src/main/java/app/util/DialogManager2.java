/*
 * Keeps one reusable app-wide dialog and binds a DialogBuilder's texts, buttons and listeners into
 * it. show either reuses the existing Dialog and content view or builds new ones through
 * createDialog, keyed by the layout id stored as the content view's tag. It then fills the views
 * and shows the dialog. The click, checkbox and dismiss listener classes hold the manager and
 * reach its content view and currentMessage through the static accessors. currentMessage records
 * the text now shown, so a repeated call with the same message does not close and reopen the
 * dialog; dismiss drops dialog and view so the next show rebuilds them.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.appcompat.R;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;

public class DialogManager2 {
    public Dialog dialog;
    public ViewGroup contentView = null;
    public CharSequence currentMessage;
    /**
     * Created by getInstance on its first call and shared by every later caller.
     */
    public static DialogManager2 instance = null;

    public static DialogManager2 getInstance() {
        if (instance == null) {
            instance = new DialogManager2();
        }
        return instance;
    }

    /**
     * Closes the dialog if it is showing but keeps dialog and contentView, so the next show with
     * the same layout can reuse them.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns the content view once shown, or null when the context is finishing or destroyed or
     * when dialog.show throws. A null builder skips all binding and just shows the dialog as it
     * was last set up.
     */
    public View show(Context context, final int resId, DialogBuilder builder) {
        // context为空 或者context已经被销毁了，就直接返回
        if (isContextInvalid(context)) return null;
        // Rebuilds when nothing exists yet or the cached view was built for another layout; the
        // comparison unboxes the Integer tag stored by createDialog. Example: a show with layout A
        // followed by a call with layout B finds tag A and rebuilds.
        if (dialog == null || contentView == null || contentView.getTag() == null ||
                                resId != (Integer) contentView.getTag()) {
            // Detaching the dismiss listener first keeps the old dialog's dismissal from clearing
            // currentMessage through DialogDismissListener2 while the new dialog is being bound.
            if (dialog != null) {
                dialog.setOnDismissListener(null);
            }
            dismissDialog();
            createDialog(context, resId);
        } else {
            // A visible reused dialog is closed when the new message differs, compared
            // case-insensitively as text with both htmlText and plainText. It is left open when
            // either matches, so repeating the same message does not close and reopen it. A null
            // currentMessage always counts as different.
            if (dialog.isShowing()) {
                if (builder != null && (currentMessage == null ||
                        (!String.valueOf(currentMessage).equalsIgnoreCase(String.valueOf(builder.htmlText)) &&
                                !String.valueOf(currentMessage).equalsIgnoreCase(String.valueOf(builder.plainText))))) {
                    dialog.dismiss();
                }
            }
        }

        // 初始化Content View 的显示与绑定
        if (builder != null) {
            // Bottom padding is 36 dp on the custom content area, or none; DialogBuilder turns the
            // padding on by default.
            if (builder.extraPadding) {
                ((FrameLayout) contentView.findViewById(R.id.custom_content)).setPadding(0, 0, 0,
                                                                                         AppUtils.dpToPx(
                                                                                                 36, context));
            } else {
                ((FrameLayout) contentView.findViewById(R.id.custom_content)).setPadding(0, 0, 0, 0);
            }

            // Only the zkbc_dialog_zkbc_message_2 layout gets its body, extra text, message and
            // checkbox bound; any other layout goes straight to the shared button setup below.
            switch (resId) {
            case R.layout.zkbc_dialog_zkbc_message_2:
                // 加上不是纯情文字亮色的操作
                if (StringUtils.isBlank(builder.bodyText) && builder.bodyCharSequence == null) {
                    contentView.findViewById(R.id.dialog_bodyshow).setVisibility(View.GONE);
                    contentView.setMinimumHeight(AppUtils.dpToPx(140, context));
                } else {
                    contentView.findViewById(R.id.dialog_bodyshow).setVisibility(View.VISIBLE);
                    // bodyCharSequence takes precedence; bodyText is parsed as HTML only when
                    // bodyIsHtml is set.
                    if (builder.bodyCharSequence != null) {
                        ((TextView) contentView.findViewById(R.id.dialog_bodyshow)).setText(builder.bodyCharSequence);
                    } else {
                        ((TextView) contentView.findViewById(R.id.dialog_bodyshow)).setText(builder.bodyIsHtml ?
                                                                                                    Html.fromHtml(
                                                                                                            builder.bodyText) :
                                                                                                    builder.bodyText);
                    }
                    contentView.setMinimumHeight(AppUtils.dpToPx(80, context));
                }

                if (StringUtils.isBlank(builder.extraText)) {
                    contentView.findViewById(R.id.dialog_extra_text).setVisibility(View.GONE);
                } else {
                    contentView.findViewById(R.id.dialog_extra_text).setVisibility(View.VISIBLE);
                    ((TextView) contentView.findViewById(R.id.dialog_extra_text)).setText(builder.extraText);
                }

                // When the layout has no message view, plainText and htmlText are ignored and
                // currentMessage keeps its previous value.
                if (contentView.findViewById(R.id.message) != null) {
                    // The builder default of -1, like 0, falls to NO_GRAVITY.
                    if (builder.gravity > 0) {// 自己设置了对齐样式
                        ((TextView) contentView.findViewById(R.id.message)).setGravity(builder.gravity);
                    } else {
                        ((TextView) contentView.findViewById(R.id.message)).setGravity(Gravity.NO_GRAVITY);
                    }
                    ((TextView) contentView.findViewById(R.id.message)).scrollTo(0, 0);
                    // plainText wins over htmlText when both are set. The chosen text becomes
                    // currentMessage for the duplicate check above. The scroll was reset just
                    // before because the reused view may still be scrolled from an earlier
                    // message.
                    if (builder.plainText != null) {
                        currentMessage = builder.plainText;
                        ((TextView) contentView.findViewById(R.id.message)).setText(builder.plainText);
                        ((TextView) contentView.findViewById(R.id.message)).setLineSpacing(builder.lineSpacingAdd,
                                                                                                                                builder.lineSpacingMultiplier);
                    } else if (builder.htmlText != null) {
                        currentMessage = builder.htmlText;
                        // Every literal space becomes &nbsp;, including spaces inside tags. Markup
                        // that needs a real space, such as between a tag name and an attribute,
                        // must use ^*, which the third pass turns into a space. The order of the
                        // three passes matters for this reason.
                        String html = builder.htmlText.toString().replace("\n", "<br/>");
                        html = html.replace(" ", "&nbsp;");
                        html = html.replace("^*", " ");
                        ((TextView) contentView.findViewById(R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
                        // The movement method set just above makes links clickable. The img
                        // sources "help" and "warm_tip" get drawables from HelpImageGetter, and
                        // NoOpTagHandler ignores unknown tags. Example: Hi there, a newline, then
                        // <img^*src="help"> becomes Hi&nbsp;there<br/><img src="help"> before
                        // parsing.
                        Spanned htmlText = Html.fromHtml(html,
                                                                                      new HelpImageGetter(this),
                                                                                      new NoOpTagHandler(this));
                        ((TextView) contentView.findViewById(R.id.message)).setText(htmlText);
                        ((TextView) contentView.findViewById(R.id.message)).setLineSpacing(builder.lineSpacingAdd,
                                                                                                                                builder.lineSpacingMultiplier);
                        // Spacing is reset on the builder after the HTML path applies it, so a
                        // reused builder shows its next message with default spacing; the
                        // plainText branch keeps its values.
                        builder.lineSpacingAdd = 0;
                        builder.lineSpacingMultiplier = 1;
                    } else {
                        // With neither text set, currentMessage is cleared, so the next call
                        // always counts as a new message.
                        currentMessage = null;
                    }
                }

                // With a checkbox, confirm starts as confirmEnabled says and the box is reset to
                // unchecked, because the reused view may keep an earlier tick; CheckChangeListener
                // then ties the two together. Without one, confirm is always enabled and the box
                // hidden.
                if (builder.showCheckbox) {
                    contentView.findViewById(R.id.btn_confirm)
                               .setEnabled(builder.confirmEnabled);
                    ((CheckBox) contentView.findViewById(R.id.checkbox)).setChecked(false);
                    ((CheckBox) contentView.findViewById(R.id.checkbox)).setText(builder.checkboxText == null ?
                                                                                         " 我知道了" :
                                                                                         builder.checkboxText);
                    contentView.findViewById(R.id.checkbox)
                               .setVisibility(View.VISIBLE);
                    ((CheckBox) contentView.findViewById(R.id.checkbox)).setOnCheckedChangeListener(
                            new CheckChangeListener(this, builder));
                } else {
                    contentView.findViewById(R.id.btn_confirm)
                               .setEnabled(true);
                    contentView.findViewById(R.id.checkbox)
                               .setVisibility(View.GONE);
                }
                break;
            }

            // The neutral button appears only for non-null, non-empty neutralText; a click closes
            // the dialog through ButtonClickListener before neutralListener runs.
            if (builder.neutralText != null && !"".equals(builder.neutralText)) {
                contentView.findViewById(R.id.btn_skip)
                           .setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.btn_skip)).setText(builder.neutralText);
                contentView.findViewById(R.id.btn_skip)
                           .setOnClickListener(new ButtonClickListener(this, builder));
            } else {
                contentView.findViewById(R.id.btn_skip)
                           .setVisibility(View.GONE);
            }

            // The close button is optional in the layout; when not wanted it is made INVISIBLE
            // rather than GONE, so it keeps its space.
            if (contentView.findViewById(R.id.btn_close) != null) {
                if (!builder.closeVisible) {
                    contentView.findViewById(R.id.btn_close)
                               .setVisibility(View.INVISIBLE);
                } else {
                    contentView.findViewById(R.id.btn_close)
                               .setVisibility(View.VISIBLE);
                    contentView.findViewById(R.id.btn_close)
                               .setOnClickListener(new CloseClickListener(this, builder));
                }
            }


            // Confirm shows by default because DialogBuilder starts with a non-blank confirmText;
            // a null or blank text hides it.
            if (!StringUtils.isBlank(builder.confirmText)) {
                contentView.findViewById(R.id.btn_confirm)
                           .setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.btn_confirm)).setText(builder.confirmText);
                contentView.findViewById(R.id.btn_confirm)
                           .setOnClickListener(new ConfirmClickListener(this, builder));
            } else {
                contentView.findViewById(R.id.btn_confirm)
                           .setVisibility(View.GONE);
            }

            // 如果两个按钮都显示，就显示linerlayout
            if (contentView.findViewById(R.id.btn_confirm).getVisibility() == View.GONE &&
                        contentView.findViewById(R.id.btn_skip).getVisibility() == View.GONE) {
                // The button bar disappears only when both confirm and neutral are GONE; with one
                // or both visible it shows.
                contentView.findViewById(R.id.bottom_button_li).setVisibility(View.GONE);
            } else if (contentView.findViewById(R.id.btn_confirm).getVisibility() == View.GONE
                               || contentView.findViewById(R.id.btn_skip).getVisibility() == View.GONE) {
                contentView.findViewById(R.id.bottom_button_li).setVisibility(View.VISIBLE);
            } else {
                contentView.findViewById(R.id.bottom_button_li).setVisibility(View.VISIBLE);
            }

        }
        // Set on every call, replacing the previous key listener. Back calls dismiss, which also
        // drops dialog and contentView so the next show rebuilds them; returning false leaves the
        // key event unconsumed.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });
        // The context is checked again just before showing; an exception from show yields null
        // instead of the view.
        if (!isContextInvalid(context)) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return contentView;
        } else {
            return null;
        }
    }

    /**
     * Inflates the shared frame, tags it with resId for show's reuse test, and inflates resId into
     * its stub. The instanceof test skips the stub step when that id is not an uninflated
     * ViewStub.
     */
    public View createDialog(Context context, int resId) {
        contentView = (ViewGroup) LayoutInflater.from(context)
                                                .inflate(R.layout.zkbc_dialog_body, null);
        contentView.setTag(resId);

        if (contentView.findViewById(R.id.custom_content_stub) instanceof ViewStub) {
            ((ViewStub) contentView.findViewById(R.id.custom_content_stub)).setLayoutResource(resId);
            ((ViewStub) contentView.findViewById(R.id.custom_content_stub)).inflate();
        }
        // Touches outside do not close the dialog; the window spans the screen width minus 25 dp
        // of decor padding on each side and wraps its content height.
        dialog = new Dialog(context, R.style.LLdialog);
        dialog.setCanceledOnTouchOutside(false);
        RelativeLayout.LayoutParams matchParent2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                                                                 RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(contentView, matchParent2);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(AppUtils.dpToPx(25, context), 0, AppUtils.dpToPx(25, context),
                                                        0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Attached to each new dialog so its dismissal clears currentMessage.
        dialog.setOnDismissListener(new DialogDismissListener2(this));
        return contentView;
    }

    /**
     * Static accessor the listener classes use to reach the current content view.
     */
    public static ViewGroup getContentView(DialogManager2 manager) {
        return manager.contentView;
    }

    /**
     * Returns the value it assigns.
     */
    public static CharSequence setCurrentMessage(DialogManager2 manager, CharSequence msg) {
        return manager.currentMessage = msg;
    }

    /**
     * Unlike dismissDialog, this forgets the dialog and its view, forcing createDialog on the next
     * show.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;
        contentView = null;
    }

    /**
     * Null is invalid; an Activity is invalid while finishing or, from API 17, once destroyed; any
     * other non-null context is treated as valid.
     */
    public static boolean isContextInvalid(Context context) {
        boolean destory = context == null;
        if (context instanceof Activity) {
            destory = ((Activity) context).isFinishing() || ((Build.VERSION.SDK_INT >=
                                                                      Build.VERSION_CODES.JELLY_BEAN_MR1) &&
                                                                     ((Activity) context).isDestroyed());
        }
        return destory;
    }

    /**
     * Plain holder of display options, read directly by show and the listeners; fields without a
     * setter are assigned directly. Defaults: a confirm text, close button visible, bottom padding
     * on, no checkbox, gravity -1 meaning none, no extra line spacing and a multiplier of 1.
     */
    public static class DialogBuilder {

        public String bodyText;
        public CharSequence bodyCharSequence;
        public boolean bodyIsHtml;
        public String confirmText = "确定";
        public String neutralText;
        public View.OnClickListener confirmListener;
        public View.OnClickListener neutralListener;
        /**
         * When true, the close button also runs neutralListener.
         */
        public boolean closeable;
        /**
         * False leaves confirm disabled until the checkbox is ticked; true keeps confirm enabled
         * and passes the box's state to confirmListener as the view tag.
         */
        public boolean confirmEnabled;

        public boolean closeVisible = true;
        public boolean extraPadding = true;
        public boolean showCheckbox = false;
        public int gravity = -1;

        public String checkboxText;

        public CharSequence htmlText;
        public CharSequence plainText;
        public String extraText;
        /**
         * Passed to TextView.setLineSpacing as extra pixels and multiplier; the HTML path resets
         * both after use.
         */
        public float lineSpacingAdd;
        public float lineSpacingMultiplier = 1f;

        public DialogBuilder setCloseable(boolean is) {
            closeable = is;
            return this;
        }

        public DialogBuilder setExtraPadding(boolean extraPadding) {
            this.extraPadding = extraPadding;
            return this;
        }

        public DialogBuilder setCloseVisible(boolean visible) {
            closeVisible = visible;
            return this;
        }

        public DialogBuilder setConfirmListener(View.OnClickListener listener) {
            confirmListener = listener;
            return this;
        }

        public DialogBuilder setConfirmText(String text) {
            confirmText = text;
            return this;
        }

        public DialogBuilder setNeutralText(String text) {
            neutralText = text;
            return this;
        }

        public DialogBuilder setNeutralListener(View.OnClickListener listener) {
            neutralListener = listener;
            return this;
        }

    }

}
