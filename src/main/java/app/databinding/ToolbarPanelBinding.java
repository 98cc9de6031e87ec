/*
 * Holds a toolbar row: a RelativeLayout root with left, center and right LinearLayout panels and a
 * logo image. It is built through its constructor and is used as MainDrawerBinding's headerPanel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ToolbarPanelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout centerPanel;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * The panels are taken in the order center, left, right, not left to right. All three are
     * LinearLayouts, so a misordering compiles.
     */
    public ToolbarPanelBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout centerPanel,
            @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
            @NonNull ImageView logoImage) {
        this.rootView = rootView;
        this.centerPanel = centerPanel;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.logoImage = logoImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
