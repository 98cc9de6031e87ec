/*
 * Holds three views, a LinearLayout root, a RelativeLayout and a plain View, each assigned once by
 * the constructor. getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLinearBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * horizontalScrollView fills divider, which is typed only as View, and dialogContainer fills
     * contentLayout. The root is the first argument.
     */
    public ItemLinearBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout dialogContainer, @NonNull View horizontalScrollView) {
        this.  rootLayout = rootView;
        this.contentLayout  = dialogContainer;
        this.     divider = horizontalScrollView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.  rootLayout;
    }
}
