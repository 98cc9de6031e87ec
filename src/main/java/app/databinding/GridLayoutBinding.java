package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a grid-style layout, with four ImageViews, four TextViews, two plain Views and three
 * ConstraintLayouts. Every field is assigned once in the constructor.
 */
public final class GridLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ImageView fifth;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final View fourth;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final ImageView rlImageta;

    @NonNull
    public final ImageView rlProfileline;

    @NonNull
    public final TextView second;
    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View top ;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final TextView thirdText;

    /**
     * The first argument is the root. The rest are matched by position, so ivVipPrivilegesBottom
     * fills secondIcon, ivVipPrivilegesSecond fills fifth, and vipPrivilegesOpen fills top.
     * Arguments of the same type can be swapped without a compile error.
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
        this.rlImageta = ivVipPrivilegesTop;
        this.secondIcon =ivVipPrivilegesBottom      ;
        this.rlProfileline = vipPrivilegesFirst;
        this.fifth          =ivVipPrivilegesSecond ;
        this.firstText = tvVipPrivilegesTop;
        this.second = tvVipPrivilegesBottom;
        this.thirdText = vipPrivilegesKeep;
        this.fourthText = tvVipPrivilegesSecond;
        // top and fourth are typed only as View, so they accept any kind of view.
        this.top  = vipPrivilegesOpen ;
        this.fourth =   vipPrivilegesDelete    ;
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
