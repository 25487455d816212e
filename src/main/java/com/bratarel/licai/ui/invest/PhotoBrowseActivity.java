/*
 * Full-screen viewer for the image URL passed as the ImgUrl extra; a tap on the picture closes it.
 */
package com.bratarel.licai.ui.invest;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.widget.PhotoView;

public class PhotoBrowseActivity extends Activity_base {

	PhotoView photoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title window feature must be requested before any content is set, so this
		// precedes setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_browse);

		setTitleText("\u56fe\u7247\u8be6\u60c5");
		setupBackButton();
		
		photoView = (PhotoView) findViewById(R.id.img);
		String picUrl=getIntent().getStringExtra("ImgUrl");
		com.common.android.image.loader.ImageLoadHelper.display(photoView, picUrl, 0, 0);
		photoView.enable();
		photoView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
