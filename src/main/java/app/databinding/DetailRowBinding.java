/*
 * Holds the views of a row: a ConstraintLayout root, a title, a value and a notes text, and a
 * divider above and below them. Objects are built only through the constructor, so the caller
 * finds each view and passes it in; getRoot hands back the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cardTitle;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView labelNotes;

    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView labelValue;

    /**
     * The order is root, top divider, title, bottom divider, value, notes. The two Views and the
     * three TextViews can each be swapped without a compile error.
     */
    public DetailRowBinding(@NonNull ConstraintLayout rootView, @NonNull View topDivider,
            @NonNull TextView cardTitle, @NonNull View bottomDivider, @NonNull TextView labelValue,
            @NonNull TextView labelNotes) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.cardTitle = cardTitle;
        this.bottomDivider = bottomDivider;
        this.labelValue = labelValue;
        this.labelNotes = labelNotes;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
