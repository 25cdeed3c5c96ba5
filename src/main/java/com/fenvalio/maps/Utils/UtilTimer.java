/*
 * Repeats a callback on the creating thread's Handler every delayMillis until stopped, passing the
 * ID given to startTimer. The Runnable re-posts itself after each tick, and the mRunning flag
 * together with removeCallbacks ends that chain.
 */
package com.fenvalio.maps.Utils;

import android.os.Handler;

public class UtilTimer
{
    private OnTimerListener mListener;
    private int mTimerID;
    private boolean mRunning;
    private long mDelayMillis;
    private Handler mTimerHandler;
    private Runnable mRunnable;

    public interface OnTimerListener
    {
        public void onTimer(int iTimerID);
        public void onTimerEnd(int iTimerID);
    }

    public UtilTimer(OnTimerListener listener)
    {
        mListener = listener;
        mTimerID = -1;
        mRunning = false;
        mDelayMillis = 0;
        // The no-argument Handler binds to the constructing thread's Looper, so the object must be
        // created on a thread that has one, and every callback runs there.
        mTimerHandler = new Handler();
        mRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (!mRunning)
                {
                    return;
                }
                if (mListener != null)
                {
                    mListener.onTimer(mTimerID);
                }
                mTimerHandler.postDelayed(this, mDelayMillis);
            }
        };

    }

    /**
     * @param  timerID 定时器的唯一ID
     * @param delayMillis 定时时间长度
     */
    public void startTimer(int timerID, int delayMillis)
    {
        mTimerID = timerID;
        mRunning = true;
        mDelayMillis = delayMillis;
        // The first tick comes after one full delay, not at once.
        mTimerHandler.postDelayed(mRunnable, mDelayMillis);
    }

    public void stopTimer()
    {
        mRunning = false;
        mTimerHandler.removeCallbacks(mRunnable);
        // onTimerEnd fires on every stop call, even when the timer never started, in which case it
        // gets ID -1.
        if (mListener != null)
        {
            mListener.onTimerEnd(mTimerID);
        }
    }
}
