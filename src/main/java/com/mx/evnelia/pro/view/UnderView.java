package com.mx.evnelia.pro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of the charging animation's overlay (player_overlay, PlayerOverlayBinding): a plain
 * frame that holds the video and the info rows above it.
 */
public class UnderView extends FrameLayout {
    public UnderView(Context context) {
        super(context);
    }

    public UnderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
