/*
 * Holds a drawer screen's parts: a DrawerLayout root, a content ConstraintLayout, a FrameLayout
 * container, an avatar image, a Lottie animation view, and two nested binding objects. Objects are
 * built only through the constructor, so the caller supplies every part. getRoot returns the
 * DrawerLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class MainDrawerBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final ImageView imageAvatar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout contentConstraint;

    /**
     * headerPanel is a ToolbarPanelBinding, not a view; its panels, logo and root are reached
     * through its own fields.
     */
    @NonNull
    public final ToolbarPanelBinding headerPanel;

    @NonNull
    public final ItemLinearBinding contentNavigationView;

    /**
     * The parameter order differs from the field order: the nested contentNavigationView comes
     * right after the root, and headerPanel comes last.
     */
    public MainDrawerBinding(@NonNull DrawerLayout rootView,
            @NonNull ItemLinearBinding contentNavigationView,
            @NonNull ConstraintLayout contentConstraint, @NonNull FrameLayout container,
            @NonNull ImageView imageAvatar, @NonNull LottieAnimationView lottieView,
            @NonNull ToolbarPanelBinding headerPanel) {
        this.rootView = rootView;
        this.lottieView = lottieView;
        this.imageAvatar = imageAvatar;
        this.container = container;
        this.contentConstraint = contentConstraint;
        this.headerPanel = headerPanel;
        this.contentNavigationView = contentNavigationView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
