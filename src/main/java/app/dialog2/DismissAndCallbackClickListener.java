/*
 * Click handler that dismisses the RingSelectDialog and then runs its onDismissAction if one is
 * set; with a null action the click only dismisses.
 */
package app.dialog2;

import android.view.View;

public final class DismissAndCallbackClickListener implements View.OnClickListener {
    public final RingSelectDialog dialog;

    public DismissAndCallbackClickListener(RingSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.onDismissAction != null) {
            dialog.onDismissAction.call();
        }
    }
}
