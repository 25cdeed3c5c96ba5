// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which the Maven registry does not serve. A
// plain player: android.widget.VideoView (MediaPlayer) under a simple controller overlay.
package com.xiao.nicevideoplayer;

/**
 * Tracks the one player that is playing, so starting another one releases it.
 */
public class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager sInstance;

    private NiceVideoPlayer mVideoPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer videoPlayer) {
        if (mVideoPlayer != videoPlayer) {
            releaseNiceVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    /**
     * Back key handling: a player in full screen goes back to its place and the key is consumed
     * (true); otherwise false.
     */
    public boolean onBackPressd() {
        // The library also leaves its tiny-window mode here; this stub has no such mode.
        if (mVideoPlayer != null && mVideoPlayer.isFullScreen()) {
            mVideoPlayer.exitFullScreen();
            return true;
        }
        return false;
    }
}
