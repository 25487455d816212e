package app.share.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 判断内嵌的可滚动控件是否在顶部，并对其执行 fling
 */
public class ScrollableHelper {
    /**
     * 内嵌的可滚动控件
     */
    public ScrollableContainer scrollableContainer;
    /**
     * SDK 版本
     */
    public int sdkVersion;

    /**
     * The SDK level is read once, at construction.
     */
    public ScrollableHelper() {
        this.sdkVersion = Build.VERSION.SDK_INT;
    }

    /**
     * 设置内嵌的可滚动控件
     *
     * @param container 可滚动控件
     */
    public void setScrollableContainer(ScrollableContainer container) {
        this.scrollableContainer = container;
    }

    /**
     * 内嵌的的可滚动控件是否在顶部
     *
     * @return true 在顶部， false 不在顶部
     */
    public boolean isAtTop() {
        View scrollableView = getCurrentScrollableView();
        if (scrollableView == null) {
            // A missing container, or one that returns no view, throws here instead of reporting a
            // position.
            throw new NullPointerException("You should call ScrollableHelper.setCurrentScrollableContainer() to set ScrollableContainer.");
        }
        // ListView and GridView are matched by the AdapterView branch.
        if (scrollableView instanceof AdapterView) {
            return isAdapterViewAtTop((AdapterView) scrollableView);
        } else if (scrollableView instanceof ScrollView) {
            return isScrollViewAtTop((ScrollView) scrollableView);
        } else if (scrollableView instanceof RecyclerView) {
            return isRecyclerViewAtTop((RecyclerView) scrollableView);
        } else if (scrollableView instanceof PullToRefreshListView) {
            return isPullToRefreshAtTop((PullToRefreshListView) scrollableView);
        } else if (scrollableView instanceof WebView) {
            return isWebViewAtTop((WebView) scrollableView);
        } else {
            // Any scrollable view type without a branch above throws.
            throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
        }
    }

    /**
     * 获取当前内嵌可滚动控件
     *
     * @return null if scrollableContainer is null
     */
    public final View getCurrentScrollableView() {
        if (scrollableContainer == null) {
            return null;
        }
        return scrollableContainer.getScrollableView();
    }

    /**
     * RecyclerView 是否在顶部
     *
     * @param recyclerView recycler view
     * @return true 是， false 否
     */
    public final boolean isRecyclerViewAtTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Layout managers that are not LinearLayoutManager always report not at top.
            if (layoutManager instanceof LinearLayoutManager) {
                int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                View topView = recyclerView.getChildAt(0);
                // A list with no children counts as being at the top.
                if (topView == null) {
                    return true;
                } else if (firstVisibleItemPosition == 0 && topView.getTop() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * ListView 是否在顶部
     *
     * @param listView list view
     * @return true 是， false 否
     */
    public final boolean isAdapterViewAtTop(AdapterView listView) {
        if (listView != null) {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            View topChildView = listView.getChildAt(0);
            if (topChildView == null) {
                return true;
            } else if (firstVisiblePosition == 0 && topChildView.getTop() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * ListView 是否在顶部
     *
     * @param mPullRefreshListView list view
     * @return true 是， false 否
     */
    public final boolean isPullToRefreshAtTop(PullToRefreshListView mPullRefreshListView) {
        if (mPullRefreshListView != null) {
            // The position and the child checked both come from the inner refreshable list.
            int firstVisiblePosition = mPullRefreshListView.getRefreshableView().getFirstVisiblePosition();
            View topChildView = mPullRefreshListView.getRefreshableView().getChildAt(0);
            if (topChildView == null) {
                return true;
            } else if (firstVisiblePosition == 0 && topChildView.getTop() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * ScrollView 是否在顶部
     *
     * @param scrollView scroll view
     * @return true 是， false 否
     */
    public final boolean isScrollViewAtTop(ScrollView scrollView) {
        // Checking for 0 or less also treats negative overscroll as being at the top.
        return scrollView != null && scrollView.getScrollY() <= 0;
    }

    /**
     * WebView 是否在顶部
     *
     * @param webView web view
     * @return true 是， false 否
     */
    public final boolean isWebViewAtTop(WebView webView) {
        return webView != null && webView.getScrollY() <= 0;
    }

    /**
     * Fling a view.
     *
     * @param velocityY  fling velocity
     * @param distanceY  scroll distance for AbsListView when sdk version < 21
     * @param duration   scroll duration for AbsListView when sdk version < 21
     */
    @SuppressLint("NewApi")
    public void fling2(int velocityY, int distanceY, int duration) {
        View scrollableView = getCurrentScrollableView();
        if (scrollableView instanceof AbsListView) {
            AbsListView absListView = (AbsListView) scrollableView;
            // AbsListView.fling exists only from API 21. Older versions fall back to a timed
            // smoothScrollBy, which the lint suppression relies on.
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                absListView.fling(velocityY);
            } else {
                absListView.smoothScrollBy(distanceY, duration);
            }
        } else if (scrollableView instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) scrollableView;
            scrollView.fling(velocityY);
        } else if (scrollableView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) scrollableView;
            recyclerView.fling(0, velocityY);
        } else if (scrollableView instanceof WebView) {
            WebView webView = (WebView) scrollableView;
            webView.flingScroll(0, velocityY);
        }
    }

    /**
     * 内嵌可滚动控件声明接口，内嵌的可滚动控件必须实现该接口
     */
    public interface ScrollableContainer {
        /**
         * get current scrollable view
         *
         * @return scrollable view
         */
        View getScrollableView();
    }
}
