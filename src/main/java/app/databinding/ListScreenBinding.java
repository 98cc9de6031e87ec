package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a list screen's views under a ConstraintLayout root. listContainer is typed as plain View,
 * so container-specific methods need a cast.
 */
public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageCover;

    @NonNull
    public final View listContainer;

    @NonNull
    public final TextView textStatus;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final RelativeLayout toolbarContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The order is cover, title, toolbar container, recycler, list container, status. The two
     * TextViews, textTitle and textStatus, can be swapped without a compile error.
     */
    public ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageCover,
            @NonNull TextView textTitle, @NonNull RelativeLayout toolbarContainer,
            @NonNull RecyclerView recyclerView, @NonNull View listContainer,
            @NonNull TextView textStatus) {
        this.rootView = rootView;
        this.imageCover = imageCover;
        this.textTitle = textTitle;
        this.toolbarContainer = toolbarContainer;
        this.recyclerView = recyclerView;
        this.listContainer = listContainer;
        this.textStatus = textStatus;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
