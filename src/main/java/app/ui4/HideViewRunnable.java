/*
 * End action of ControlViews.fadeOut, which sets the view INVISIBLE so it keeps its layout space.
 */
package app.ui4;

import android.view.View;

public final class HideViewRunnable implements Runnable {

    public final View targetView;

    public HideViewRunnable(View view) {
        this.targetView = view;
    }

    @Override
    public final void run() {
        targetView.setVisibility(View.INVISIBLE);
    }
}
