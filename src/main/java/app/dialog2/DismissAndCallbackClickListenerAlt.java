/*
 * Click handler that dismisses the WallpaperGuideDialog and then calls its action if one is set;
 * with a null action the click only dismisses.
 */
package app.dialog2;

import android.view.View;

public final class DismissAndCallbackClickListenerAlt implements View.OnClickListener {
    public final WallpaperGuideDialog dialog;

    public DismissAndCallbackClickListenerAlt(WallpaperGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.action != null) {
            dialog.action.call();
        }
    }
}
