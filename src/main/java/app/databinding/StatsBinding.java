package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a RelativeLayout root with four text views, each supplied by the constructor's caller.
 */
public final class StatsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView labelPremium;

    @NonNull
    public final TextView labelTitle;

    @NonNull
    public final TextView labelFooter;

    @NonNull
    public final TextView labelValue;

    /**
     * The order is title, premium, value, footer. All four share a type, so match by name.
     */
    public StatsBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelTitle,
            @NonNull TextView labelPremium, @NonNull TextView labelValue,
            @NonNull TextView labelFooter) {
        this.rootView = rootView;
        this.labelTitle = labelTitle;
        this.labelPremium = labelPremium;
        this.labelValue = labelValue;
        this.labelFooter = labelFooter;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
