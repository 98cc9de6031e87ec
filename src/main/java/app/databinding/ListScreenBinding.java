package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mx.evnelia.pro.R;

/**
 * Holds a list screen's views under a ConstraintLayout root. emptyView is typed as plain View,
 * so container-specific methods need a cast.
 */
public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final View emptyView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final RelativeLayout headerPanel;

    @NonNull
    public final RecyclerView itemList;

    /**
     * The order is cover, title, toolbar container, recycler, list container, status. The two
     * TextViews, countText and titleText, can be swapped without a compile error.
     */
    public ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
            @NonNull TextView countText, @NonNull RelativeLayout headerPanel,
            @NonNull RecyclerView itemList, @NonNull View emptyView,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.countText = countText;
        this.headerPanel = headerPanel;
        this.itemList = itemList;
        this.emptyView = emptyView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.list_screen, null, false);
        return new ListScreenBinding((ConstraintLayout) view, view.findViewById(R.id.coverImage),
                view.findViewById(R.id.countText), view.findViewById(R.id.headerPanel),
                view.findViewById(R.id.itemList), view.findViewById(R.id.emptyView),
                view.findViewById(R.id.titleText));
    }

}
