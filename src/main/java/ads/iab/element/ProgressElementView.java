/*
 * Shows a circular progress bar on a fixed dot base style, with no click listener, and leaves
 * placement, reuse and removal to the base class.
 */
package ads.iab.element;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.iab.utils.CircularProgressBar;
import com.explorestack.iab.utils.IabElementStyle;

public final class ProgressElementView extends IabElementView {

    public ProgressElementView() {
        super(null);
    }

    @NonNull
    @Override
    public final View createView(@NonNull Context context, @NonNull IabElementStyle style) {
        return new CircularProgressBar(context);
    }

    @NonNull
    @Override
    public final IabElementStyle resolveStyle(@NonNull Context context,
                                              @Nullable IabElementStyle customStyle) {
        // Every call returns the same base style, and show overlays any custom style on it.
        return ElementStyles.dotStyle;
    }

}
