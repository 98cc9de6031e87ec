/*
 * Holds twelve views handed to the constructor: a RelativeLayout root, an ImageView, two
 * ConstraintLayouts and eight TextViews, each stored once in a final field. Nothing here inflates
 * or looks up views, so the caller must find them and pass them in the declared order. getRoot
 * then returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout leftLayout;

    @NonNull
    public final ConstraintLayout rightLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView secondText;

    /**
     * Fields are filled by argument position. A parameter named like a field does not fill that
     * field: dateText fills labelText, timeText fills thirdText, weekText fills fourthText and
     * messageText fills hintText. Eight arguments are TextViews, so swapping them compiles.
     */
    public ItemRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboutPrivacyPolicy, @NonNull ImageView aboutRoot, @NonNull TextView customerService, @NonNull TextView dateText, @NonNull TextView footerOnline, @NonNull ConstraintLayout headerThird, @NonNull ConstraintLayout llInfoInclude, @NonNull TextView linearLayout, @NonNull TextView messageText, @NonNull TextView timeText, @NonNull TextView weekText) {
        this.rootLayout = rootView;
        // The first TextView argument fills secondText, while firstText comes from linearLayout,
        // the ninth argument.
        this.secondText = aboutPrivacyPolicy;
        this.icon = aboutRoot;
        this.valueText = customerService;
        this.labelText = dateText;
        this.titleText     = footerOnline;
        // headerThird fills leftLayout and llInfoInclude fills rightLayout. Both are
        // ConstraintLayouts, so exchanging them also compiles and swaps the two fields.
        this.leftLayout = headerThird;
        this.rightLayout = llInfoInclude;
        this.firstText = linearLayout;
        this.hintText   = messageText;
        this.thirdText = timeText;
        this.fourthText = weekText;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Returns the RelativeLayout from the first argument, the same object on every call.
        return this.rootLayout;
    }
}
