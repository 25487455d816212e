/*
 * ViewPager whose swiping can be turned off with setCanSlided. canSlided starts true in both
 * constructors. While it is false, both touch handlers return false, so drags are not intercepted
 * from child views and do not turn pages.
 */
package com.bratarel.licai.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SlideViewPager extends ViewPager {
	
	public boolean canSlided ;

	public SlideViewPager(Context context) {
		super(context);
		this.canSlided = true;
	}

	public SlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.canSlided = true;
	}
	
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
	
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(canSlided == false)
			return false;
		return super.onInterceptTouchEvent(ev);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(canSlided == false)
			return false;
		return super.onTouchEvent(ev);
	}
	
	public void setCanSlided(boolean canslided) {
		this.canSlided = canslided ;
	}
	
}
