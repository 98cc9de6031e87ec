/*
 * Binds a card layout with two icons and four text views under a ConstraintLayout root. inflate
 * reads R.layout.item_card and looks children up by snake_case ids such as icon_left, which differ
 * from the camelCase field names. It then hands them to the constructor in the constructor's
 * alternating order.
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

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Images and texts alternate in this order: iconLeft, titleText, iconRight, labelText,
     * valueText, noteText. Same-typed arguments can be swapped without a compile error.
     */
    public ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconLeft,
            @NonNull TextView titleText, @NonNull ImageView iconRight,
            @NonNull TextView labelText, @NonNull TextView valueText,
            @NonNull TextView noteText) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.titleText = titleText;
        this.iconRight = iconRight;
        this.labelText = labelText;
        this.valueText = valueText;
        this.noteText = noteText;
    }

    /** The onboarding's notification step (PermissionRequestTestActivity). */
    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.item_card, null, false);
        // Each findViewById call sits in the position of the matching constructor parameter.
        // Reordering these calls without reordering the parameters would bind the wrong views, and
        // the shared types would hide it from the compiler.
        return new ItemCardBinding((ConstraintLayout) root, root.findViewById(R.id.icon_left),
                root.findViewById(R.id.title_text), root.findViewById(R.id.icon_right),
                root.findViewById(R.id.label_text), root.findViewById(R.id.value_text),
                root.findViewById(R.id.note_text));
    }

    /**
     * Returns the ConstraintLayout root that inflate cast from the inflated view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
