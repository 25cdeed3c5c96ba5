/*
 * Plays one audio source from a path or URL, with a play/pause button, a seek bar and an optional
 * delete button. initUrl resets the shared MediaPlayer and sets its source. The first button press
 * prepares the player asynchronously, and onPrepared then starts playback and sizes the seek bar
 * in milliseconds; later presses start or pause it directly. Each play starts a Mythred thread
 * that copies the playback position into the seek bar once a second until playback stops. A
 * finished track resets the icon and progress, dragging the seek bar seeks the player, and
 * releasePlayer frees the player and drops the reference.
 */
package com.syrolia.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jz.yunfan.R;

import java.io.IOException;

public class MyVoicePlayer extends LinearLayout {
    @BindView(R.id.myvoiceplayer_action)
    ImageView myvoiceplayerAction;
    @BindView(R.id.myvoiceplayer_seekbar)
    SeekBar myvoiceplayerSeekbar;
    @BindView(R.id.myvoiceplayer_content)
    LinearLayout myvoiceplayerContent;
    LinearLayout mqsdDetailVoiceContent;
    @BindView(R.id.myvoiceplayer_delete)
    ImageView myvoiceplayerDelete;

    private Mythred mythred;
    private MediaPlayer mediaPlayer;
    /**
     * Set on the first play and not cleared elsewhere in this class, so later plays call start
     * instead of prepareAsync.
     */
    boolean isPrepare=false;
    public MyVoicePlayer(Context context) {
        super(context);
        initView(context);
    }

    public MyVoicePlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context contextPar) {
        View.inflate(contextPar, R.layout.view_myvoiceplayer, this);
        ButterKnife.bind(this);
        // The button starts in the play state; it switches to pause only once playback is
        // requested.
        myvoiceplayerAction.setImageResource(android.R.drawable.ic_media_play);
        mediaPlayer=new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                myvoiceplayerAction.setImageResource(android.R.drawable.ic_media_pause);
                int lengthoftime = mediaPlayer.getDuration();
                // The seek bar works in milliseconds, so its max is the track duration and its
                // progress value can go straight to seekTo.
                myvoiceplayerSeekbar.setMax(lengthoftime);
                mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        // The division happens first: a 12345 ms track at 50 percent gives
                        // 12345/100 = 123, times 50 = 6150 ms of secondary progress.
                        int secendProssed=mediaPlayer.getDuration()/100*percent;
                        myvoiceplayerSeekbar.setSecondaryProgress(secendProssed);
                    }
                });
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Dropping the reference does not stop the thread; the thread exits by itself once
                // it sees that the player is not playing.
                mythred=null;

                myvoiceplayerAction.setImageResource(android.R.drawable.ic_media_play);
                myvoiceplayerSeekbar.setProgress(0);
            }
        });
        myvoiceplayerSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progess = myvoiceplayerSeekbar.getProgress();
                // Seeks only when the user lets go of the thumb, not on each progress change,
                // using the millisecond progress value.
                mediaPlayer.seekTo(progess);
            }
        });
    }

    /**
     * The position is stored as the delete button's tag, so a listener shared by several players
     * can read which one was clicked.
     */
    public void setOnDelectClickListener(Integer position, OnClickListener mOnClickListener){
        myvoiceplayerDelete.setVisibility(VISIBLE);
        myvoiceplayerDelete.setTag(position);
        myvoiceplayerDelete.setOnClickListener(mOnClickListener);
    }
    /**
     * reset returns the player to the idle state required before setDataSource. An IOException is
     * only printed, and the player is then left without a source.
     */
    public void initUrl(String path){
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface OnVoicePlayListener {
        void OnVoicePlay();
    }

    public OnVoicePlayListener mOnVoicePlayListener;

    @OnClick(R.id.myvoiceplayer_action)
    public void onViewClicked() {
        if (mediaPlayer!=null){
            if (mediaPlayer.isPlaying()){
                mediaPlayer.pause();
                myvoiceplayerAction.setImageResource(android.R.drawable.ic_media_play);
            }else {
                if (!isPrepare){
                    // Only the first play prepares the player; onPrepared then starts playback.
                    // Later plays start the prepared player directly.
                    mediaPlayer.prepareAsync();
                    isPrepare=true;
                }else {
                    mediaPlayer.start();
                }

                // A new progress thread is started on every play, including a resume after pause.
                mythred=new Mythred();
                mythred.start();
                myvoiceplayerAction.setImageResource(android.R.drawable.ic_media_pause);
                if (mOnVoicePlayListener != null) {
                    mOnVoicePlayListener.OnVoicePlay();
                }
            }
        }
    }

    /**
     * After this call mediaPlayer is null, and onViewClicked does nothing because of its null
     * check.
     */
    public void releasePlayer (){
        if (mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }

    class Mythred extends Thread{
        @Override
        public void run() {
            super.run();
            // Each pass sets the progress, sleeps one second, then checks isPlaying; the loop ends
            // at the first check after a pause or completion.
            while (myvoiceplayerSeekbar.getProgress()<=myvoiceplayerSeekbar.getMax()){

                int currentPostion = mediaPlayer.getCurrentPosition();
                myvoiceplayerSeekbar.setProgress(currentPostion);
                SystemClock.sleep(1000);
                if (mediaPlayer!=null&&mediaPlayer.isPlaying()){
                    continue;
                }else {
                    break;
                }

            }



        }
    }

    /**
     * The listener is called whenever playback is requested from the button, both on the first
     * prepare and on a resume.
     */
    public void setOnVoicePlayListener(OnVoicePlayListener onVoicePlayListenerPar) {
        mOnVoicePlayListener = onVoicePlayListenerPar;
    }

}
