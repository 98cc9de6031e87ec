package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Tile with one image and three texts, rooted in a ConstraintLayout.
 */
public final class ItemIconBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView second;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * tileValueBelow fills valueText and tileValueFront fills second. Both are TextViews, so the
     * argument order alone decides which is which.
     */
    public ItemIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tileImage, @NonNull TextView tileTitle, @NonNull TextView tileValueBelow, @NonNull TextView tileValueFront) {
        this.rootLayout = rootView;
        this.icon = tileImage;
        this.titleText = tileTitle;
        this.valueText     = tileValueBelow;
        this.second = tileValueFront;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
