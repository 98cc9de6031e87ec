package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root with a recycler, two icons, two texts, three separators and a
 * Group.
 */
public final class GroupListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View itemSeparator3;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final View itemSeparator1;

    @NonNull
    public final ImageView iconTopRight;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View itemSeparator2;

    /**
     * A ConstraintLayout Group pushes its visibility to the views it references. A visibility set
     * directly on one of those views can be overridden by the group.
     */
    @NonNull
    public final Group groupSeparators;

    @NonNull
    public final RecyclerView listRecycler;

    /**
     * The three separators share a type and sit next to each other, so keep 1, 2 and 3 in order.
     */
    public GroupListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listRecycler,
            @NonNull ImageView iconRight, @NonNull ImageView iconTopRight,
            @NonNull TextView titleText, @NonNull Group groupSeparators,
            @NonNull View itemSeparator1, @NonNull View itemSeparator2,
            @NonNull View itemSeparator3, @NonNull TextView bodyText) {
        this.rootView = rootView;
        this.listRecycler = listRecycler;
        this.iconRight = iconRight;
        this.iconTopRight = iconTopRight;
        this.titleText = titleText;
        this.groupSeparators = groupSeparators;
        this.itemSeparator1 = itemSeparator1;
        this.itemSeparator2 = itemSeparator2;
        this.itemSeparator3 = itemSeparator3;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
