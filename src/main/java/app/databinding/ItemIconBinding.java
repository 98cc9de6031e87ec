/*
 * Keeps five views of one layout: a ConstraintLayout root, an ImageView and three TextViews. They
 * come either from inflate or from a caller passing them to the constructor, and getRoot returns
 * the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mx.evnelia.pro.R;

public final class ItemIconBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * tileValueBelow fills valueText and tileValueFront fills subtitleText. Both are TextViews, so the
     * argument order alone decides which is which.
     */
    public ItemIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tileImage, @NonNull TextView tileTitle, @NonNull TextView tileValueBelow, @NonNull TextView tileValueFront) {
        this.rootLayout = rootView;
        this.icon = tileImage;
        this.titleText = tileTitle;
        this.valueText     = tileValueBelow;
        this.subtitleText = tileValueFront;
    }

    /** The full-screen-intent prompt (PermissionDialog2). */
    @NonNull
    public static ItemIconBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attachToRoot is false, so the new root is attached to nothing and
        // the caller must add it where needed.
        View root = inflater.inflate(R.layout.item_icon, null, false);
        // The root must be a ConstraintLayout or the cast throws. findViewById results are passed
        // in unchecked, so a missing id puts null into a @NonNull field, and a view of another
        // class fails with ClassCastException.
        return new ItemIconBinding((ConstraintLayout) root, root.findViewById(R.id.icon),
                root.findViewById(R.id.title_text), root.findViewById(R.id.value_text),
                root.findViewById(R.id.subtitle_text));
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
