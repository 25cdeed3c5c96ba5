package com.common.common.wediget.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and load-more at the bottom. Pulling the list down from its top
 * reveals a header; released beyond the header's height it refreshes (onPullDownToRefresh).
 * Scrolling to the last row loads more (onPullUpToRefresh) until setHasMoreData(false).
 * The list itself is getRefreshableView().
 */
public class PullToRefreshListView extends LinearLayout implements AbsListView.OnScrollListener {

    /** Pull distance is the finger distance divided by this. */
    private static final float OFFSET_RADIO = 2.5f;
    private static final int SCROLL_DURATION = 200;

    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private ListView mListView;
    private OnRefreshListener mRefreshListener;

    private int mHeaderHeight;
    private int mTouchSlop;
    private float mLastMotionY = -1;
    private boolean mIsBeingDragged;
    private ValueAnimator mScrollAnimator;

    public PullToRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mHeaderLayout = new LoadingLayout(context, true);
        addView(mHeaderLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mListView = new ListView(context);
        mListView.setOnScrollListener(this);
        addView(mListView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mFooterLayout = new LoadingLayout(context, false);
        mListView.addFooterView(mFooterLayout, null, false);
    }

    public ListView getRefreshableView() {
        return mListView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * false stops load-more and shows the "no more data" footer; true allows it again.
     */
    public void setHasMoreData(boolean hasMoreData) {
        mFooterLayout.setState(hasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A negative top padding of the header's height keeps the header above the visible area
        // and leaves the whole height to the list.
        mHeaderHeight = mHeaderLayout.getContentSize();
        if (getPaddingTop() != -mHeaderHeight) {
            post(new Runnable() {
                @Override
                public void run() {
                    setPadding(getPaddingLeft(), -mHeaderHeight, getPaddingRight(), getPaddingBottom());
                }
            });
        }
    }

    private boolean isReadyForPullDown() {
        if (mListView.getCount() == 0 || mListView.getChildCount() == 0) {
            return true;
        }
        return mListView.getFirstVisiblePosition() == 0 && mListView.getChildAt(0).getTop() >= mListView.getPaddingTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mHeaderLayout.getState() == ILoadingLayout.State.REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getY() - mLastMotionY;
                if (!mIsBeingDragged && Math.abs(deltaY) > mTouchSlop && isReadyForPullDown()
                        && (deltaY > 0 || getScrollY() < 0)) {
                    mIsBeingDragged = true;
                    mLastMotionY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    return false;
                }
                float deltaY = ev.getY() - mLastMotionY;
                mLastMotionY = ev.getY();
                pullHeader(deltaY / OFFSET_RADIO);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsBeingDragged) {
                    return false;
                }
                mIsBeingDragged = false;
                if (mHeaderLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                    startRefreshing();
                } else {
                    mHeaderLayout.setState(ILoadingLayout.State.RESET);
                    smoothScrollTo(0);
                }
                return true;
            default:
                return false;
        }
    }

    private void pullHeader(float delta) {
        int scrollY = Math.min(0, (int) (getScrollY() - delta));
        scrollTo(0, scrollY);
        int pulled = Math.abs(scrollY);
        if (mHeaderHeight > 0) {
            mHeaderLayout.onPull(pulled / (float) mHeaderHeight);
        }
        if (pulled > mHeaderHeight) {
            mHeaderLayout.setState(ILoadingLayout.State.RELEASE_TO_REFRESH);
        } else {
            mHeaderLayout.setState(ILoadingLayout.State.PULL_TO_REFRESH);
        }
    }

    private void startRefreshing() {
        mHeaderLayout.setState(ILoadingLayout.State.REFRESHING);
        smoothScrollTo(-mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    private void smoothScrollTo(int y) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mScrollAnimator.setDuration(SCROLL_DURATION);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE || mRefreshListener == null) {
            return;
        }
        ILoadingLayout.State state = mFooterLayout.getState();
        if (state == ILoadingLayout.State.REFRESHING || state == ILoadingLayout.State.NO_MORE_DATA
                || mHeaderLayout.getState() == ILoadingLayout.State.REFRESHING) {
            return;
        }
        if (view.getCount() > 1 && view.getLastVisiblePosition() == view.getCount() - 1) {
            mFooterLayout.setState(ILoadingLayout.State.REFRESHING);
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnRefreshListener {
        void onPullDownToRefresh(PullToRefreshListView refreshView);

        void onPullUpToRefresh(PullToRefreshListView refreshView);
    }

    /**
     * Header (pull-down) or footer (load-more) row: a spinner and a state text.
     */
    private static class LoadingLayout extends LinearLayout implements ILoadingLayout {
        private boolean isHeader;
        private State mState = State.NONE;
        private ProgressBar mProgressBar;
        private TextView mHintView;

        LoadingLayout(Context context, boolean isHeader) {
            super(context);
            this.isHeader = isHeader;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            setPadding(0, padding, 0, padding);
            mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            addView(mProgressBar);
            mHintView = new TextView(context);
            mHintView.setTextColor(Color.GRAY);
            mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = padding / 2;
            addView(mHintView, lp);
            setState(State.RESET);
        }

        @Override
        public void onPull(float scaleOfLayout) {
            // The spinner fades in while the header is pulled out.
            mProgressBar.setVisibility(VISIBLE);
            mProgressBar.setAlpha(Math.min(1f, scaleOfLayout));
        }

        @Override
        public int getContentSize() {
            if (getHeight() > 0) {
                return getHeight();
            }
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            return getMeasuredHeight();
        }

        @Override
        public void setState(State state) {
            if (mState == state) {
                return;
            }
            mState = state;
            mProgressBar.setAlpha(1f);
            mProgressBar.setVisibility(state == State.REFRESHING || state == State.LOADING ? VISIBLE : GONE);
            switch (state) {
                case PULL_TO_REFRESH:
                    mHintView.setText("下拉可以刷新");
                    break;
                case RELEASE_TO_REFRESH:
                    mHintView.setText("松开后刷新");
                    break;
                case REFRESHING:
                case LOADING:
                    mHintView.setText("正在加载...");
                    break;
                case NO_MORE_DATA:
                    mHintView.setText("没有更多数据了");
                    break;
                default:
                    mHintView.setText(isHeader ? "下拉可以刷新" : "上拉加载更多");
                    break;
            }
        }

        @Override
        public State getState() {
            return mState;
        }
    }
}
