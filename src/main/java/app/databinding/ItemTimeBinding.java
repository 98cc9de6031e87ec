/*
 * Holds six views of one layout: a ConstraintLayout root, a second ConstraintLayout and four
 * TextViews. inflate creates the layout and checks eleven ids in a fixed order, throwing on the
 * first one that is absent, so it returns a binding only when all are found. Five of the found
 * views, plus the root, reach the constructor, which places them by position.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.evnelia.pro.R;

public final class ItemTimeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Arguments map by position: date fills subtitleText, feedbackThankText fills titleText,
     * guidelineLeft fills contentLayout, timeText fills valueText and weekText fills hintText.
     * Four arguments after the root are TextViews, so the compiler does not catch a wrong order
     * among them.
     */
    public ItemTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date, @NonNull TextView feedbackThankText, @NonNull ConstraintLayout guidelineLeft, @NonNull TextView timeText, @NonNull TextView weekText) {
        this.rootLayout   = rootView;
        this.subtitleText = date;
        this.titleText = feedbackThankText;
        this.contentLayout = guidelineLeft;
        this.valueText = timeText;
        this.hintText   = weekText;
    }

    /**
     * Each lookup is tested before the next one runs, so a null result stops the chain and no
     * partly filled binding is ever returned.
     */
    @NonNull
    public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attachToRoot is false, so the root is not attached and the caller
        // must place it.
        View inflate = inflater.inflate(R.layout.item_time, null, false);

        // i holds the id of the view being looked up, for the error message
        int i = R.id.message_text;
        // findChildViewById returns null when no view with that id is found under the root. A view
        // of another class makes the explicit cast throw ClassCastException before the null test
        // is reached.
        TextView messageText = (TextView) ViewBindings.findChildViewById(inflate, R.id.message_text);
        if (messageText != null) {

            i = R.id.time_text;
            TextView timeText = (TextView) ViewBindings.findChildViewById(inflate, R.id.time_text);
            if (timeText != null) {

                i = R.id.linear_layout5;
                ConstraintLayout linearLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.linear_layout5);
                if (linearLayout5 != null) {

                    i = R.id.linear_layout4;
                    ConstraintLayout linearLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.linear_layout4);
                    if (linearLayout4 != null) {

                        i = R.id.tv_feedback_complain;
                        ImageView tvFeedbackComplain = (ImageView) ViewBindings.findChildViewById(inflate, R.id.tv_feedback_complain);
                        if (tvFeedbackComplain != null) {

                            i = R.id.tv_generate_empty;
                            Space tvGenerateEmpty = (Space) ViewBindings.findChildViewById(inflate, R.id.tv_generate_empty);
                            if (tvGenerateEmpty != null) {

                                i = R.id.week_text;
                                TextView weekText = (TextView) ViewBindings.findChildViewById(inflate, R.id.week_text);
                                if (weekText != null) {

                                    i = R.id.date_text;
                                    TextView dateText = (TextView) ViewBindings.findChildViewById(inflate, R.id.date_text);
                                    if (dateText != null) {

                                        i = R.id.tv_generate_continue;
                                        TextView tvGenerateContinue = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_generate_continue);
                                        if (tvGenerateContinue != null) {

                                            i = R.id.tv_generate_vip;
                                            TextView tvGenerateVip = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_generate_vip);
                                            if (tvGenerateVip != null) {

                                                i = R.id.tv_generate_midjourney_title;
                                                TextView tvGenerateMidjourneyTitle = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_generate_midjourney_title);
                                                if (tvGenerateMidjourneyTitle != null) {

                                                    // Worked through: local messageText becomes
                                                    // subtitleText, local timeText becomes titleText,
                                                    // linearLayout4 becomes contentLayout, local
                                                    // dateText becomes valueText and tvGenerateContinue
                                                    // becomes hintText. The other six views found above
                                                    // only have to be present for this line to run.
                                                    return new ItemTimeBinding((ConstraintLayout) inflate, messageText, timeText, linearLayout4, dateText, tvGenerateContinue);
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

        // Reached only when a lookup fails, and i still holds that lookup's id. For example, if
        // time_text is absent, the message names time_text and none of the later ids were checked.
        // getResourceName gives the package-qualified name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
