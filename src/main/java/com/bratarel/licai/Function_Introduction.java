/*
 * Shows a swipeable walkthrough of splash pages with a row of indicator dots beneath it. initViews
 * builds all page views and one dot per page up front, storing them in pageViews and pointsLayout.
 * It then hands the list to a pager adapter that only attaches and detaches those prebuilt views.
 * The splashMode value read from the intent picks the page count. Mode 2 stops after three pages
 * and reveals the close button on the third; any other mode shows all four, and tapping the last
 * page finishes the activity. onPageSelected keeps one dot enabled to follow the current page.
 */
package com.bratarel.licai;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratarel.licai.ui.Activity_base;

import java.util.ArrayList;
import java.util.List;

public class Function_Introduction extends Activity_base implements ViewPager.OnPageChangeListener {

	private List<View> pageViews;
	private int[] imageResIds;
	private ViewPager viewPager;
	private LinearLayout pointsLayout;
	private int currentPage = 0;
	private ImageView skipImage;
	/**
	 * Read from the SPLASH_3_TAG intent extra, defaulting to 0; only the value 2 changes behaviour
	 * here.
	 */
	int splashMode = 0;

	@Override
	public void onInit() {
		setContentView(R.layout.activity_function_introduction);
	}

	@Override
	protected void initViews() {
		
		splashMode = getIntent().getIntExtra("SPLASH_3_TAG", 0);
		
		skipImage = (ImageView) findViewById(R.id.skip_img);
		skipImage.setVisibility(View.GONE);
		viewPager = (ViewPager) findViewById(R.id.vp_splash_container);
		pointsLayout = (LinearLayout) findViewById(R.id.ll_vp);
		pageViews = new ArrayList<View>();
		
		imageResIds = new int[]{R.drawable.splash_01, R.drawable.splash_02,  R.drawable.splash_03,  R.drawable.splash_04};

		// mode 2 shows only the first three pages
		for (int i = 0; i < (splashMode == 2 ? 3 : imageResIds.length) ; i++) {
			
			// With four images, indices 0 and 1 become plain image pages, index 2 becomes the
			// inflated layout with a close button, and index 3 becomes the final tappable page.
			if(i < imageResIds.length -2 ) {
				ImageView iv = new ImageView(getApplicationContext());
				iv.setImageResource(imageResIds[i]);
				iv.setBackgroundResource(i == 0 ? R.color.splash_1 : (i == 1 ? R.color.splash_2 : R.color.white));
				pageViews.add(iv);
			}  else if(i == imageResIds.length - 2 ) {
				
				View view = View.inflate(getApplicationContext(), R.layout.splash2_view, null);
				pageViews.add(view);
				
				final ImageView closeImg = (ImageView) view.findViewById(R.id.close_img);
				// The close listener is attached in every mode, but this code makes the button
				// visible only in mode 2.
				if(splashMode == 2) {
					closeImg.setVisibility(View.VISIBLE); 
				}
				closeImg.setOnClickListener(new SkipClickListener(this));
				
			} else {
				ImageView iv = new ImageView(getApplicationContext());
				iv.setImageResource(imageResIds[i]);
				iv.setBackgroundResource(R.color.splash_4);
				pageViews.add(iv);
				iv.setOnClickListener(new EndClickListener(this));
			}
			
			
			// Built in the same loop as the pages, so dot i always belongs to page i.
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = 15;
			imageView.setLayoutParams(layoutParams);
			imageView.setImageResource(R.drawable.selectot_points);
			// Only the first dot starts enabled, matching the pager's first page and the initial
			// currentPage of 0.
			if (i == 0) {
				imageView.setEnabled(true);
			} else {
				imageView.setEnabled(false);
			}
			pointsLayout.addView(imageView);
		}

		viewPager.setAdapter(new IntroPagerAdapter());
		viewPager.setOnPageChangeListener(this);
	}

	class IntroPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The prebuilt view itself is returned as the key object, which is why
			// isViewFromObject compares by identity.
			View view = pageViews.get(position);
			container.addView(view);
			return view;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// With at most four pages the position is already in range, e.g. position 2 gives 2 % 4 =
		// 2.
		int newCurrentPage = position % imageResIds.length;
		((ImageView) pointsLayout.getChildAt(currentPage)).setEnabled(false);
		((ImageView) pointsLayout.getChildAt(newCurrentPage)).setEnabled(true);
		// Remembered so the next selection knows which dot to disable.
		currentPage = newCurrentPage;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
