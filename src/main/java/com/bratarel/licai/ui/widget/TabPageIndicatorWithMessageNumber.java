/*
 * Horizontal scrolling tab strip kept in step with a ViewPager: it builds one checkable tab per
 * adapter page, draws an indicator bar under the selected tab and can show a message-count badge
 * beside a tab title. setViewPager must run before any tabs exist. It registers a data observer
 * whose callbacks rebuild the tabs or refresh their titles, and it makes this view the pager's
 * page-change listener, which forwards each event to an optional outer listener. Page scrolling
 * slides the bar between two tabs, selection checks a tab and posts a TabScrollRunnable to center
 * it, and tab clicks drive the pager.
 */
package com.bratarel.licai.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.rey.material.drawable.CircleDrawable;
import com.rey.material.drawable.RippleDrawable;
import com.rey.material.util.ThemeUtil;
import com.rey.material.util.ViewUtil;
import com.rey.material.widget.CheckedTextView;

/**
 * 
 * A TabPageIndicator is used in conjunction with a {@link ViewPager}, providing
 * the following features:
 * <ul>
 *   <li>Shows tabs with titles correlating with the current ViewPager page</li>
 *   <li>Tab selection tracks the current ViewPager position and vice versa</li>
 *   <li>Indicator line follows tab motion in a scrolling container</li>
 *   <li>Optional message number badge next to a tab title</li>
 * </ul>
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class TabPageIndicatorWithMessageNumber extends HorizontalScrollView implements ViewPager.OnPageChangeListener,
        View.OnClickListener {
    //mode of indicator
    private int mode;
    // how much padding around each indicator tab -- depends on the mode
    private int tabPadding;
    // internal scrolling container
    private LinearLayout tabContainer;
    // pager for this indicator
    private ViewPager viewPager;
    // temp listener that could be used by outer caller
    private ViewPager.OnPageChangeListener pageChangeListener;
    // current visible item number
    private int currentItem;

    /**
     * The bar's left edge in tab-container coordinates and its width in pixels; draw adds the left
     * padding to the offset.
     */
    private int indicatorOffset;
    private int indicatorWidth;
    // indicator height
    private int indicatorHeight;
    // indicator padding bottom
    private int indicatorPadding;
    /**
     * Fill paint for the indicator bar; readAttributes sets its color.
     */
    private Paint indicatorPaint;
    /**
     * Observer registered on the pager adapter; every constructor creates it before init runs.
     */
    private DataSetObserver dataSetObserver;
    // style resource for tab appearance
    private int textAppearance;

    // var handling scrolling
    boolean scrolling = false;
    /**
     * Pending tab-centering task. TabScrollRunnable sets this back to null after it runs, and
     * attaching or detaching the view reposts or cancels it.
     */
    Runnable scrollRunnable;
    //background resource of item
    private int rippleResId;
    // message numbers per tab index
    private SparseArray<Integer> messageNumbers;

    public TabPageIndicatorWithMessageNumber(Context context) {
        super(context);
        dataSetObserver = new PagerDataObserver(this);
        init(context, null, 0, 0);
    }

    public TabPageIndicatorWithMessageNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        dataSetObserver = new PagerDataObserver(this);
        init(context, attrs, 0, 0);
    }

    public TabPageIndicatorWithMessageNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dataSetObserver = new PagerDataObserver(this);
        init(context, attrs, defStyle, 0);
    }

    /**
     * defStyleRes is only passed on to the attribute lookup, because the superclass call takes
     * three arguments.
     */
    public TabPageIndicatorWithMessageNumber(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);
        dataSetObserver = new PagerDataObserver(this);
        init(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Creates the paint and the container before readAttributes, which attaches the container and
     * colors the paint.
     */
    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // disable default scrolling bar
        setHorizontalScrollBarEnabled(false);

        // indicator paint
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL);

        // tab container
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setGravity(Gravity.CENTER);

        // read / override attributes
        readAttributes(context, attrs, defStyle, defStyleRes);

        // mock tabs for preview
        if (isInEditMode()) {
            // Layout previews get three placeholder tabs because no pager is attached in that
            // mode.
            addPlaceholderTabs();
        }
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // read attributes
        TypedArray a = context.obtainStyledAttributes(attrs, com.bratarel.licai.R.styleable.TabPageIndicatorWithMessageNumber, defStyle, defStyleRes);
        // Reads tab padding, ripple background, indicator color, height and bottom padding, text
        // appearance and mode by their styleable index, with dp-based defaults.
        tabPadding = a.getDimensionPixelSize(1, ThemeUtil.dpToPx(context,12));
        rippleResId = a.getResourceId(2, 0);
        int indicatorColor = a.getColor(3, ThemeUtil.colorAccent(context,0xFFFFFFFF));
        indicatorHeight = a.getDimensionPixelSize(4, ThemeUtil.dpToPx(context, 2));
        indicatorPadding = a.getDimensionPixelSize(5, ThemeUtil.dpToPx(context, 0));
        textAppearance = a.getResourceId(0, 0);
        mode = a.getInteger(9,0);

        // The typed array is recycled as soon as every value has been read and is not used again.
        a.recycle();

        // update container
        removeAllViews();
        // Mode 0 lets the container wrap its tabs and scroll. Mode 1 stretches the container to
        // the viewport so weighted tabs share the width.
        if (mode == 0) { // tabs wrap their content
            addView(tabContainer, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            setFillViewport(false);
        } else if (mode == 1) {// tabs fill the width
            addView(tabContainer, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            setFillViewport(true);
        }

        // update indicator
        indicatorPaint.setColor(indicatorColor);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A centering task still pending at detach is posted again on attach, since
        // onDetachedFromWindow removed it from the queue.
        if (scrollRunnable != null) {
            post(scrollRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
    }

    /**
     * The title is the first child of the tab's RelativeLayout; an index with no tab gives null.
     */
    private CheckedTextView getTabTextView(int index) {
        RelativeLayout tabLayout = getTabLayout(index);
        return tabLayout == null ? null : (CheckedTextView) tabLayout.getChildAt(0);
    }

    private RelativeLayout getTabLayout(int index){
        ViewGroup tabView = getTabView(index);
        // When ripples are on, each container child is a MaterialRippleLayout wrapping the
        // RelativeLayout, so the wrapper has to be unwrapped first.
        return tabView == null ? null : rippleResId > 0? (RelativeLayout)((MaterialRippleLayout)tabContainer.getChildAt(index)).getChildView() : (RelativeLayout)tabContainer.getChildAt(index);
    }


    private ViewGroup getTabView(int index) {
        return (ViewGroup) tabContainer.getChildAt(index);
    }

    /**
     * Replaces any pending centering task so only the latest selection scrolls; an index with no
     * tab is ignored.
     */
    private void scrollToTab(int itemPosition) {
        ViewGroup tabView = getTabView(itemPosition);
        if (tabView != null) {
            if (scrollRunnable != null) {
                removeCallbacks(scrollRunnable);
            }
            scrollRunnable = new TabScrollRunnable(this, tabView);
            post(scrollRunnable);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Set viewpager for tabindicator
     *
     * @param viewPager
     */
    public void setViewPager(ViewPager viewPager) {
        // Setting the same pager again does nothing. Switching pagers first detaches the listener
        // and the observer from the old one.
        if (this.viewPager != viewPager) {
            if (this.viewPager != null) {
                // clear any registered listeners
                this.viewPager.setOnPageChangeListener(null);
                PagerAdapter adapter = this.viewPager.getAdapter();
                if (adapter != null) {
                    adapter.unregisterDataSetObserver(dataSetObserver);
                }
            }
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null) {
                // A pager without an adapter is rejected, because the tabs are built from the
                // adapter's count and titles.
                throw new IllegalStateException(
                        "ViewPager does not have adapter instance.");
            }
            adapter.registerDataSetObserver(dataSetObserver);
            this.viewPager = viewPager;
            // This replaces any page-change listener already on the pager; outer code receives
            // events through setOnPageChangeListener instead.
            viewPager.setOnPageChangeListener(this);

            populateTabs();
        }
    }

    /**
     * Stores the new bounds and invalidates the view, so draw repaints the bar in its new place.
     */
    final void setIndicatorBounds(int left, int width) {
        this.indicatorOffset = left;
        this.indicatorWidth = width;
        invalidate();
    }

    //set an index of item message number
    //user could use setMessageNumber(index,100,true)
    public void setMessageNumber(int index,int number,boolean unileNumber){
        // Counts are stored by tab index even when that tab has no view yet.
        if(messageNumbers == null){
            messageNumbers = new SparseArray<Integer>();
        }
        messageNumbers.put(index,number);
        RelativeLayout tabLayout = getTabLayout(index);
        if (tabLayout != null) {
            if(number > 0){
                // The badge is created the first time a positive number arrives. The title gets a
                // generated id so the 22 dp circular badge can sit to its right with a 6 dp left
                // margin.
                if(tabLayout.getChildCount() == 1){
                    //obtain the original text view
                    CheckedTextView textView = getTabTextView(index);
                    int id = ViewUtil.generateViewId();
                    textView.setId(id);
                    CheckedTextView msgNumberView = new CheckedTextView(getContext());
                    msgNumberView.setTextSize(12);
                    msgNumberView.setGravity(Gravity.CENTER);
                    CircleDrawable drawable = new CircleDrawable();
                    drawable.setColor(getContext().getResources().getColor(android.R.color.white));
                    ViewUtil.setBackground(msgNumberView, drawable);
                    drawable.setAnimEnable(unileNumber);
                    msgNumberView.setTextAppearance(getContext(), textAppearance);
                    msgNumberView.setTextColor(Color.rgb(0,	188, 212));
                    msgNumberView.setSingleLine(true);
                    msgNumberView.setPadding(2,2,2,2);
                    msgNumberView.setEllipsize(TextUtils.TruncateAt.END);
                    msgNumberView.setChecked(true);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getContext().getResources().getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getContext().getResources().getDisplayMetrics()));
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.setMargins((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getContext().getResources().getDisplayMetrics()),0,0,0);
                    params.addRule(RelativeLayout.RIGHT_OF,textView.getId());
                    tabLayout.addView(msgNumberView,params);
                }
                // Child 1 is the badge; its text comes from the stored count, so 5 shows as "5".
                TextView textView = (TextView)tabLayout.getChildAt(1);
                textView.setText(messageNumbers.get(index).toString());
                tabLayout.getChildAt(1).setVisibility(VISIBLE);
            }else if(tabLayout.getChildCount() > 1){ //hide it
                tabLayout.getChildAt(1).setVisibility(GONE);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The bar is drawn after the children, so it sits on top of them. It is indicatorHeight
        // tall and sits indicatorPadding above the bottom edge: with a view height of 100, a bar
        // height of 2 and a padding of 0 it fills y 98 to 100.
        int left = indicatorOffset + getPaddingLeft();
        // draw indicator line
        canvas.drawRect(left, getHeight() - indicatorHeight - indicatorPadding, left + indicatorWidth, getHeight() - indicatorPadding, indicatorPaint);

        // draw indicator under the first tab in edit mode
        if (isInEditMode()) {
            // In the editor the bar is drawn under the first placeholder tab, since no page events
            // arrive there.
            canvas.drawRect(getPaddingLeft(), getHeight() - indicatorHeight - indicatorPadding, getPaddingLeft() + tabContainer.getChildAt(0).getWidth(), getHeight() - indicatorPadding, indicatorPaint);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // While the pager drags or settles, scrolling stays true so TabScrollRunnable leaves the
        // bar alone. At idle the bar snaps to the current tab's measured bounds.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Set selected tab to final position after scrolling.
            scrolling = false;
            ViewGroup selectedChild = getTabView(currentItem);
            if (selectedChild != null) {
                setIndicatorBounds(selectedChild.getLeft(), selectedChild.getMeasuredWidth());
            }
        } else {
            scrolling = true;
        }
        if (pageChangeListener != null)
            pageChangeListener.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null)
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // The bar is interpolated between the current tab and the next one by positionOffset. On
        // the last page there is no next tab, so the bar does not move.
        ViewGroup selectedTab = getTabView(position);
        ViewGroup nextTab = getTabView(position + 1);
        if (selectedTab != null && nextTab != null) {
            int selectedWidth = selectedTab.getWidth();
            int nextWidth = nextTab.getWidth();

            int tabWidth = (int) (selectedWidth + (nextWidth - selectedWidth) * positionOffset + 0.5f);
            // Width and center are both interpolated, and adding 0.5 rounds to the nearest pixel.
            // With a left of 0, a width of 100, a next width of 200 and an offset of 0.5, the
            // width is 150 and the left is 50, so the center at 125 lies halfway between 50 and
            // 200.
            int tabLeft = (int) (selectedTab.getLeft() + selectedWidth / 2f + (selectedWidth + nextWidth) / 2f * positionOffset - tabWidth / 2f + 0.5f);
            setIndicatorBounds(tabLeft, tabWidth);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The tabs are updated before the outer listener hears about the selection.
        setCurrentItem(position);
        if (pageChangeListener != null)
            pageChangeListener.onPageSelected(position);
    }

    /**
     * Set selected tab after a page has been scrolled to
     *
     * @param item
     */
    public void setCurrentItem(int item) {

        // change previous checked tab text view
        if (currentItem != item) {
            // Unchecks the previous tab; this is skipped when the item is unchanged, so the tab is
            // never briefly unchecked.
            CheckedTextView tabText = getTabTextView(currentItem);
            if (tabText != null) {
                tabText.setChecked(false);
            }
        }

        currentItem = item;

        // change selected tab text view
        CheckedTextView tabText = getTabTextView(currentItem);
        if (tabText != null) {
            tabText.setChecked(true);
        }

        // scroll selected item to center
        scrollToTab(item);
    }

    // TAB INDICATORS
    @Override
    public void onClick(View v) {
        // The tag is the page index that populateTabs stored on the tab.
        int id = (Integer) v.getTag();
        // re-notify page change listener if we are clicking the current tab
        if (id == currentItem && pageChangeListener != null) {
            pageChangeListener.onPageSelected(id);
        }
        // Smooth-scrolls the pager, whose onPageSelected callback then comes back here to check
        // the tab.
        viewPager.setCurrentItem(id, true);

    }

    /**
     * Rebuilds every tab from the adapter. setViewPager calls it, and so does the data observer
     * when the adapter reports a change.
     */
    final void populateTabs() {
        // purge existing tabs
        tabContainer.removeAllViews();

        PagerAdapter adapter = viewPager.getAdapter();

        // tab title
        CharSequence title;

        // create a tab for each page
        int count = adapter.getCount();
        // Keeps the selection in range when the adapter shrinks: item 4 with 3 pages becomes 2.
        // With 0 pages it becomes -1, and tab lookups for -1 return null.
        if (currentItem >= count) {
            currentItem = count - 1;
        }
        for (int i = 0; i < count; i++) {
            // get tab title
            title = adapter.getPageTitle(i);
            // A missing page title is shown as the literal text NULL.
            title = title == null ? "NULL" : title;

            RelativeLayout tabLayout = new RelativeLayout(getContext());
            CheckedTextView tabTextView = new CheckedTextView(getContext());

            tabTextView.setCheckMarkDrawable(null);
            tabTextView.setText(title);
            tabTextView.setTextSize(14);
            tabTextView.setGravity(Gravity.CENTER);
            tabTextView.setTextAppearance(getContext(), textAppearance);
            tabTextView.setSingleLine(true);
            tabTextView.setEllipsize(TextUtils.TruncateAt.END);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            tabLayout.addView(tabTextView,params);

            tabLayout.setOnClickListener(this);
            // The index tag lets onClick map the tapped tab back to its page.
            tabLayout.setTag(i);

            MaterialRippleLayout mrlLayout = null;
            // wrap the tab in a ripple layout
            if (rippleResId > 0) {
                mrlLayout = new MaterialRippleLayout(getContext());
                mrlLayout.addView(tabLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                // The title view and the wrapper each get their own ripple drawable, built from
                // the same resource.
                ViewUtil.setBackground(tabTextView, new RippleDrawable.Builder(getContext(), rippleResId).build());
                ViewUtil.setBackground(mrlLayout, new RippleDrawable.Builder(getContext(), rippleResId).build());
            }


            if (mode == 0) { // tabs wrap their content
                tabTextView.setPadding(tabPadding, 0, tabPadding, 0);
                // add tab
                tabContainer.addView(mrlLayout == null? tabLayout:mrlLayout, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            } else if (mode == 1) { //fill mode
                // A width of zero with weight 1 splits the container width equally, so 3 tabs in
                // 360 px get 120 px each.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                // add tab
                tabContainer.addView(mrlLayout == null?tabLayout:mrlLayout,layoutParams);
            }
        }
        // Reapplies the checked state and the centering to the rebuilt views, since the old views
        // were discarded.
        setCurrentItem(currentItem);
        requestLayout();

    }

    /**
     * Refreshes the titles in place without rebuilding the tabs; the data observer calls it on
     * invalidation. It looks up one tab view for each page index.
     */
    final void updateTabTitles() {

        // tab title
        CharSequence title;

        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CheckedTextView tabText = getTabTextView(i);
            title = adapter.getPageTitle(i);
            title = title == null ? "NULL" : title;
            tabText.setText(title);
        }

        requestLayout();
    }

    /**
     * Builds three bare title views for layout previews and checks the first; unlike real tabs
     * they are not wrapped in a RelativeLayout.
     */
    private void addPlaceholderTabs() {

        String text = null;

        // mock tabs for viewpager
        for (int i = 0; i < 3; i++) {
            text = (i == 0) ? "TAB ONE" : (i == 1) ? "TAB TWO" : (i == 2) ? "TAB THREE" : null;
            CheckedTextView tabTextView = new CheckedTextView(getContext());
            tabTextView.setCheckMarkDrawable(null);
            tabTextView.setText(text);
            tabTextView.setGravity(Gravity.CENTER);
            tabTextView.setTextAppearance(getContext(), textAppearance);
            tabTextView.setSingleLine(true);
            tabTextView.setEllipsize(TextUtils.TruncateAt.END);
            tabTextView.setTag(i);
            tabTextView.setChecked(i == 0);

            if (mode == 0) {
                tabTextView.setPadding(tabPadding, 0, tabPadding, 0);

                // add tab
                tabContainer.addView(tabTextView, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            } else if (mode == 1) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;

                // add tab
                tabContainer.addView(tabTextView,layoutParams);
            }
        }
    }
}
