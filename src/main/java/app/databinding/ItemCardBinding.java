package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root with two images and four text views, all supplied by the caller.
 */
public final class ItemCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textRight;

    /**
     * Images and texts alternate in this order: imageLeft, textTitle, imageRight, labelText,
     * textRight, noteText. Same-typed arguments can be swapped without a compile error.
     */
    public ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageLeft,
            @NonNull TextView textTitle, @NonNull ImageView imageRight,
            @NonNull TextView labelText, @NonNull TextView textRight,
            @NonNull TextView noteText) {
        this.rootView = rootView;
        this.imageLeft = imageLeft;
        this.textTitle = textTitle;
        this.imageRight = imageRight;
        this.labelText = labelText;
        this.textRight = textRight;
        this.noteText = noteText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
