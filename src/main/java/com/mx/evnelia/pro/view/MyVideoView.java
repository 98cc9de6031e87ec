/*
 * Video view whose measured size comes straight from the parent's specs, so it takes the space it
 * is given instead of a size computed from the video.
 */
package com.mx.evnelia.pro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

public class MyVideoView extends VideoView {
    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY and the current size for
        // UNSPECIFIED, which is 0 before the first layout.
        int width = View.getDefaultSize(getWidth(), widthMeasureSpec);
        int height = View.getDefaultSize(getHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
