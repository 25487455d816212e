/*
 * Supplies inline images for Html text shown in a dialog. The sources "help" and "warm_tip",
 * matched without case, become icon drawables loaded through a view in the dialog's content, and
 * any other source gets null.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.view.View;

import com.bratarel.licai.R;

public class HelpImageGetter2 implements Html.ImageGetter {

	public final DialogManager host;

	public HelpImageGetter2(DialogManager dialog) {
		host = dialog;
	}

	@Override
	public Drawable getDrawable(String source) {
		if (source.equalsIgnoreCase("help")) {
			final LevelListDrawable d = new LevelListDrawable();
			final View view = DialogManager.getContentView(host);
			// Resources are reached through a view inside the dialog content, so that view must
			// exist when the HTML is rendered.
			Drawable drawable = view.findViewById(R.id.anyLayoutId).getResources().getDrawable(R.drawable.icon_help_question);
			d.addLevel(0, 0, drawable);
			// The wrapper gets the icon's intrinsic size as bounds, which the image span uses to
			// lay out the picture.
			d.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());// 调整图片大小
			return d;

		} else if (source.equalsIgnoreCase("warm_tip")) {

			final LevelListDrawable d = new LevelListDrawable();
			final View view = DialogManager.getContentView(host);
			Drawable drawable = view.findViewById(R.id.anyLayoutId).getResources().getDrawable(R.drawable.icon_warm_tip);
			d.addLevel(0, 0, drawable);
			d.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			return d;
		}

		return null;
	}

}
