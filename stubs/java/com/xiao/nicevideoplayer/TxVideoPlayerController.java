// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which the Maven registry does not serve. A
// plain player: android.widget.VideoView (MediaPlayer) under a simple controller overlay.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Controller overlay: a cover image with a title and a centre play button before playback, a
 * status text while loading or after an error, and a full-screen button (id R.id.full_screen) at
 * the bottom right. Tapping the playing video pauses it; the play button starts or resumes it.
 */
public class TxVideoPlayerController extends FrameLayout implements View.OnClickListener {
    private NiceVideoPlayer mNiceVideoPlayer;
    private final ImageView mImage;
    private final TextView mTitle;
    private final ImageView mCenterStart;
    private final TextView mStatus;
    private final ImageView mFullScreen;

    /**
     * The library's controller inflates a layout that also has a seek bar, position and duration
     * texts and more; this one builds only a cover, title, play button, status text and
     * full-screen button in code.
     */
    public TxVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitle.setSingleLine(true);
        mTitle.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        int padding = dp(10);
        mTitle.setPadding(padding, padding, padding, padding);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mCenterStart = new ImageView(context);
        mCenterStart.setImageResource(android.R.drawable.ic_media_play);
        mCenterStart.setBackgroundColor(0x66000000);
        mCenterStart.setPadding(padding, padding, padding, padding);
        addView(mCenterStart, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        mStatus = new TextView(context);
        mStatus.setTextColor(Color.WHITE);
        mStatus.setVisibility(GONE);
        LayoutParams statusParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        statusParams.bottomMargin = dp(12);
        addView(mStatus, statusParams);

        mFullScreen = new ImageView(context);
        mFullScreen.setId(com.jz.yunfan.R.id.full_screen);
        mFullScreen.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(mFullScreen, new LayoutParams(dp(40), dp(40), Gravity.BOTTOM | Gravity.END));

        mCenterStart.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        setOnClickListener(this);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Cover image shown before playback.
     */
    public void setImage(int resId) {
        mImage.setImageResource(resId);
    }

    public ImageView imageView() {
        return mImage;
    }

    void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    @Override
    public void onClick(View v) {
        if (mNiceVideoPlayer == null) {
            return;
        }
        if (v == mCenterStart) {
            mNiceVideoPlayer.start();
        } else if (v == mFullScreen) {
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            } else {
                mNiceVideoPlayer.enterFullScreen();
            }
        } else if (v == this && mNiceVideoPlayer.isPlaying()) {
            mNiceVideoPlayer.pause();
        }
    }

    void onPlayStateChanged(int state) {
        boolean idle = state == NiceVideoPlayer.STATE_IDLE || state == NiceVideoPlayer.STATE_COMPLETED;
        mImage.setVisibility(idle ? VISIBLE : GONE);
        mTitle.setVisibility(idle || state == NiceVideoPlayer.STATE_PAUSED ? VISIBLE : GONE);
        mCenterStart.setVisibility(state == NiceVideoPlayer.STATE_PLAYING
                || state == NiceVideoPlayer.STATE_PREPARING ? GONE : VISIBLE);
        if (state == NiceVideoPlayer.STATE_PREPARING) {
            mStatus.setText("正在准备...");
            mStatus.setVisibility(VISIBLE);
        } else if (state == NiceVideoPlayer.STATE_ERROR) {
            mStatus.setText("播放错误，请重试");
            mStatus.setVisibility(VISIBLE);
        } else {
            mStatus.setVisibility(GONE);
        }
    }

    void onFullScreenChanged(boolean fullScreen) {
        mFullScreen.setImageResource(fullScreen ? android.R.drawable.ic_menu_revert : android.R.drawable.ic_menu_zoom);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
