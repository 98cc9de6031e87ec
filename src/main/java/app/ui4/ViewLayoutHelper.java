package app.ui4;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ad.bidding.AdDescriptor;

import app.util5.Utils;

/**
 * Helper class responsible for adjusting the layout dimensions of a view
 * to match creative dimensions or size constraints.
 */
public final class ViewLayoutHelper {

    /**
     * Fits the given view to match the dimensions of a provided reference view and ad descriptor.
     * The view will be constrained within the width and height specified in the ad descriptor,
     * but will not exceed the bounds of the provided creative view.
     *
     * @param target         The {@link View} to be resized and positioned.
     * @param creativeView   The {@link View} representing the creative container, used as a size reference.
     * @param adDescriptor   The {@link AdDescriptor} containing size constraints (in dp).
     */
    public static void fitViewToCreative(@NonNull View target, @NonNull View creativeView, @NonNull AdDescriptor adDescriptor) {
        // Descriptor sizes are in dp, but view sizes are in px, so convert before comparing.
        int pxWidth = Utils.dpToPx(adDescriptor.getWidth());
        int pxHeight = Utils.dpToPx(adDescriptor.getHeight());
        // Size is capped by both the descriptor and the creative view. Example: 320dp at density 2
        // gives 640px; with a 600px-wide creative, the width is 600. Before layout, getWidth()
        // returns 0.
        int maxWidth = Math.min(pxWidth, creativeView.getWidth());
        int maxHeight = Math.min(pxHeight, creativeView.getHeight());
        // FrameLayout.LayoutParams expects the target's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(maxWidth, maxHeight);
        params.gravity = Gravity.CENTER;
        target.setLayoutParams(params);
        target.setBackgroundColor(creativeView.getResources().getColor(android.R.color.white));
    }
}
