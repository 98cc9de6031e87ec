/*
 * Closes the ring selection dialog on click, which also unregisters it from the event bus, then
 * runs its optional dismiss callback.
 */
package app.dialog2;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final RingSelectDialog2 dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.dismissAction != null) {
            dialog.dismissAction.call();
        }
    }

    public DialogDismissListener(RingSelectDialog2 dialog) {
        this.dialog = dialog;
    }
}
