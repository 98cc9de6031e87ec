/*
 * Holds a ConstraintLayout root and two TextViews. They are created either by inflate from
 * R.layout.item_simple or by a caller supplying the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mx.evnelia.pro.R;

public final class ItemSimpleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    public ItemSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
        this.rootLayout = rootView;
        this.titleText = tvTitle;
        this.valueText   = tvValue;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    /** The confirm dialog (ConfirmDialog): titleText cancels, valueText confirms. */
    @NonNull
    public static ItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must place the
        // returned root.
        View view = inflater.inflate(R.layout.item_simple, null, false);
        // The views come from ids titleText and valueText, in that order. A missing id is passed
        // on as null, and a root that is not a ConstraintLayout makes the cast throw.
        return new ItemSimpleBinding((ConstraintLayout) view, view.findViewById(R.id.titleText),
                view.findViewById(R.id.valueText));
    }
}
