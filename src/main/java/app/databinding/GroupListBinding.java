/*
 * Binds a list layout with a ConstraintLayout root: a RecyclerView, two images, footer and caption
 * texts, three divider views and a ConstraintLayout Group. inflate looks each child up with
 * findViewById and passes the results straight to the constructor. getRoot returns the root for
 * the caller to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mx.evnelia.pro.R;

public final class GroupListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider3;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final View divider1;

    @NonNull
    public final ImageView imageTop;

    @NonNull
    public final ImageView imageBottom;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final View divider2;

    /**
     * Group is a ConstraintLayout helper, and setting its visibility applies to every view it
     * references in the layout.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final RecyclerView alarmViews;

    /**
     * The parameter order is root, recycler, imageBottom, imageTop, footer, group, divider1 to
     * divider3, caption. The image pair, the divider trio and the two TextViews can each be
     * swapped without the compiler noticing.
     */
    public GroupListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView alarmViews,
            @NonNull ImageView imageBottom, @NonNull ImageView imageTop,
            @NonNull TextView footerText, @NonNull Group group,
            @NonNull View divider1, @NonNull View divider2,
            @NonNull View divider3, @NonNull TextView captionText) {
        this.rootView = rootView;
        this.alarmViews = alarmViews;
        this.imageBottom = imageBottom;
        this.imageTop = imageTop;
        this.footerText = footerText;
        this.group = group;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The alarm list screen (AlarmListActivity). */
    @NonNull
    public static GroupListBinding inflate(@NonNull LayoutInflater inflater) {
        // findViewById checks the root and all its descendants, and the arguments below follow the
        // constructor's parameter order one for one.
        View view = inflater.inflate(R.layout.group_list, null, false);
        return new GroupListBinding((ConstraintLayout) view, view.findViewById(R.id.alarmViews),
                view.findViewById(R.id.imageBottom), view.findViewById(R.id.imageTop),
                view.findViewById(R.id.footerText), view.findViewById(R.id.group),
                view.findViewById(R.id.divider1), view.findViewById(R.id.divider2),
                view.findViewById(R.id.divider3), view.findViewById(R.id.captionText));
    }
}
