/*
 * Wraps the caller's adapter so every row sits in a SwipeMenuLayout, whose buttons are rebuilt
 * from the creator on each bind. Touch handling is a state machine shared by onInterceptTouchEvent
 * and onTouchEvent. A down records the start point and the row under it; a mostly horizontal move
 * past the touch slop turns the gesture into a swipe that drags that row; the release snaps it
 * open or shut at half the menu width. One open row is tracked, and a down anywhere but on its
 * buttons closes it and consumes that gesture.
 */
package com.common.common.wediget.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * ListView whose rows slide left on a horizontal swipe and reveal the buttons made by the
 * SwipeMenuCreator; a button click is reported to the OnMenuItemClickListener. Without a creator
 * the rows do not swipe.
 */
public class SwipeMenuListView extends ListView {

    /**
     * NONE: the gesture is still the list's; SWIPE: it drags mTouchLayout; CLOSING: it began by
     * closing the open row and is swallowed until up or cancel.
     */
    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_SWIPE = 1;
    private static final int TOUCH_STATE_CLOSING = 2;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    /**
     * Horizontal distance a move must exceed before it counts as a swipe.
     */
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mTouchState = TOUCH_STATE_NONE;
    /**
     * Row offset when the swipe began, so dragging a row that is already open continues from its
     * open position.
     */
    private int mStartOffset;
    private SwipeMenuLayout mTouchLayout;
    private SwipeMenuLayout mOpenLayout;

    public SwipeMenuListView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * null turns the swipe menus off.
     */
    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.mMenuCreator = menuCreator;
        // Closes the open row first, so no row stays slid over a menu the new creator may not
        // build.
        closeOpenMenu();
        // Rows are rebuilt with (or without) menus on the next layout.
        invalidateViews();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed through unwrapped, which clears the list.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private void closeOpenMenu() {
        if (mOpenLayout != null) {
            mOpenLayout.smoothTo(0);
            // Forgotten at once, while the animation still runs, so later touches do not treat the
            // row as open.
            mOpenLayout = null;
        }
    }

    private SwipeMenuLayout layoutAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition gives an adapter position, and children are indexed from the first
        // visible one: first visible 5 and position 7 give child 2.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    private boolean isSwipeStart(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // With a slop of 16px, dx 20 and dy 5 starts a swipe, while dx 20 and dy 30 leaves the
        // gesture to list scrolling; rows with no buttons never swipe.
        return mTouchLayout != null && mTouchLayout.getMenuWidth() > 0 && dx > mTouchSlop && dx > dy;
    }

    private void startSwipe() {
        mTouchState = TOUCH_STATE_SWIPE;
        mStartOffset = mTouchLayout.getOffset();
        // Keeps ancestors from taking over the horizontal gesture once the drag has started.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchState = TOUCH_STATE_NONE;
                mTouchLayout = layoutAt(mDownX, mDownY);
                if (mOpenLayout != null) {
                    // A touch on the open row's buttons goes to them; any other touch closes it.
                    boolean onOpenMenu = mTouchLayout == mOpenLayout
                            && mDownX >= mOpenLayout.getWidth() - mOpenLayout.getOffset();
                    // The buttons occupy the rightmost offset pixels: a 1080px row open by 300px
                    // has them from x 780 onward.
                    if (!onOpenMenu) {
                        closeOpenMenu();
                        mTouchState = TOUCH_STATE_CLOSING;
                        // Intercepting the down keeps children from seeing it, so the tap does not
                        // also click a row; the rest of the gesture arrives at onTouchEvent in the
                        // CLOSING state.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchState == TOUCH_STATE_NONE && isSwipeStart(ev)) {
                    // Intercepting mid-gesture makes the framework send the child a cancel, so the
                    // row content drops its press.
                    startSwipe();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Consumed so ListView starts no press or scroll for a gesture that only closes a
                // menu.
                if (mTouchState == TOUCH_STATE_CLOSING) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchState == TOUCH_STATE_CLOSING) {
                    return true;
                }
                // A swipe can also start here, when no child consumed the down and the list itself
                // has been receiving the events.
                if (mTouchState == TOUCH_STATE_NONE && isSwipeStart(ev)) {
                    startSwipe();
                    // End the list's own press / scroll handling of this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mTouchState == TOUCH_STATE_SWIPE) {
                    // mDownX is the down point, not where the swipe began, so the slop distance
                    // counts toward the drag. Example: start offset 0, down at 500, now at 380
                    // gives 120, clamped by setOffset to the menu width.
                    mTouchLayout.setOffset(mStartOffset - (int) (ev.getX() - mDownX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == TOUCH_STATE_CLOSING) {
                    // Consumed so the closing gesture never ends in a click.
                    mTouchState = TOUCH_STATE_NONE;
                    return true;
                }
                if (mTouchState == TOUCH_STATE_SWIPE) {
                    mTouchState = TOUCH_STATE_NONE;
                    // Snaps at the halfway mark: with a 300px menu, offset 151 opens fully and 150
                    // closes. Any down away from the open buttons has already closed the open row,
                    // so here mOpenLayout is null or this row, and at most one row stays open.
                    if (mTouchLayout.getOffset() > mTouchLayout.getMenuWidth() / 2) {
                        mTouchLayout.smoothTo(mTouchLayout.getMenuWidth());
                        mOpenLayout = mTouchLayout;
                    } else {
                        mTouchLayout.smoothTo(0);
                        if (mOpenLayout == mTouchLayout) {
                            mOpenLayout = null;
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Passes the row's bound adapter position and the button index; the row closes unless the
     * listener returns true, and only while it is still the tracked open row.
     */
    private void onMenuButtonClick(SwipeMenuLayout layout, int index) {
        boolean keepOpen = false;
        if (mOnMenuItemClickListener != null) {
            keepOpen = mOnMenuItemClickListener.onMenuItemClick(layout.getPosition(), layout.getMenu(), index);
        }
        if (!keepOpen && mOpenLayout == layout) {
            closeOpenMenu();
        }
    }

    public interface OnMenuItemClickListener {
        /**
         * @return true keeps the menu open, false closes it
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Wraps each row of the caller's adapter in a SwipeMenuLayout.
     */
    private class MenuAdapter implements ListAdapter {
        private ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        /**
         * A recycled wrapper's inner view goes back to the caller's adapter as its convertView, so
         * the caller's own recycling keeps working; a different view returned replaces the old
         * one.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            View content;
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                View oldContent = layout.getContentView();
                content = mAdapter.getView(position, oldContent, parent);
                if (content != oldContent) {
                    layout.setContentView(content);
                }
            } else {
                layout = new SwipeMenuLayout(getContext());
                content = mAdapter.getView(position, null, parent);
                layout.setContentView(content);
            }
            // The wrapper now shows another position, and bind below resets it to closed, so it
            // must no longer count as the open row.
            if (layout == mOpenLayout) {
                mOpenLayout = null;
            }
            SwipeMenu menu = null;
            // The creator gets no position, so a fresh menu is made on every bind without
            // reference to the row.
            if (mMenuCreator != null) {
                menu = new SwipeMenu(getContext());
                mMenuCreator.create(menu);
            }
            layout.bind(position, menu);
            return layout;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // Forwarding the view types means ListView recycles a wrapper only into a row of the
            // same type, so the inner view passed back as convertView matches.
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    /**
     * Row: the caller's content view on top, the menu buttons just beyond its right edge. The
     * offset (0 .. menu width) slides both to the left.
     */
    private class SwipeMenuLayout extends FrameLayout {
        private View mContentView;
        private LinearLayout mMenuView;
        private SwipeMenu mMenu;
        private int mPosition;
        /**
         * Slide distance in pixels, kept between 0 (closed) and mMenuWidth (fully open).
         */
        private int mOffset;
        /**
         * Sum of the item widths from the last bind; 0 means the row cannot swipe.
         */
        private int mMenuWidth;
        private ValueAnimator mAnimator;

        SwipeMenuLayout(Context context) {
            super(context);
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            // Added first, so the content added later draws above it; at offset 0, setOffset
            // shifts it a full menu width to the right, out of sight.
            addView(mMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        View getContentView() {
            return mContentView;
        }

        void setContentView(View content) {
            if (mContentView != null) {
                removeView(mContentView);
            }
            mContentView = content;
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // Keeps the height the caller's row asked for while making it fill the row's width.
            int height = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }

        SwipeMenu getMenu() {
            return mMenu;
        }

        int getPosition() {
            return mPosition;
        }

        int getMenuWidth() {
            return mMenuWidth;
        }

        int getOffset() {
            return mOffset;
        }

        void bind(int position, SwipeMenu menu) {
            mPosition = position;
            mMenu = menu;
            mMenuView.removeAllViews();
            mMenuWidth = 0;
            if (menu != null) {
                List<SwipeMenuItem> items = menu.getMenuItems();
                for (int i = 0; i < items.size(); i++) {
                    mMenuView.addView(createButton(items.get(i), i));
                    mMenuWidth += items.get(i).getWidth();
                }
            }
            // A snap still running from the row's previous position would otherwise move it after
            // the reset to closed.
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            setOffset(0);
        }

        private View createButton(SwipeMenuItem item, final int index) {
            LinearLayout button = new LinearLayout(getContext());
            button.setOrientation(LinearLayout.VERTICAL);
            button.setGravity(Gravity.CENTER);
            // Fixed pixel width from the item and full row height; icon and title stack
            // vertically, centred.
            button.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            button.setBackground(item.getBackground());
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.getIcon());
                button.addView(icon);
            }
            if (item.getTitle() != null && item.getTitle().length() > 0) {
                TextView title = new TextView(getContext());
                title.setText(item.getTitle());
                title.setTextColor(Color.WHITE);
                title.setTextSize(15);
                title.setGravity(Gravity.CENTER);
                button.addView(title);
            }
            // index is captured per button, so the click reports which item of the menu was
            // tapped.
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuButtonClick(SwipeMenuLayout.this, index);
                }
            });
            return button;
        }

        void setOffset(int offset) {
            // Example with a 300px menu and offset 120: the content moves 120px left and the menu
            // sits 180px right of its end position, so its left 120px show exactly in the space
            // the content left.
            mOffset = Math.max(0, Math.min(offset, mMenuWidth));
            if (mContentView != null) {
                mContentView.setTranslationX(-mOffset);
            }
            mMenuView.setTranslationX(mMenuWidth - mOffset);
        }

        void smoothTo(int target) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            // Starts from the current offset, so a snap that interrupts a drag or another snap
            // carries on from where the row is; each frame goes through setOffset and is clamped.
            mAnimator = ValueAnimator.ofInt(mOffset, target);
            mAnimator.setDuration(200);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Integer) animation.getAnimatedValue());
                }
            });
            mAnimator.start();
        }
    }
}
