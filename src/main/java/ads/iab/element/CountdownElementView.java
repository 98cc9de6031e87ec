/*
 * Shows a countdown as one of three views, chosen by the style string: "text" or "text-reverse"
 * gives a text countdown, "circular" or "circular-reverse" gives a circle, and anything else gives
 * a line. resolveStyle picks the matching base style and createView builds the view for it.
 * updateCountdown maps the caller's percentage and seconds onto whichever view exists, and counts
 * down instead of up when the style string ends in "reverse".
 */
package ads.iab.element;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.iab.utils.IabElementStyle;
import com.explorestack.iab.vast.view.CircleCountdownView;
import com.explorestack.iab.vast.view.LinearCountdownView;
import com.explorestack.iab.vast.view.TextCountdownView;

/**
 * A countdown element shown as text, a circle or a line depending on its style.
 */
public final class CountdownElementView extends IabElementView<View> {

    public CountdownElementView() {
        super(null);
    }

    @NonNull
    @Override
    public final View createView(@NonNull Context context, @NonNull IabElementStyle style) {
        if ("text".equals(style.getStyle()) || "text-reverse".equals(style.getStyle())) {
            return new TextCountdownView(context);
        }
        if ("circular".equals(style.getStyle()) || "circular-reverse".equals(style.getStyle())) {
            return new CircleCountdownView(context);
        }

        // Any other style string, null included, falls through to the linear bar.
        return new LinearCountdownView(context);
    }

    @NonNull
    @Override
    public final IabElementStyle resolveStyle(@NonNull Context context,
                                              @Nullable IabElementStyle customStyle) {
        if (customStyle != null) {
            if ("text".equals(customStyle.getStyle()) || "text-reverse".equals(customStyle.getStyle())) {
                return ElementStyles.smallTextStyle;
            }
            if ("circular".equals(customStyle.getStyle()) || "circular-reverse".equals(customStyle.getStyle())) {
                return ElementStyles.outlinedCircularStyle;
            }
        }
        // A null custom style also ends up here, and show then overlays the custom style on this
        // base.
        return ElementStyles.linearStyle;
    }

    public final void updateCountdown(float intervalPercentage, int elapsedSeconds, int totalSeconds) {
        // style stays null until show has run and again after hide, so calls outside that window
        // do nothing.
        if (style == null) {
            return;
        }
        boolean isReverse = style.getStyle() != null && style.getStyle().endsWith("reverse");
        if (view instanceof TextCountdownView) {
            TextCountdownView textView = (TextCountdownView) view;
            if (totalSeconds == 0) {
                textView.setText("");
            } else {
                // Reverse shows the seconds left and forward shows the seconds gone, never less
                // than 1. With a total of 10 and 3 elapsed, reverse shows 7 and forward shows 3;
                // at 10 elapsed, reverse gives max(1, 0) = 1.
                textView.setRemaining(Math.max(1, isReverse ? totalSeconds - elapsedSeconds : elapsedSeconds));
            }
        } else if (view instanceof CircleCountdownView) {
            CircleCountdownView countdownView = (CircleCountdownView) view;
            if (isReverse) {
                // Reverse passes the percentage unchanged, with the seconds left as the label, or
                // 0 when the total is 0.
                countdownView.changePercentage(intervalPercentage, totalSeconds != 0 ? Math.max(1, totalSeconds - elapsedSeconds) : 0);
            } else {
                // Forward mode inverts the percentage (30 in gives 70) and labels it with the
                // elapsed seconds.
                countdownView.changePercentage(100 - intervalPercentage, elapsedSeconds);
            }
        } else if (view instanceof LinearCountdownView) {
            ((LinearCountdownView) view).changePercentage(isReverse ? 100 - intervalPercentage : intervalPercentage);
        }
    }
}
