// Stand-in for the ScrollLayout library (com.yinglan.scrolllayout), which the Maven registry here
// does not serve; written from the project's callers only.
package com.yinglan.scrolllayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yinglan.scrolllayout.content.ContentRecyclerView;

/**
 * A panel that slides up and down over what lies behind it. Its content is shifted down so that
 * its top edge sits at one of three heights:
 * <ul>
 * <li>OPENED: minOffset below the top of the layout;</li>
 * <li>CLOSED: maxOffset of the panel showing above the bottom;</li>
 * <li>EXIT: only exitOffset showing (reachable only when exit is supported).</li>
 * </ul>
 * The user drags the panel; on release it settles on the nearest state. While fully open, a
 * ContentRecyclerView inside scrolls instead (the panel follows a downward drag only once the list
 * is back at its top). Touches above the panel's top edge pass through to the views behind.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, CLOSED, OPENED
    }

    public interface OnScrollChangedListener {

        /**
         * @param currentProgress 1 when open, 0 when closed, between them while moving; below 0
         *                        (down to -1) between closed and exit
         */
        void onScrollProgressChanged(float currentProgress);

        /** The panel came to rest in this state. */
        void onScrollFinished(Status currentStatus);

        /** The ContentRecyclerView inside scrolled; its vertical scroll offset. */
        void onChildScroll(int top);
    }

    private static final int ANIMATION_DURATION = 300;

    private final int touchSlop;

    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean supportExit;
    private boolean allowHorizontalScroll = true;
    private OnScrollChangedListener listener;

    private Status status = Status.CLOSED;
    private Status pendingScroll;
    private int panelTop;
    private ValueAnimator animator;

    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean touchAbovePanel;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The XML attributes the library reads (minOffset, maxOffset, exitOffset, isSupportExit,
        // allowHorizontalScroll) are ignored here; only the setters set them.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Distance of the panel's top edge from the top of the layout when open. */
    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
        requestLayout();
    }

    /** Height of the panel showing when closed. */
    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
        requestLayout();
    }

    /** Height of the panel showing in the exit state. */
    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
        requestLayout();
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.supportExit = isSupportExit;
    }

    /**
     * Whether mostly horizontal drags are left to the content (true), or taken by the panel like
     * any other drag (false).
     */
    public void setAllowHorizontalScroll(boolean isAllowHorizontalScroll) {
        this.allowHorizontalScroll = isAllowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    /** Moves the panel to the exit state at once, without animation. */
    public void setToExit() {
        cancelAnimation();
        pendingScroll = null;
        status = Status.EXIT;
        if (getHeight() > 0) {
            moveTo(topFor(Status.EXIT));
        }
        if (listener != null) {
            listener.onScrollFinished(Status.EXIT);
        }
    }

    /** Slides the panel open. */
    public void scrollToOpen() {
        if (getHeight() == 0) {
            // Not laid out yet: open once the heights are known.
            pendingScroll = Status.OPENED;
            return;
        }
        animateTo(Status.OPENED);
    }

    /** Called by the ContentRecyclerView inside when it scrolls. */
    public void onContentScrolled(int offset) {
        if (listener != null) {
            listener.onChildScroll(offset);
        }
    }

    private int topFor(Status target) {
        int openTop = minOffset;
        int closedTop = Math.max(openTop, getHeight() - maxOffset);
        switch (target) {
            case OPENED:
                return openTop;
            case EXIT:
                return Math.max(closedTop, getHeight() - exitOffset);
            default:
                return closedTop;
        }
    }

    private void moveTo(int top) {
        panelTop = top;
        scrollTo(0, -top);
        if (listener != null) {
            listener.onScrollProgressChanged(progress());
        }
    }

    private float progress() {
        int openTop = topFor(Status.OPENED);
        int closedTop = topFor(Status.CLOSED);
        int exitTop = topFor(Status.EXIT);
        if (panelTop <= closedTop) {
            return closedTop == openTop ? 1 : (float) (closedTop - panelTop) / (closedTop - openTop);
        }
        return exitTop == closedTop ? 0 : -(float) (panelTop - closedTop) / (exitTop - closedTop);
    }

    private void animateTo(final Status target) {
        cancelAnimation();
        pendingScroll = null;
        animator = ValueAnimator.ofInt(panelTop, topFor(target));
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                status = target;
                if (listener != null) {
                    listener.onScrollFinished(target);
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = null;
    }

    /** Settles on the state nearest to where the user let go. */
    private void settle() {
        Status nearest = Status.OPENED;
        int best = Math.abs(panelTop - topFor(Status.OPENED));
        int closedDistance = Math.abs(panelTop - topFor(Status.CLOSED));
        if (closedDistance < best) {
            nearest = Status.CLOSED;
            best = closedDistance;
        }
        if (supportExit && Math.abs(panelTop - topFor(Status.EXIT)) < best) {
            nearest = Status.EXIT;
        }
        animateTo(nearest);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getHeight() == 0) {
            return;
        }
        if (!dragging && (animator == null || !animator.isRunning())) {
            panelTop = topFor(status);
            scrollTo(0, -panelTop);
        }
        if (pendingScroll != null) {
            animateTo(pendingScroll);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                touchAbovePanel = downY < panelTop;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (touchAbovePanel || dragging) {
                    return dragging;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                boolean vertical = Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx);
                boolean horizontal = !allowHorizontalScroll && Math.abs(dx) > touchSlop;
                if (!vertical && !horizontal) {
                    return false;
                }
                if (panelTop <= topFor(Status.OPENED)) {
                    // Fully open: upward drags and downward drags of a scrolled list belong to the list.
                    ContentRecyclerView content = findContent(this);
                    if (dy < 0 || (content != null && content.canScrollVertically(-1))) {
                        return false;
                    }
                }
                cancelAnimation();
                dragging = true;
                lastY = ev.getY();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getY() < panelTop) {
                    return false;
                }
                downY = event.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    cancelAnimation();
                    dragging = true;
                    lastY = event.getY();
                }
                if (dragging) {
                    int lowest = topFor(supportExit ? Status.EXIT : Status.CLOSED);
                    int top = (int) (panelTop + event.getY() - lastY);
                    moveTo(Math.max(topFor(Status.OPENED), Math.min(lowest, top)));
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    private static ContentRecyclerView findContent(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ContentRecyclerView) {
                return (ContentRecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                ContentRecyclerView found = findContent((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
