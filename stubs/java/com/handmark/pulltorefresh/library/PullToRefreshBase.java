// Stand-in for chrisbanes Android-PullToRefresh 2.1.x (com.handmark.pulltorefresh.library; Maven Central
// serves it only as an apklib source bundle):
// PullToRefreshBase, a view that wraps a refreshable view (a list) and calls
// its OnRefreshListener2 when the user pulls it past its start or end. It draws plainly: the
// wrapped view follows the finger and stays moved while refreshing, until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH,
        MANUAL_REFRESH_ONLY;

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }

        boolean permitsPullToRefresh() {
            return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
        }
    }

    public enum State {
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING,
        MANUAL_REFRESHING,
        OVERSCROLLING
    }

    public interface OnPullEventListener<V extends View> {
        /** The pull changed to state, pulled from direction (PULL_FROM_START or PULL_FROM_END). */
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    public interface OnRefreshListener2<V extends View> {
        /** The user pulled from the start (down at the top of a list). */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** The user pulled from the end (up at the bottom of a list). */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** How much of the finger's travel the wrapped view follows. */
    static final float FRICTION = 2.0f;

    protected final T mRefreshableView;
    private final FrameLayout mRefreshableViewWrapper;
    private final int mTouchSlop;
    private final float mRefreshDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private OnPullEventListener<T> mOnPullEventListener;
    private State mState = State.RESET;
    private boolean mIsBeingDragged;
    private boolean mRefreshing;
    private float mInitialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshDistance = 64 * context.getResources().getDisplayMetrics().density;
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.addView(mRefreshableViewWrapper, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view is scrolled to its start, so a pull from the start may begin. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the wrapped view is scrolled to its end, so a pull from the end may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        mOnPullEventListener = listener;
    }

    /** Ends the refresh the listener started: the wrapped view goes back to its place. */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mRefreshableViewWrapper.setTranslationY(0f);
        setState(State.RESET);
    }

    private void setState(State state) {
        if (mState != state) {
            mState = state;
            if (mOnPullEventListener != null) {
                mOnPullEventListener.onPullEvent(this, state, mCurrentMode);
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mMode.permitsPullToRefresh() || mRefreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                if (!mIsBeingDragged && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                        mIsBeingDragged = true;
                        mCurrentMode = Mode.PULL_FROM_START;
                    } else if (dy < 0 && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                        mIsBeingDragged = true;
                        mCurrentMode = Mode.PULL_FROM_END;
                    }
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mIsBeingDragged) {
            return false;
        }
        float pulled = (event.getY() - mInitialY) / FRICTION;
        pulled = mCurrentMode == Mode.PULL_FROM_START ? Math.max(0f, pulled) : Math.min(0f, pulled);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mRefreshableViewWrapper.setTranslationY(pulled);
                setState(Math.abs(pulled) >= mRefreshDistance ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(pulled) >= mRefreshDistance && mOnRefreshListener2 != null) {
                    mRefreshing = true;
                    setState(State.REFRESHING);
                    if (mCurrentMode == Mode.PULL_FROM_START) {
                        mOnRefreshListener2.onPullDownToRefresh(this);
                    } else {
                        mOnRefreshListener2.onPullUpToRefresh(this);
                    }
                } else {
                    mRefreshableViewWrapper.setTranslationY(0f);
                    setState(State.RESET);
                }
                return true;
            default:
                return true;
        }
    }
}
