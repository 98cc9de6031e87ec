/*
 * Holds the views of one ring item: an outer ConstraintLayout, an inner content layout, title and
 * duration texts, a thumbnail, a play icon and a spacer. Callers reach each view through a final
 * field instead of looking it up. The constructor only stores the references it is given, and
 * getRoot exposes the outer layout as the item's view.
 */
package app.net;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RingItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final TextView titleText;
    @NonNull public final ImageView thumbnail;
    @NonNull public final ImageView playIcon;
    @NonNull public final Space spacer;
    @NonNull public final TextView durationText;

    public RingItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText,
            @NonNull ImageView thumbnail,
            @NonNull ImageView playIcon,
            @NonNull Space spacer,
            @NonNull TextView durationText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.playIcon = playIcon;
        this.spacer = spacer;
        this.durationText = durationText;
    }

    /**
     * Returns the outer rootLayout, not contentLayout, so the whole item including its padding
     * area is what gets attached.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
