package com.common.common.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get verification code" button: the button is disabled and shows the seconds
 * left, then is enabled again with "重新获取".
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Kept disabled on every tick so the button cannot restart the code request mid-countdown.
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Integer division rounds down. Example: 59,800 ms left shows "59秒后重新获取".
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        // Runs once the full time is up and makes the button usable again.
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
