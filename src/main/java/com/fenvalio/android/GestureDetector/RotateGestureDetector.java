package com.fenvalio.android.GestureDetector;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Detects two-finger rotation: the angle of the line through the first two pointers is followed
 * from event to event and each change is reported through onRotate, counter-clockwise on screen
 * positive, in degrees. While the listener returns false the delta keeps growing from the last
 * accepted angle.
 */
public class RotateGestureDetector {

	public interface OnRotateGestureListener {
		boolean onRotate(RotateGestureDetector detector);
	}

	public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {
		@Override
		public boolean onRotate(RotateGestureDetector detector) {
			return false;
		}
	}

	private final OnRotateGestureListener mListener;
	private boolean mInProgress = false;
	private double mPrevAngle;
	private float mDelta;

	public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
		mListener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInProgress = false;
			mDelta = 0;
			return false;
		case MotionEvent.ACTION_POINTER_DOWN:
			// a second (or further) finger: measure from the current pair
			if (event.getPointerCount() >= 2) {
				mInProgress = true;
				// The new pointer is already in the event, so with three or more fingers the angle
				// is still measured between pointers 0 and 1.
				mPrevAngle = angle(event, -1);
				mDelta = 0;
			}
			return mInProgress;
		case MotionEvent.ACTION_POINTER_UP:
			// the pair changes; go on only while two fingers stay down
			if (mInProgress) {
				if (event.getPointerCount() - 1 >= 2) {
					// The lifting pointer is still counted in this event. Skip its index so the
					// reference angle comes from the pair that stays down.
					mPrevAngle = angle(event, event.getActionIndex());
				} else {
					mInProgress = false;
				}
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mInProgress || event.getPointerCount() < 2) {
				return false;
			}
			double current = angle(event, -1);
			// For example, a previous angle of 170 and a current angle of -170 give -340. The loop
			// below turns that into +20.
			double delta = current - mPrevAngle;
			// keep the change within (-180, 180] when the line passes the +-180 degree mark
			while (delta > 180) {
				delta -= 360;
			}
			while (delta <= -180) {
				delta += 360;
			}
			mDelta = (float) delta;
			// Only an accepted callback moves the reference angle. A rejected one leaves the next
			// delta measured from the old angle.
			if (mListener.onRotate(this)) {
				mPrevAngle = current;
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mInProgress = false;
			return true;
		default:
			return false;
		}
	}

	/**
	 * Rotation in degrees since the last accepted onRotate, counter-clockwise positive.
	 */
	public float getRotationDegreesDelta() {
		return mDelta;
	}

	/**
	 * Angle of the line from the first to the second pointer (skipping skipIndex), in degrees;
	 * screen y grows downwards, so it is negated to count counter-clockwise.
	 */
	private static double angle(MotionEvent event, int skipIndex) {
		int first = -1, second = -1;
		// The caller must leave at least two pointers besides skipIndex, or second stays -1.
		for (int i = 0; i < event.getPointerCount() && second < 0; i++) {
			if (i == skipIndex) {
				continue;
			}
			if (first < 0) {
				first = i;
			} else {
				second = i;
			}
		}
		float dx = event.getX(second) - event.getX(first);
		float dy = event.getY(second) - event.getY(first);
		// atan2 returns a value in (-180, 180] degrees, so consecutive angles can jump by 360 when
		// the line crosses the negative x axis.
		return Math.toDegrees(Math.atan2(-dy, dx));
	}
}
