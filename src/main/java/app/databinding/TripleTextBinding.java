/*
 * Holds three text views, title, right and notes, under a ConstraintLayout root. The caller passes
 * them to the constructor in that order, and since all three are TextViews, a mistaken order still
 * compiles.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TripleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textNotes;

    @NonNull
    public final TextView textRight;

    @NonNull
    public final TextView textTitle;

    public TripleTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textTitle,
            @NonNull TextView textRight, @NonNull TextView textNotes) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.textRight = textRight;
        this.textNotes = textNotes;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
