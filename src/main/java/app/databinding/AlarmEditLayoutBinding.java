/*
 * Groups thirty view references: eight RelativeLayouts counting the root, a CardView, an
 * ImageView, two NumberPickers, two plain Views and sixteen TextViews. A caller looks the views up
 * and passes them to the constructor in a fixed order, and the constructor stores each argument in
 * one final field. getRoot then returns the first argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.shawnlin.numberpicker.NumberPicker;

public final class AlarmEditLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final RelativeLayout dayRow;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView hintText;
    /**
     * hourPicker takes the seventeenth argument (quantum) and minutePicker the eighteenth
     * (rlCalendarInQueue). Both are NumberPickers, so passing them in the wrong order compiles and
     * quietly exchanges the two fields.
     */
    @NonNull
    public final NumberPicker hourPicker;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView methodText;
    @NonNull
    public final NumberPicker minutePicker;
    @NonNull
    public final RelativeLayout nameRow;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView placeholder;
    @NonNull
    public final RelativeLayout repeatRow;
    @NonNull
    public final TextView saveText;
    @NonNull
    public final RelativeLayout soundRow;
    @NonNull
    public final TextView soundText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RelativeLayout timeRow;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View topSeparator;
    @NonNull
    public final RelativeLayout vibrateRow;
    @NonNull
    public final RelativeLayout volumeRow;
    @NonNull
    public final TextView weekText;

    public AlarmEditLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull View bottom,
            @NonNull ImageView currentEveryDay,
            @NonNull TextView currentIsCustom,
            @NonNull TextView currentIsRandom,
            @NonNull RelativeLayout linePacked,
            @NonNull RelativeLayout linePermission,
            @NonNull RelativeLayout llSpecifyDay,
            @NonNull TextView llSurplusTemperature,
            @NonNull CardView llSwData,
            @NonNull RelativeLayout packageManager,
            @NonNull RelativeLayout parent,
            @NonNull RelativeLayout pattern,
            @NonNull RelativeLayout place,
            @NonNull TextView plugin,
            @NonNull TextView popupCategory,
            @NonNull NumberPicker quantum,
            @NonNull NumberPicker rlCalendarInQueue,
            @NonNull View rlImageProfile,
            @NonNull TextView rlResourceHint,
            @NonNull TextView top,
            @NonNull TextView tvEvearAxisValue,
            @NonNull TextView tvEveryAxisValue,
            @NonNull TextView tvYearAxisValue,
            @NonNull TextView version,
            @NonNull TextView versionCode,
            @NonNull TextView width,
            @NonNull TextView yearAxisValue,
            @NonNull TextView enabledLayer,
            @NonNull TextView weekLabel) {
        // The first argument becomes rootLayout, which getRoot hands out, so passing a row layout
        // here would make that row the root.
        this.rootLayout = rootView;
        this.dividerLine = bottom;
        this.icon = currentEveryDay;
        this.titleText = currentIsCustom;
        this.subtitleText = currentIsRandom;
        this.repeatRow = linePacked;
        this.soundRow = linePermission;
        this.vibrateRow = llSpecifyDay;
        this.labelText = llSurplusTemperature;
        this.card = llSwData;
        this.dayRow = packageManager;
        this.timeRow = parent;
        this.nameRow = pattern;
        this.volumeRow = place;
        this.saveText = plugin;
        this.cancelText = popupCategory;
        this.hourPicker = quantum;
        this.minutePicker = rlCalendarInQueue;
        // rlImageProfile and bottom are typed only as View, so any view class fits topSeparator
        // and dividerLine.
        this.topSeparator = rlImageProfile      ;
        this.hintText = rlResourceHint     ;
        this.placeholder = top ;
        this.durationText = tvEvearAxisValue;
        this.statusText = tvEveryAxisValue     ;
        this.dateText = tvYearAxisValue;
        this.soundText = version          ;
        this.methodText = versionCode       ;
        this.infoText = width;
        this.nameText = yearAxisValue        ;
        this.footerText = enabledLayer;
        this.weekText = weekLabel;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Returns the stored root, the same object on every call. Nothing is inflated or looked up
        // here.
        return this.rootLayout;
    }
}
