/*
 * Holds a ScrollView screen's views: a title text, a content text, and three views typed only as
 * View, including labelImage. The caller passes every view to the constructor and reads them back
 * through the public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollDetailBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final View labelImage;

    @NonNull
    public final View labelKeyContent;

    @NonNull
    public final TextView labelContent;

    @NonNull
    public final View labelKeyTitle;

    @NonNull
    public final TextView labelTitle;

    /**
     * The two TextViews come last, content before title, which is the reverse of
     * ScrollFormBinding's constructor. The three plain View parameters can be swapped without a
     * compile error.
     */
    public ScrollDetailBinding(@NonNull ScrollView rootView, @NonNull View labelKeyContent,
            @NonNull View labelKeyTitle, @NonNull View labelImage,
            @NonNull TextView labelContent, @NonNull TextView labelTitle) {
        this.rootView = rootView;
        this.labelKeyContent = labelKeyContent;
        this.labelKeyTitle = labelKeyTitle;
        this.labelImage = labelImage;
        this.labelContent = labelContent;
        this.labelTitle = labelTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
