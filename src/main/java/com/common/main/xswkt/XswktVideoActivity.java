/*
 * Plays one video taken from intent extras with the JZVideo player, loads its cover into the
 * player's thumbnail with Glide, and shows the title and description below. Playback follows the
 * activity: it pauses in onPause, all videos are released in onDestroy, and back goes to the
 * player first.
 */
package com.common.main.xswkt;

import android.os.Bundle;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.common.common.activity.MainContentActivity;
import com.jz.yunfan.R;

/**
 * 视频详情：播放 extra "videourl"，封面 "videlimg"，下面显示标题 "videotitle" 和简介 "videodes"
 */
public class XswktVideoActivity extends MainContentActivity {

    private JZVideoPlayerStandard videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_xswkt_video);
        String videoUrl = getIntent().getStringExtra("videourl");
        String videoImg = getIntent().getStringExtra("videlimg");
        String videoTitle = getIntent().getStringExtra("videotitle");
        String videoDes = getIntent().getStringExtra("videodes");
        title.setText("视频详情");

        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.xswkt_videoplayer);
        // SCREEN_WINDOW_NORMAL sets the player up inline in the layout rather than full screen.
        videoPlayer.setUp(videoUrl, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, videoTitle);
        Glide.with(this).load(videoImg).into(videoPlayer.thumbImageView);
        ((TextView) findViewById(R.id.xswkt_video_title)).setText(videoTitle);
        ((TextView) findViewById(R.id.xswkt_video_des)).setText(videoDes);
        // Called at once, since nothing here waits on a network request before the screen is
        // ready.
        updateSuccessView();
    }

    @Override
    public void onBackPressed() {
        // leaves full screen first
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayerStandard.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JZVideoPlayerStandard.releaseAllVideos();
    }
}
