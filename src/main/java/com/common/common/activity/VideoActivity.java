/*
 * The listeners are registered before setVideoPath so that preparation and errors reach them.
 * Playback starts only once the media is prepared, pauses in onPause and is stopped in onDestroy.
 */
package com.common.common.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.common.common.utils.Utils;
import com.jz.yunfan.R;

/**
 * Plays the video of the "videoPath" extra, a local file path or an http(s) address, with the
 * standard playback controls. The screen closes when the video cannot be played.
 */
public class VideoActivity extends Activity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        String videoPath = getIntent().getStringExtra("videoPath");

        videoView = (VideoView) findViewById(R.id.video_view);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starting here rather than right after setVideoPath waits until the source, which
                // may be remote, is ready.
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Utils.showToast(VideoActivity.this, "视频无法播放");
                finish();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });
        videoView.setVideoPath(videoPath);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing keeps the video from running on while the screen is hidden.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
