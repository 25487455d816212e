/*
 * Full-screen dialog that draws a share poster from values given to setPosterData before it is
 * shown. The poster has a headline with the day count, a figure that toggles between the amount in
 * yuan and the rate in percent, and a QR code decoded from a Base64 image string. Save asks for
 * write-storage permission, captures the poster layout as a bitmap, writes it on the io scheduler
 * and reports on the main thread. Share captures the same layout and hands it to shareBitmap,
 * which sends it to WeChat with a ShareResultListener for the outcome. Both toggles set one choice
 * image selected and the other not, starting with amount, so one mode is selected at a time.
 */
package app.chart;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.umeng.socialize.ShareAction;

import app.util.AppToast;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.PermissionRequester;
import app.util.ShareFiles;
import app.util.SpanBuilder;
import app.util.TypefaceCache;
import app.util.ViewCapture;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;

/**
 * 分享海报
 */
public class SharePosterDialog extends DialogFragment {
	/**
	 * These fields are set by setPosterData and read in onViewCreated, so they must be filled
	 * before the view is created.
	 */
	public long days;
	public double amount;
	public double rate;
	public String qrCode;

	/**
	 * Used as the context for shareBitmap; if it is null or not an Activity, sharing ends with a
	 * failure toast.
	 */
	public Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// No frame, plus the full-screen style, so the poster covers the screen.
		setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_share_poster, container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final Context context = view.getContext();

		// close icon
		view.findViewById(R.id.image_close).setOnClickListener(v -> dismissIfAdded());

		TextView exhortation = view.findViewById(R.id.text_exhortation);
		// The day count gets its own highlight color between two white spans.
		SpanBuilder builder = new SpanBuilder();
		builder.appendColored("我在示例理财躺赢", Color.parseColor("#ffffff"));
		builder.appendColored(String.valueOf(days), Color.parseColor("#ffc000"));
		builder.appendColored("天啦！", Color.parseColor("#ffffff"));
		exhortation.setText(builder.getText());

		ImageView imageIcon = view.findViewById(R.id.image_icon);
		imageIcon.setImageResource(R.drawable.img_poster_amount_icon);
		TextView textAmount = view.findViewById(R.id.text_amount);
		TextView textAmountSuffix = view.findViewById(R.id.text_amount_suffix);
		textAmount.setTypeface(TypefaceCache.getDefaultTypeface(context));
		textAmount.setText(NumberFormatter.formatDefault(amount));
		textAmountSuffix.setText("元");
		ImageView imageChoiceAmount = view.findViewById(R.id.image_choice_amount);
		ImageView imageChoiceRate = view.findViewById(R.id.image_choice_rate);

		// Amount mode is the start state; each toggle returns early when its own mode is already
		// selected.
		imageChoiceAmount.setSelected(true);
		imageChoiceRate.setSelected(false);
		// The amount toggle goes through ViewsClickListener, which is given this dialog and the
		// same views the rate lambda changes.
		imageChoiceAmount.setOnClickListener(new ViewsClickListener(this,
				imageChoiceAmount,
				imageChoiceRate,
				imageIcon,
				textAmount,
				textAmountSuffix));

		imageChoiceRate.setOnClickListener(v -> {
			if (imageChoiceRate.isSelected()) return;

			imageChoiceAmount.setSelected(false);
			imageChoiceRate.setSelected(true);

			imageIcon.setImageResource(R.drawable.img_poster_rate_icon);
			textAmount.setText(NumberFormatter.formatDefault(rate));
			textAmountSuffix.setText("%");
		});

		// init qrcode
		ImageView qrCodeImage = view.findViewById(R.id.image_qrcode);
		try {
			// A null or empty qrCode leaves the image as laid out. An invalid Base64 string throws
			// and closes the dialog with a toast, while bytes that are not an image decode to a
			// null bitmap without throwing.
			if (!TextUtils.isEmpty(qrCode)) {
				byte[] bytes = Base64.decode(qrCode, Base64.DEFAULT);
				qrCodeImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppToast.showBottomShort("二维码解码失败");
			dismissIfAdded();
		}

		RelativeLayout posterHolder = view.findViewById(R.id.layout_poster);

		view.findViewById(R.id.text_save).setOnClickListener(v -> {
			// The loading dialog covers the permission request, capture and save, and both
			// subscribe callbacks reset it.
			DialogManager.showDefaultLoading(context);
			PermissionRequester.with(context)
					.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
					.flatMap((Function) ((Function<Boolean, ObservableSource>) granted -> {
						// A refusal skips the capture and reaches the error callback, which shows
						// this exception's message.
						if (!granted) return Observable.error(new NoPhotoPermissionException());
						else return ViewCapture.captureView(posterHolder);
					})).flatMap((Function) ((Function<Bitmap, ObservableSource>) bitmap -> {
						// A null capture becomes false, which the success callback reports as a
						// failed save.
						if (bitmap == null) return Observable.just(false);
						// The file write runs on the io scheduler; the observeOn below brings the
						// result back to the main thread for the toasts.
						return ShareFiles.saveBitmapAsync(context, bitmap).subscribeOn(io.reactivex.schedulers.Schedulers.io());
					})).observeOn(AndroidSchedulers.mainThread())
					.subscribe((Consumer<Boolean>) ok -> {
						DialogManager.resetLoading();
						if (ok) {
							AppToast.showBottomShort("已保存至相册");
						} else {
							AppToast.showBottomShort("保存失败，请重试");
						}
					}, (Consumer<Throwable>) throwable -> {
						DialogManager.resetLoading();
						if (throwable instanceof NoPhotoPermissionException) {
							AppToast.showBottomShort(throwable.getMessage());
						} else {
							AppToast.showBottomShort("保存失败，请重试");
						}
					});
		});

		// Share has no permission step and no loading dialog; only capture errors get a toast
		// here.
		view.findViewById(R.id.text_share).setOnClickListener(v -> ViewCapture.captureView(posterHolder)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((Consumer<Bitmap>) bitmap -> {
					// Uses the activity given to setPosterData, not the view's context.
					shareBitmap(activity, bitmap);

				}, (Consumer<Throwable>) throwable -> AppToast.showBottomShort("分享失败，请重试")));
	}

	/**
	 * The amount-mode counterpart of the rate lambda: it does nothing when amount is already
	 * selected, otherwise it flips the selection and shows the amount with the yuan unit.
	 */
	public void selectAmountMode(ImageView imageChoiceAmount,
	                      ImageView imageChoiceRate,
	                      ImageView imageIcon,
	                      TextView textAmount,
	                      TextView textUnit,
	                      View v) {
		if (imageChoiceAmount.isSelected()) return;

		imageChoiceAmount.setSelected(true);
		imageChoiceRate.setSelected(false);

		imageIcon.setImageResource(R.drawable.img_poster_amount_icon);
		textAmount.setText(NumberFormatter.formatDefault(amount));
		textUnit.setText("元");
	}

	public final void shareBitmap(Context context, Bitmap bitmap) {
		// The share SDK image and ShareAction are both built from an Activity, so anything else is
		// refused up front.
		if (bitmap == null || !(context instanceof Activity)) {
			AppToast.showBottomShort("失败: 上下文环境");
			return;
		}
		com.umeng.socialize.bean.SHARE_MEDIA share_media = com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN;
		com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage((Activity) context, bitmap);
		// The thumbnail is made from the same full-size bitmap.
		image.setThumb(new com.umeng.socialize.media.UMImage((Activity) context, bitmap));
		image.compressFormat = Bitmap.CompressFormat.PNG;
		new ShareAction((Activity) context)
				.withMedia(image)
				.setPlatform(share_media).setCallback(new ShareResultListener(SharePosterDialog.this, context))
				.share();
	}

	/**
	 * Returns this so the call can be chained before the dialog is shown; base64Image becomes
	 * qrCode.
	 */
	public SharePosterDialog setPosterData(Activity activity, long days, double amount, double rate, String base64Image) {
		this.days = days;
		this.amount = amount;
		this.rate = rate;
		this.qrCode = base64Image;
		this.activity = activity;

		return this;
	}

	/**
	 * commitAllowingStateLoss keeps removal from throwing if the host's state was already saved;
	 * when the dialog is not attached, nothing happens.
	 */
	public final void dismissIfAdded() {
		if (isAdded()) {
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}

	/**
	 * Signals a refused permission inside the save chain; its message is the toast text.
	 */
	static class NoPhotoPermissionException extends Throwable {
		public NoPhotoPermissionException() {
			super("无相册访问权限");
		}
	}
}
