// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which the Maven registry does not serve. A
// plain player: android.widget.VideoView (MediaPlayer) under a simple controller overlay.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

/**
 * Video player view: a VideoView with the controller laid over it. setUp gives the url; playback
 * starts when the controller's play button is pressed. Full screen moves the player into the
 * activity's content view in landscape, and back again.
 */
public class NiceVideoPlayer extends FrameLayout {
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PLAYING = 2;
    static final int STATE_PAUSED = 3;
    static final int STATE_COMPLETED = 4;
    static final int STATE_ERROR = 5;

    private final VideoView mVideoView;
    private TxVideoPlayerController mController;
    private String mUrl;
    private Map<String, String> mHeaders;
    /**
     * Kept as given; this player always plays through the platform MediaPlayer.
     */
    private int mPlayerType;
    private int mState = STATE_IDLE;

    private boolean mFullScreen;
    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalParams;
    private int mNormalOrientation;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mState == STATE_PREPARING) {
                    setState(STATE_PLAYING);
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETED);
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState(STATE_ERROR);
                return true;
            }
        });
    }

    /**
     * @param url     video url
     * @param headers request headers for the url, may be null
     */
    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    public void setController(TxVideoPlayerController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        mController.setNiceVideoPlayer(this);
        addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mController.onPlayStateChanged(mState);
    }

    /**
     * Starts playing from the beginning (or resumes when paused).
     */
    void start() {
        // Unlike the library, where start acts only from the idle state and restart resumes a
        // paused video, this start also resumes a paused video; with no url set it does nothing.
        if (mUrl == null) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (mState == STATE_PAUSED) {
            mVideoView.start();
            setState(STATE_PLAYING);
            return;
        }
        setState(STATE_PREPARING);
        mVideoView.setVideoURI(Uri.parse(mUrl), mHeaders);
        mVideoView.start();
    }

    public void pause() {
        if (mState == STATE_PLAYING || mState == STATE_PREPARING) {
            mVideoView.pause();
            setState(STATE_PAUSED);
        }
    }

    boolean isPlaying() {
        return mState == STATE_PLAYING || mState == STATE_PREPARING;
    }

    boolean isFullScreen() {
        return mFullScreen;
    }

    void enterFullScreen() {
        Activity activity = activity();
        if (mFullScreen || activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        int position = mVideoView.getCurrentPosition();
        boolean playing = isPlaying();
        mNormalParent = (ViewGroup) getParent();
        mNormalIndex = mNormalParent.indexOfChild(this);
        mNormalParams = getLayoutParams();
        mNormalOrientation = activity.getRequestedOrientation();
        mNormalParent.removeView(this);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mFullScreen = true;
        resumeAfterMove(position, playing);
        mController.onFullScreenChanged(true);
    }

    void exitFullScreen() {
        Activity activity = activity();
        if (!mFullScreen || activity == null) {
            return;
        }
        int position = mVideoView.getCurrentPosition();
        boolean playing = isPlaying();
        ((ViewGroup) getParent()).removeView(this);
        mNormalParent.addView(this, mNormalIndex, mNormalParams);
        activity.setRequestedOrientation(mNormalOrientation);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mFullScreen = false;
        resumeAfterMove(position, playing);
        mController.onFullScreenChanged(false);
    }

    /**
     * Moving the view recreates the VideoView's surface, which drops the media player; reopen the
     * video at the same position.
     */
    private void resumeAfterMove(int position, boolean playing) {
        if (mState == STATE_IDLE || mState == STATE_ERROR || mState == STATE_COMPLETED) {
            return;
        }
        mVideoView.setVideoURI(Uri.parse(mUrl), mHeaders);
        mVideoView.seekTo(position);
        if (playing) {
            mVideoView.start();
        }
    }

    /**
     * Stops playback, leaves full screen and shows the controller's start screen again.
     */
    void release() {
        mVideoView.stopPlayback();
        setState(STATE_IDLE);
        if (mFullScreen) {
            exitFullScreen();
        }
    }

    private void setState(int state) {
        mState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
