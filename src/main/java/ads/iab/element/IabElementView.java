/*
 * Base for an on-screen ad element that holds at most one child view and the style applied to it.
 * show resolves a base style from the subclass, overlays the caller's style and places the view in
 * a FrameLayout or RelativeLayout parent. It reuses the view while the style string stays the same
 * and replaces it when the string changes. hide detaches the view and clears both view and style,
 * so the next show builds a new one. hideRunnable and hideListener fade the view out and make it
 * unclickable once it is fully transparent, and resetView undoes that fade.
 */
package ads.iab.element;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.iab.utils.IabElementStyle;

/**
 * A base class for iab elements like a countdown, a progress indicator
 * or a "Learn more" button.
 */
public abstract class IabElementView<T extends View> {

    /**
     * Set on every view this element creates, on each show; may be null.
     */
    @Nullable
    public final View.OnClickListener clickListener;
    @Nullable
    public T view;
    /**
     * The style last applied by show; it is null whenever view is null, and its style string
     * decides whether the view can be reused.
     */
    @Nullable
    public IabElementStyle style;
    public boolean hidePending = false;

    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hidePending = false;
            // Does nothing after hide, since both fields are then null.
            if (view != null && style != null) {
                view.animate()
                        .alpha(0f)
                        .setDuration(400)
                        .setListener(hideListener)
                        .withLayer();
            }
        }
    };
    public final AnimatorListenerAdapter hideListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            animation.removeAllListeners();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (view != null) {
                // The view stays clickable only while some opacity remains, so after the 400 ms
                // fade to 0 it no longer takes clicks.
                view.setClickable(view.getAlpha() != 0f);
            }
        }
    };

    public IabElementView(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void show(@NonNull Context context,
                           @NonNull ViewGroup parentView,
                           @Nullable IabElementStyle customStyle) {
        // Resolve and copy base style with custom one
        final IabElementStyle newStyle =
                resolveStyle(context, customStyle).copyWith(customStyle);

        // If style was hidden, skip display process
        if (!newStyle.isVisible()) {
            // An invisible style removes any existing view rather than keeping it around hidden.
            hide();
            return;
        }

        ViewGroup.MarginLayoutParams layoutParams;
        if (parentView instanceof FrameLayout) {
            FrameLayout.LayoutParams frameLayoutParams =
                    new FrameLayout.LayoutParams(createLayoutParams(context, newStyle));
            layoutParams = frameLayoutParams;
            newStyle.applyAlignment(frameLayoutParams);
        } else if (parentView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams relativeLayoutParams =
                    new RelativeLayout.LayoutParams(createLayoutParams(context, newStyle));
            layoutParams = relativeLayoutParams;
            newStyle.applyRelativeAlignment(relativeLayoutParams);
        } else {
            // Only these two parents are handled, because alignment is applied through their own
            // LayoutParams types.
            throw new IllegalArgumentException("Parent should be instance of FrameLayout or RelativeLayout");
        }
        // Margins go on either kind of params after alignment is set.
        newStyle.applyMargin(context, layoutParams);

        // Add to a parent view if it hasn't been attached yet or view style has been changed
        if (view == null || style == null || !TextUtils.equals(style.getStyle(), newStyle.getStyle())) {
            // The old view is removed first, so two views of different kinds are never attached at
            // once.
            hide();
            view = createView(context, newStyle);
            parentView.addView(view, layoutParams);
        } else {
            // A reused view gets the new placement and is made visible again, in case
            // setViewVisibility hid it.
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
        }

        // Apply basic style properties
        view.setAlpha(newStyle.getOpacity());
        newStyle.applyPadding(context, view);
        view.setOnClickListener(clickListener);
        // Stored only after the view is set up, so the next show compares against this style
        // string.
        style = newStyle;

        if (view instanceof StyleAware) {
            ((StyleAware) view).setStyle(newStyle);
        }

        // Hook that lets subclasses fill in content, run after the style is applied on every show.
        onStyleApplied(view, newStyle);
    }

    public void onStyleApplied(@NonNull View view, @NonNull IabElementStyle newStyle) {
    }

    public final boolean hasView() {
        return view != null;
    }

    public final void hide() {
        if (view != null) {
            // Cancels the fade and its queued runnable before detaching, so neither acts on a view
            // this element no longer holds.
            resetView();
            ViewUtils.removeFromParent(view);
            view = null;
            style = null;
        }
    }

    public final void bringToFront() {
        if (view != null) {
            view.bringToFront();
        }
    }

    public final void setViewVisibility(int visibility) {
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    @NonNull
    public abstract T createView(@NonNull Context context, @NonNull IabElementStyle style);

    @NonNull
    public abstract IabElementStyle resolveStyle(@NonNull Context context,
                                                 @Nullable IabElementStyle customStyle);

    public final ViewGroup.MarginLayoutParams createLayoutParams(@NonNull Context context,
                                                                 @NonNull IabElementStyle newStyle) {
        // Width and height come from the merged style, resolved against the context.
        return new ViewGroup.MarginLayoutParams(
                newStyle.getWidth(context),
                newStyle.getHeight(context));
    }

    /**
     * Cancels a pending fade-out and restores the view's clickability and opacity.
     */
    public final void resetView() {
        hidePending = false;
        if (view != null && style != null) {
            // The running fade is cancelled before alpha is restored, otherwise it would keep
            // pulling alpha toward 0.
            view.animate().cancel();
            // Also drops a fade that was queued but has not started yet.
            view.removeCallbacks(hideRunnable);
            view.setClickable(true);
            view.setAlpha(style.getOpacity());
        }
    }
}
