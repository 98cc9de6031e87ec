/*
 * Plays a looping video from a file path onto this SurfaceView through a MediaPlayer, and fades in
 * companion views once the player is prepared. play() builds a fresh player and prepares it
 * asynchronously. The surface callbacks attach the display when the surface appears and stop
 * playback when it is destroyed. isCreate links the two paths, so the display gets set whichever
 * of play() and surfaceCreated runs first. pause() halts the player, and stopPlay() releases a
 * player this view created but only resets one handed in through setmMediaPlayer.
 */
package com.mx.evnelia.pro.ringtone.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.mx.evnelia.pro.R;

import java.io.IOException;

public class CustomSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Becomes true only when the prepared listener starts the player, and pause and stopPlay set
     * it back to false.
     */
    private boolean isPlaying;
    private String videoPath;
    private MediaPlayer mMediaPlayer;
    // True for the player play() made. One handed in by setmMediaPlayer stays its owner's to release.
    private boolean ownsPlayer;

    /**
     * True from surfaceCreated until surfaceDestroyed.
     */
    private boolean isCreate = false;

    private Bitmap tmpBitmap = null;

    private RelativeLayout operationLayout;
    private View showPart;

    public void setOperationLayout(RelativeLayout operationLayout) {
        this.operationLayout = operationLayout;
    }

    public void setShowPart(View showPart) {
        this.showPart = showPart;
    }

    /**
     * This view never releases a player handed in here. The next play() stops and resets it, then
     * replaces it with a new player.
     */
    public void setmMediaPlayer(MediaPlayer mMediaPlayer) {
        this.mMediaPlayer = mMediaPlayer;
        this.ownsPlayer = false;
    }

    public CustomSurfaceView(Context context) {
        this(context, null);
    }

    public CustomSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        isPlaying = false;
    }

    /**
     * Public entry to stopPlay: it stops the player, releases or resets it, and hides the
     * operation layout.
     */
    public void stop() {
        stopPlay();
    }

    /**
     * The player is kept here, but play() always builds a new player, so playing again starts the
     * video over rather than resuming this one.
     */
    public void pause() {
        // vaguePart gets the same fade-in animation here as when playback starts.
        Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.vague_in_animation);

        if(vaguePart!=null){
            vaguePart.startAnimation(animation);
        }
        if(operationLayout!=null){
            operationLayout.setVisibility(INVISIBLE);
        }
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.pause();
            isPlaying = false;
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }



    public void play() {
        Log.d("jdoe","surfaceView"+this.getHolder().getSurface().toString()+"执行播放");
        // Any earlier player is stopped, released (or reset, if handed in) and dropped first, so each
        // view drives at most one player.
        if (this.mMediaPlayer != null) {
            stopPlay();
        }
        this.mMediaPlayer =  new MediaPlayer();
        this.ownsPlayer = true;
        this.mMediaPlayer.setLooping(true);
        try {
            // An IOException from setDataSource is only printed. prepareAsync is then skipped, so
            // the prepared listener below is attached but never runs.
            this.mMediaPlayer.setDataSource(this.videoPath);
            this.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The display is attached here only if the surface already exists. If play() runs before
            // surfaceCreated, surfaceCreated attaches it.
            if(this.isCreate){
                this.mMediaPlayer.setDisplay(this.getHolder());
            }
            // Scales the video to fill the view and crops whatever overflows.
            this.mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            // Returns immediately, and playback starts only in the prepared listener below.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Because the error listener returns true, MediaPlayer treats every error as handled and
        // does not call a completion listener afterwards.
        this.mMediaPlayer.setOnErrorListener(new SilentErrorListener());
        this.mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
            Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.vague_in_animation);

            if(vaguePart!=null){
                vaguePart.startAnimation(animation);
            }

            // One animation object runs on both views, and its end listener is what makes
            // operationLayout visible.
            Animation animation1 = AnimationUtils.loadAnimation(getContext(),R.anim.show_in_animation);

            if(operationLayout!=null){
                operationLayout.startAnimation(animation1);
            }
            if(showPart!=null){
                showPart.startAnimation(animation1);
            }

            animation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // the animation may run on showPart alone when no operation layout is set
                    if(operationLayout!=null){
                        operationLayout.setVisibility(VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mMediaPlayer.start();
            isPlaying = true;
        });

    }


    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        Log.d("jdoe","surfaceView"+holder.getSurface().toString()+"创建了");
        // Marks the surface as ready, so a later play() attaches the display itself.
        this.isCreate = true;
        if (this.mMediaPlayer != null) {
            // Covers the case where play() ran before the surface existed.
            this.mMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        Log.d("jdoe","surfaceView"+holder.getSurface().toString()+"改变");

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        Log.d("jdoe","surfaceView"+holder.getSurface().toString()+"销毁");
        // Playback stops while this callback runs, before the surface it draws on is gone.
        stopPlay();
        this.isCreate = false;
    }


    /**
     * Does nothing to the player when there is none, but still hides operationLayout.
     */
    private void stopPlay() {
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.stop();
            if (ownsPlayer) {
                this.mMediaPlayer.release();
            } else {
                this.mMediaPlayer.reset();
            }
            // Dropping the reference means a later pause() finds no player, and a later play() has
            // nothing to stop.
            this.mMediaPlayer = null;
            isPlaying = false;
        }
        if(this.operationLayout!=null){
            this.operationLayout.setVisibility(INVISIBLE);
        }

    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }


    /**
     * Optional view that gets the fade-in animation both on prepare and on pause; when it is null
     * that animation is skipped.
     */
    private View vaguePart;

    public void setVaguePart(View vaguePart) {
        this.vaguePart = vaguePart;
    }
}
