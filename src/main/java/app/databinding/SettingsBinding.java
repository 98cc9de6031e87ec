/*
 * Holds a settings screen under a RelativeLayout root: six option texts, five ConstraintLayout
 * option cards, an icon, a footer RelativeLayout, and title, footer and premium labels. The caller
 * supplies all sixteen child views to the constructor and reads them back through the public
 * fields. getRoot returns the RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView fifthOption;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView firstOption;

    @NonNull
    public final ConstraintLayout optionCard1;

    @NonNull
    public final ConstraintLayout optionCard4;

    @NonNull
    public final TextView sixthOption;

    @NonNull
    public final TextView secondOption;

    @NonNull
    public final ConstraintLayout optionCard2;

    @NonNull
    public final ConstraintLayout optionCard5;

    @NonNull
    public final TextView thirdOption;

    @NonNull
    public final ConstraintLayout optionCard3;

    @NonNull
    public final TextView fourthOption;

    /**
     * footerPanel has the same type as rootView. The constructor takes the root first and the
     * panel fourteenth, right after imageIcon.
     */
    @NonNull
    public final RelativeLayout footerPanel;

    @NonNull
    public final TextView labelFooter;

    @NonNull
    public final TextView labelPremium;

    @NonNull
    public final TextView labelTitle;

    /**
     * Parameters are grouped by kind, unlike the scattered field order: options first to sixth,
     * cards 1 to 5, then imageIcon, footerPanel, and the labels as title, footer, premium. Nine
     * TextView and five ConstraintLayout parameters share a type, so misordered arguments still
     * compile.
     */
    public SettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstOption,
            @NonNull TextView secondOption, @NonNull TextView thirdOption,
            @NonNull TextView fourthOption, @NonNull TextView fifthOption,
            @NonNull TextView sixthOption, @NonNull ConstraintLayout optionCard1,
            @NonNull ConstraintLayout optionCard2, @NonNull ConstraintLayout optionCard3,
            @NonNull ConstraintLayout optionCard4, @NonNull ConstraintLayout optionCard5,
            @NonNull ImageView imageIcon, @NonNull RelativeLayout footerPanel,
            @NonNull TextView labelTitle, @NonNull TextView labelFooter,
            @NonNull TextView labelPremium) {
        this.rootView = rootView;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.fifthOption = fifthOption;
        this.sixthOption = sixthOption;
        this.optionCard1 = optionCard1;
        this.optionCard2 = optionCard2;
        this.optionCard3 = optionCard3;
        this.optionCard4 = optionCard4;
        this.optionCard5 = optionCard5;
        this.imageIcon = imageIcon;
        this.footerPanel = footerPanel;
        this.labelTitle = labelTitle;
        this.labelFooter = labelFooter;
        this.labelPremium = labelPremium;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
