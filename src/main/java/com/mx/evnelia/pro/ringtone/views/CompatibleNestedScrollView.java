/*
 * Extends NestedScrollView so other code can react to scrolling without subclassing it again.
 * After the base class handles each scroll change, the view calls an optional
 * ScrollChangeListener.
 */
package com.mx.evnelia.pro.ringtone.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.callback.ScrollChangeListener;

import org.jetbrains.annotations.NotNull;

public class CompatibleNestedScrollView extends NestedScrollView {
    /**
     * Stays null until setCustomScrollViewListener is called, and while it is null scrolling
     * notifies nobody.
     */
    private ScrollChangeListener customScrollViewListener;

    public CompatibleNestedScrollView(@NonNull @NotNull Context context) {
        super(context);
    }

    public CompatibleNestedScrollView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatibleNestedScrollView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener, and passing null turns notifications off.
     */
    public void setCustomScrollViewListener(ScrollChangeListener customScrollViewListener) {
        this.customScrollViewListener = customScrollViewListener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The callback gets no offsets, so a listener that needs the position must read it from
        // this view, for example with getScrollY.
        if (customScrollViewListener != null) {
            customScrollViewListener.onScrollChanged();
        }
    }
}
