package app.ui4;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.openwrap.R;

import app.ui.controls.UiUtil;

/**
 * Static helpers that build control views and fade them in and out.
 */
public final class ControlViews {

    /**
     * Method to create "LearMore" button.
     *
     * @param context
     * @param text
     * @return TextView
     */
    @NonNull
    public static TextView createLearnMoreView(@NonNull Context context, @Nullable String text, int foregroundColor) {
        Resources resources = context.getResources();
        // Create layout parameters.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                resources.getDimensionPixelOffset(R.dimen.pob_control_height));
        // END rather than RIGHT, so the button follows the layout direction.
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        layoutParams.bottomMargin = resources.getDimensionPixelOffset(R.dimen.pob_learn_more_bottom_margin);
        layoutParams.rightMargin = resources.getDimensionPixelOffset(R.dimen.pob_learn_more_right_margin);

        // Create TextView
        TextView textView = UiUtil.createTextView(context, text,
                resources.getDimensionPixelOffset(R.dimen.pob_text_size), R.id.pob_control_learn_more);

        // Generate background for view
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(resources.getDimensionPixelOffset(R.dimen.pob_learn_more_radius));
        background.setColor(foregroundColor);
        background.setStroke(
                resources.getDimensionPixelOffset(R.dimen.pob_control_stroke_width),
                resources.getColor(R.color.pob_controls_stroke_color)
        );
        // Drawable alpha (0 to 255) applies to the fill and stroke only, not to the text.
        background.setAlpha(resources.getInteger(R.integer.pob_controls_alpha));

        // Apply properties
        textView.setBackground(background);
        // Horizontal padding reuses the right margin, so inner spacing matches the outer gap.
        // There is no vertical padding because the height is fixed by pob_control_height.
        textView.setPadding(layoutParams.rightMargin, 0, layoutParams.rightMargin, 0);
        textView.setMaxWidth(resources.getDimensionPixelOffset(R.dimen.pob_learn_more_width_max));
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Acts only on a VISIBLE view. After the 200 ms fade, the view is set INVISIBLE, so it keeps
     * its layout space and its alpha stays 0 until fadeIn restores it. A fadeIn that starts during
     * the fade cancels the hide. This must be called on the UI thread.
     */
    public static void fadeOut(@NonNull View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.animate().alpha(0).setDuration(200).withEndAction(new HideViewRunnable(view));
        }
    }

    /**
     * Visibility is set first so that the alpha animation can be seen. This covers both INVISIBLE
     * and GONE views.
     */
    public static void fadeIn(@NonNull View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(200);
    }
}
