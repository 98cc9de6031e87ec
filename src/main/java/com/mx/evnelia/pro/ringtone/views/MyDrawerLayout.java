/*
 * A DrawerLayout that rewrites both incoming measure specs to EXACTLY, keeping their sizes, before
 * the base class measures.
 */
package com.mx.evnelia.pro.ringtone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

public class MyDrawerLayout extends DrawerLayout {
    public MyDrawerLayout(@NonNull Context context) {
        super(context);
    }

    public MyDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // DrawerLayout insists on EXACTLY specs, so an AT_MOST or UNSPECIFIED mode, as with
        // wrap_content or a scrolling parent, is replaced here. For example, AT_MOST 1080 becomes
        // EXACTLY 1080, and the layout takes the full size it is offered.
        int width = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY);

        int height = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY);

        super.onMeasure(width, height);
    }
}
