package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mx.evnelia.pro.R;

/**
 * Views of the discount offer page (DiscountSubscribeDialog): two plan options, each with its
 * marks, the two offer prices, two dividers, and the close and subscribe texts. Every field is
 * assigned once in the constructor.
 */
public final class GridLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final TextView thirdText;

    /**
     * The first argument is the root. The rest are matched by position, so ivVipPrivilegesBottom
     * fills secondIcon, ivVipPrivilegesSecond fills fourthIcon, and vipPrivilegesOpen fills
     * firstDivider. Arguments of the same type can be swapped without a compile error.
     */
    public GridLayoutBinding(@NonNull ConstraintLayout rlVipPrivileges,
            @NonNull ConstraintLayout clVipPrivilegesBottom,
            @NonNull ConstraintLayout clVipPrivilegesTop,
            @NonNull ImageView ivVipPrivilegesTop,
            @NonNull ImageView ivVipPrivilegesBottom,
            @NonNull ImageView vipPrivilegesFirst,
            @NonNull ImageView ivVipPrivilegesSecond,
            @NonNull TextView tvVipPrivilegesTop,
            @NonNull TextView tvVipPrivilegesBottom,
            @NonNull TextView vipPrivilegesKeep,
            @NonNull TextView tvVipPrivilegesSecond,
            @NonNull View vipPrivilegesOpen,
            @NonNull View vipPrivilegesDelete) {
        this.rootLayout = rlVipPrivileges;
        this.bottomLayout = clVipPrivilegesBottom;
        this.topLayout = clVipPrivilegesTop;
        this.firstIcon = ivVipPrivilegesTop;
        this.secondIcon =ivVipPrivilegesBottom      ;
        this.thirdIcon = vipPrivilegesFirst;
        this.fourthIcon          =ivVipPrivilegesSecond ;
        this.firstText = tvVipPrivilegesTop;
        this.secondText = tvVipPrivilegesBottom;
        this.thirdText = vipPrivilegesKeep;
        this.fourthText = tvVipPrivilegesSecond;
        // The dividers are typed only as View, so they accept any kind of view.
        this.firstDivider  = vipPrivilegesOpen ;
        this.secondDivider =   vipPrivilegesDelete    ;
    }

    /** The discount offer page (DiscountSubscribeDialog). */
    @NonNull
    public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.grid_layout, null, false);
        return new GridLayoutBinding((ConstraintLayout) root, root.findViewById(R.id.bottom_layout),
                root.findViewById(R.id.top_layout), root.findViewById(R.id.first_icon),
                root.findViewById(R.id.second_icon), root.findViewById(R.id.third_icon),
                root.findViewById(R.id.fourth_icon), root.findViewById(R.id.first_text),
                root.findViewById(R.id.second_text), root.findViewById(R.id.third_text),
                root.findViewById(R.id.fourth_text), root.findViewById(R.id.first_divider),
                root.findViewById(R.id.second_divider));
    }

    /**
     * Returns the first constructor argument.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
