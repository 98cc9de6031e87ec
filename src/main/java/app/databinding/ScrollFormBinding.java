/*
 * Holds the same set of views as ScrollDetailBinding under a ScrollView root: a title and a
 * content text plus three views typed as View. It is built only through the constructor, from
 * views the caller has found.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollFormBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final View labelKeyContent;

    @NonNull
    public final View labelImage;

    @NonNull
    public final TextView labelTitle;

    @NonNull
    public final View labelKeyTitle;

    @NonNull
    public final TextView labelContent;

    /**
     * Here labelTitle comes before labelContent, the opposite of ScrollDetailBinding. Both are
     * TextViews, so passing them in the other class's order compiles but swaps the texts.
     */
    public ScrollFormBinding(@NonNull ScrollView rootView, @NonNull View labelKeyContent,
            @NonNull View labelKeyTitle, @NonNull View labelImage,
            @NonNull TextView labelTitle, @NonNull TextView labelContent) {
        this.rootView = rootView;
        this.labelKeyContent = labelKeyContent;
        this.labelKeyTitle = labelKeyTitle;
        this.labelImage = labelImage;
        this.labelTitle = labelTitle;
        this.labelContent = labelContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
