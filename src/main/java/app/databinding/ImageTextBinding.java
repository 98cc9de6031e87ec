/*
 * Binds a small ConstraintLayout layout of one image and one text label. inflate reads
 * R.layout.image_text without a parent and fills both fields with findViewById.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mx.evnelia.pro.R;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView textLabel;

    /**
     * The ImageView comes before the TextView; because their types differ, a swap fails to
     * compile.
     */
    public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView textLabel) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.textLabel = textLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The alarm dialog (AlarmClockDialog): iconImage closes it, textLabel deletes the alarm. */
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is cast to ConstraintLayout, so the layout's root element must be one, or the
        // cast throws.
        View view = inflater.inflate(R.layout.image_text, null, false);
        return new ImageTextBinding((ConstraintLayout) view, view.findViewById(R.id.iconImage),
                view.findViewById(R.id.textLabel));
    }
}
