/*
 * Builds and updates the countdown element. A style named "text" yields a text countdown, while
 * any other style, including null, maps to the circular one. updateProgress then sends progress to
 * whichever kind of view exists.
 */
package ads.iab.element;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.iab.utils.IabElementStyle;
import com.explorestack.iab.vast.view.CircleCountdownView;
import com.explorestack.iab.vast.view.TextCountdownView;

public final class CountdownViewFactory extends IabElementView<View> {

    public CountdownViewFactory() {
        super(null);
    }

    @NonNull
    @Override
    public final IabElementStyle resolveStyle(@NonNull Context context, @Nullable IabElementStyle style) {
        if (!(style != null && "text".equals(style.getStyle()))) {
            return ElementStyles.circularStyle;
        }

        return ElementStyles.textStyle;
    }

    @NonNull
    @Override
    public final View createView(@NonNull Context context, @NonNull IabElementStyle style) {
        if ("text".equals(style.getStyle())) {
            return new TextCountdownView(context);
        }

        return new CircleCountdownView(context);
    }

    /**
     * Does nothing when the view is unset or of neither type, since instanceof is false for null.
     */
    public final void updateProgress(int realProgress, int remainingTime) {
        if (view instanceof TextCountdownView) {
            TextCountdownView textCountdownView = (TextCountdownView) view;
            // A remaining time of zero clears the text rather than showing a zero.
            if (remainingTime == 0) {
                textCountdownView.setText("");
            } else {
                textCountdownView.setRemaining(remainingTime);
            }
        } else if (view instanceof CircleCountdownView) {
            ((CircleCountdownView) view).changePercentage(realProgress, remainingTime);
        }
    }
}
