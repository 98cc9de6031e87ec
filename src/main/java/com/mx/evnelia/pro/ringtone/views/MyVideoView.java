/*
 * A VideoView that fills whatever space its parent offers instead of keeping the video's aspect
 * ratio. It also hides an optional mask view when playback starts and shows it again on pause. The
 * mask, and the animation played on it at start, are supplied through setters.
 */
package com.mx.evnelia.pro.ringtone.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.VideoView;

public class MyVideoView extends VideoView {

    private int width;
    private int height;
    private View mask;
    private Animation animation;

    public MyVideoView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getDefaultSize with a minimum of 0 returns the spec size for AT_MOST and EXACTLY and 0
        // for UNSPECIFIED, and the result overrides the aspect-fitted size VideoView has just
        // measured.
        int w = View.getDefaultSize(0, widthMeasureSpec);

        int h = View.getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(w, h);
    }

    /**
     * Sets a measured size directly, but the next measure pass replaces it with the result of
     * onMeasure.
     */
    public void setMeasure(int width,int height){

        this.width = width;
        this.height = height;
        setMeasuredDimension(width, height);

    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void start() {

        // When a mask is set, it gets the start animation and is hidden before playback begins.
        if(mask != null){
            mask.startAnimation(animation);
            mask.setVisibility(INVISIBLE);
        }

        super.start();

    }

    @Override
    public void pause() {
        super.pause();

        // The mask is shown again right away, with no animation.
        if(mask != null)
            mask.setVisibility(VISIBLE);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(l);
    }

    public void setMask(View mask) {
        this.mask = mask;
    }

    public void setPlayAnimation(Animation animation) {
        this.animation = animation;
    }
}
