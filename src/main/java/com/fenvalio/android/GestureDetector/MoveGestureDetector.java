package com.fenvalio.android.GestureDetector;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Detects dragging with any number of fingers: the focus point (the mean of the pointers that
 * stay down) is followed from event to event and each change is reported through onMove.
 * While the listener returns false the delta keeps growing from the last accepted position, as
 * with ScaleGestureDetector's span.
 */
public class MoveGestureDetector {

	public interface OnMoveGestureListener {
		boolean onMove(MoveGestureDetector detector);
	}

	public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {
		@Override
		public boolean onMove(MoveGestureDetector detector) {
			return false;
		}
	}

	private final OnMoveGestureListener mListener;
	private boolean mInProgress = false;
	private final PointF mPrevFocus = new PointF();
	private final PointF mFocusDelta = new PointF();

	public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
		mListener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInProgress = true;
			// With one finger down the focus is that finger; the delta starts at zero.
			setFocus(mPrevFocus, event, -1);
			mFocusDelta.set(0, 0);
			return true;
		case MotionEvent.ACTION_POINTER_DOWN:
			// the focus jumps when a finger is added; start again from the new focus
			if (mInProgress) {
				setFocus(mPrevFocus, event, -1);
			}
			return true;
		case MotionEvent.ACTION_POINTER_UP:
			// likewise when one is lifted: the lifted pointer is left out
			if (mInProgress) {
				setFocus(mPrevFocus, event, event.getActionIndex());
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mInProgress) {
				return false;
			}
			// mPrevFocus advances only when the listener accepts the move. Example: previous focus
			// (100, 200) and new focus (130, 190) give a delta of (30, -10). If onMove returns
			// false and the next focus is (150, 180), the delta is (50, -20).
			PointF focus = new PointF();
			setFocus(focus, event, -1);
			mFocusDelta.set(focus.x - mPrevFocus.x, focus.y - mPrevFocus.y);
			if (mListener.onMove(this)) {
				mPrevFocus.set(focus);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// After this, MOVE events are ignored until the next ACTION_DOWN.
			mInProgress = false;
			return true;
		default:
			return false;
		}
	}

	/**
	 * Movement of the focus point in pixels since the last accepted onMove.
	 */
	public PointF getFocusDelta() {
		// Returns the detector's own object, overwritten on the next move; copy it to keep the
		// value.
		return mFocusDelta;
	}

	private static void setFocus(PointF out, MotionEvent event, int skipIndex) {
		float sumX = 0, sumY = 0;
		int count = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i == skipIndex) {
				continue;
			}
			sumX += event.getX(i);
			sumY += event.getY(i);
			count++;
		}
		// count is 0 only if every pointer is skipped; out then keeps its old value.
		if (count > 0) {
			out.set(sumX / count, sumY / count);
		}
	}
}
