/*
 * Holds a ConstraintLayout root and two TextViews, either inflated from R.layout.item_text by
 * inflate or passed in by the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mx.evnelia.pro.R;

public final class ItemTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * tvWallpaperTitle fills titleText and tvWallpaperValue fills subtitleText. Both are
     * TextViews, so argument order alone decides which is which.
     */
    public ItemTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvWallpaperTitle, @NonNull TextView tvWallpaperValue) {
        this.rootLayout = rootView;
        this.titleText = tvWallpaperTitle;
        this.subtitleText = tvWallpaperValue;
    }

    /** The battery-optimisation prompt (PermissionIgnoringBatteryOptimizationsDialog). */
    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.item_text, null, false);
        // title_text and subtitle_text are looked up with findViewById and passed on unchecked, so
        // a missing id yields a null field. The root is cast and must be a ConstraintLayout.
        return new ItemTextBinding((ConstraintLayout) root, root.findViewById(R.id.title_text),
                root.findViewById(R.id.subtitle_text));
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
