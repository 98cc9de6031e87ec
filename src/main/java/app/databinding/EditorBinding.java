/*
 * Binds an editor layout: a ConstraintLayout root holding two icons, a search EditText, seven
 * TextViews and two plain divider views. inflate is the entry point. It inflates R.layout.editor,
 * looks up each child by id in a fixed order, and builds the binding only when every child is
 * found; otherwise it throws. Callers then read the public final fields and attach getRoot()
 * themselves, because the layout is inflated without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.evnelia.pro.R;

public final class EditorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final View topDivider;

    /**
     * The argument order differs from the field order: root, top divider, the two icons, search
     * input, title, separator, then subtitle, value, label, hint, footer and action. Seven
     * TextView parameters sit in that run, so swapping two of them still compiles.
     */
    public EditorBinding(@NonNull ConstraintLayout rootView, @NonNull View topDivider,
            @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull EditText searchInput,
            @NonNull TextView titleText, @NonNull View separator, @NonNull TextView subtitleText,
            @NonNull TextView valueText, @NonNull TextView labelText, @NonNull TextView hintText,
            @NonNull TextView footerText, @NonNull TextView actionText) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.searchInput = searchInput;
        this.titleText = titleText;
        this.separator = separator;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and attachToRoot false. The root's layout_ attributes are
     * therefore not turned into LayoutParams here, and the caller must attach the root itself.
     */
    @NonNull
    public static EditorBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.editor, null, false);
        // id always holds the id being looked up, so a failed lookup leaves the first missing
        // view's id for the exception. Example: if topDivider, iconLeft and iconRight are found
        // but searchInput is not, id is R.id.searchInput when the chain falls through.
        int id = R.id.topDivider;
        // findChildViewById searches below the root, not the root itself, and returns null when
        // nothing matches. Any null skips the rest of the chain.
        View topDivider = ViewBindings.findChildViewById(view, R.id.topDivider);
        if (topDivider != null) {
            id = R.id.iconLeft;
            ImageView iconLeft = ViewBindings.findChildViewById(view, R.id.iconLeft);
            if (iconLeft != null) {
                id = R.id.iconRight;
                ImageView iconRight = ViewBindings.findChildViewById(view, R.id.iconRight);
                if (iconRight != null) {
                    id = R.id.searchInput;
                    EditText searchInput = ViewBindings.findChildViewById(view, R.id.searchInput);
                    if (searchInput != null) {
                        id = R.id.titleText;
                        TextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
                        if (titleText != null) {
                            id = R.id.separator;
                            View separator = ViewBindings.findChildViewById(view, R.id.separator);
                            if (separator != null) {
                                id = R.id.subtitleText;
                                TextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitleText);
                                if (subtitleText != null) {
                                    id = R.id.valueText;
                                    TextView valueText = ViewBindings.findChildViewById(view, R.id.valueText);
                                    if (valueText != null) {
                                        id = R.id.labelText;
                                        TextView labelText = ViewBindings.findChildViewById(view, R.id.labelText);
                                        if (labelText != null) {
                                            id = R.id.hintText;
                                            TextView hintText = ViewBindings.findChildViewById(view, R.id.hintText);
                                            if (hintText != null) {
                                                id = R.id.footerText;
                                                TextView footerText = ViewBindings.findChildViewById(view, R.id.footerText);
                                                if (footerText != null) {
                                                    id = R.id.actionText;
                                                    TextView actionText = ViewBindings.findChildViewById(view, R.id.actionText);
                                                    if (actionText != null) {
                                                        // The root is cast to ConstraintLayout only after
                                                        // all twelve children are found, so a root of
                                                        // another type throws ClassCastException here.
                                                        return new EditorBinding((ConstraintLayout) view, topDivider, iconLeft,
                                                                iconRight, searchInput, titleText, separator, subtitleText,
                                                                valueText, labelText, hintText, footerText, actionText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the stored id into
        // its full resource name for the message, and the exception is an unchecked
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
