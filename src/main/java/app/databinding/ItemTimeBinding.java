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

/**
 * Views of a time item. The static inflate method checks the layout and builds this binding from
 * it.
 */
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
     * Fields are filled by position: date fills subtitleText, feedbackThankText titleText,
     * timeText valueText and weekText hintText.
     */
    public ItemTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date, @NonNull TextView feedbackThankText, @NonNull ConstraintLayout guidelineLeft, @NonNull TextView timeText, @NonNull TextView weekText) {
        this.rootLayout   = rootView;
        this.subtitleText = date;
        this.titleText = feedbackThankText;
        this.contentLayout = guidelineLeft;
        this.valueText = timeText;
        this.hintText   = weekText;
    }

    @NonNull
    public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from XML are not applied. The caller
        // must attach the returned root itself.
        View inflate = inflater.inflate(2131558563, null, false);

        // i holds the id of the view being looked up, for the error message
        int i = 2131362078;
        // Lookups run one after another and stop at the first null. Only the first missing view is
        // reported, even if later ones are missing too.
        TextView messageText = (TextView) ViewBindings.findChildViewById(inflate, 2131362078);
        if (messageText != null) {

            i = 2131362123;
            TextView timeText = (TextView) ViewBindings.findChildViewById(inflate, 2131362123);
            if (timeText != null) {

                i = 2131362245;
                ConstraintLayout linearLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131362245);
                if (linearLayout5 != null) {

                    i = 2131362257;
                    ConstraintLayout linearLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131362257);
                    if (linearLayout4 != null) {

                        i = 2131362597;
                        ImageView tvFeedbackComplain = (ImageView) ViewBindings.findChildViewById(inflate, 2131362597);
                        if (tvFeedbackComplain != null) {

                            i = 2131363372;
                            Space tvGenerateEmpty = (Space) ViewBindings.findChildViewById(inflate, 2131363372);
                            if (tvGenerateEmpty != null) {

                                i = 2131363450;
                                TextView weekText = (TextView) ViewBindings.findChildViewById(inflate, 2131363450);
                                if (weekText != null) {

                                    i = 2131363460;
                                    TextView dateText = (TextView) ViewBindings.findChildViewById(inflate, 2131363460);
                                    if (dateText != null) {

                                        i = 2131363465;
                                        TextView tvGenerateContinue = (TextView) ViewBindings.findChildViewById(inflate, 2131363465);
                                        if (tvGenerateContinue != null) {

                                            i = 2131363466;
                                            TextView tvGenerateVip = (TextView) ViewBindings.findChildViewById(inflate, 2131363466);
                                            if (tvGenerateVip != null) {

                                                i = 2131363467;
                                                TextView tvGenerateMidjourneyTitle = (TextView) ViewBindings.findChildViewById(inflate, 2131363467);
                                                if (tvGenerateMidjourneyTitle != null) {

                                                    // Every view above must be present, but only five
                                                    // are kept, besides the root. messageText fills
                                                    // subtitleText, timeText titleText, linearLayout4
                                                    // contentLayout, dateText valueText and
                                                    // tvGenerateContinue hintText. The root must be a
                                                    // ConstraintLayout. A view of the wrong type throws
                                                    // ClassCastException, not the missing-view error.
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

        // Reached only when a lookup returned null. At that point i holds the id of that lookup.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
