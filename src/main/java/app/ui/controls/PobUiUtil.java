package app.ui.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.openwrap.R;
import com.pubmatic.sdk.common.log.POBLog;

/**
 * Utility class for creating UI controls for POB View
 */
public final class PobUiUtil {

    /**
     * Create label view with the control background.
     *
     * @param context : instance of a context required to get system resources.
     * @return : label view
     */
    @NonNull
    public static TextView createLabelView(@NonNull Context context) {
        // getDimensionPixelOffset truncates the dimension to whole pixels, which matches the pixel
        // unit createTextView expects.
        int dimenRes = R.dimen.pob_text_size;
        // The label starts with empty text and always gets the R.id.label id.
        TextView labelView = createTextView(context, "", context.getResources().getDimensionPixelOffset(dimenRes), R.id.label);
        labelView.setBackground(createControlBackground(context));
        // Padding is reset after setBackground because the inset background would otherwise pad
        // the view and push the text off centre.
        labelView.setPadding(0, 0, 0, 0);
        return labelView;
    }

    /**
     * Create a Text view with given text, text size, and id
     *
     * @param context  : context
     * @param text     : text to be shown on TextView
     * @param textSize : text size in pixels
     * @param id       : id to be assigned to the textView
     * @return : TextView
     */
    @NonNull
    public static TextView createTextView(@NonNull Context context, @Nullable String text, float textSize, int id) {
        TextView textView = new TextView(context);
        textView.setAllCaps(false);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColor(android.R.color.white));
        // The size is already in pixels, so COMPLEX_UNIT_PX stops Android from scaling it a second
        // time as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setText(text);
        // If the typeface cannot be set, only a warning is logged and the view keeps its default
        // font.
        try {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } catch (Exception ex) {
            POBLog.warn("POBUIUtil", "SANS_SERIF font not found!");
        }
        textView.setId(id);
        return textView;
    }

    /**
     * Create a circle-shaped GradientDrawable wrapped in an InsetDrawable, used as control background.
     *
     * @param context : context used to get system resource
     * @return : background drawable
     */
    @NonNull
    public static InsetDrawable createControlBackground(@NonNull Context context) {
        // The oval stretches to the view bounds, so it is a circle only when width and height
        // match.
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(GradientDrawable.OVAL);
        Resources resources = context.getResources();
        shapeDrawable.setColor(resources.getColor(R.color.pob_controls_background_color));
        int strokeWidth = resources.getDimensionPixelOffset(R.dimen.pob_control_stroke_width);
        shapeDrawable.setStroke(strokeWidth, resources.getColor(R.color.pob_controls_stroke_color));
        // This alpha covers the whole drawable, fill and stroke alike, on the 0–255 scale.
        shapeDrawable.setAlpha(resources.getInteger(R.integer.pob_controls_alpha));
        // One inset applies to all four sides and shrinks the oval inside the view bounds.
        int inset = resources.getDimensionPixelOffset(2131165887);
        return new InsetDrawable(shapeDrawable, inset);
    }

    /**
     * Create control image button placed with the close button margins
     *
     * @param context    : context
     * @param id         : id of the control
     * @param imageResId : drawable resource id to be shown as an icon.
     * @return : Instance of ImageButton
     */
    @NonNull
    public static ImageButton createImageButton(@NonNull Context context, @IdRes int id, @DrawableRes int imageResId) {
        ImageButton button = new ImageButton(context);
        button.setId(id);
        Resources resources = context.getResources();
        button.setBackground(createControlBackground(context));
        // As with the label, this padding must come after setBackground so the inset does not
        // shrink the icon area.
        button.setPadding(0, 0, 0, 0);
        button.setImageResource(imageResId);
        // These sizes are shared with createSkipControlParams so both controls render at the same
        // size.
        int width = resources.getDimensionPixelOffset(R.dimen.pob_control_width);
        int height = resources.getDimensionPixelOffset(R.dimen.pob_control_height);
        int rightMargin = resources.getDimensionPixelOffset(R.dimen.pob_close_button_right_margin);
        int topMargin = resources.getDimensionPixelOffset(R.dimen.pob_close_button_top_margin);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.END;
        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = rightMargin;
        button.setLayoutParams(layoutParams);
        return button;
    }

    /**
     * Create skip control button layout params. This layout params will be used to add skip control button to container view.
     *
     * @param context : application context
     * @return : Layout params
     */
    @NonNull
    public static FrameLayout.LayoutParams createSkipControlParams(@NonNull Context context) {
        // Only the margins differ from createImageButton, so the skip control lines up with the
        // close-button controls.
        Resources resources = context.getResources();
        int width = resources.getDimensionPixelOffset(R.dimen.pob_control_width);
        int height = resources.getDimensionPixelOffset(R.dimen.pob_control_height);
        int rightMargin = resources.getDimensionPixelOffset(R.dimen.pob_skip_control_right_margin);
        int topMargin = resources.getDimensionPixelOffset(R.dimen.pob_skip_control_top_margin);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.END;
        layoutParams.rightMargin = rightMargin;
        layoutParams.topMargin = topMargin;
        return layoutParams;
    }
}
