/*
 * Click handler that dismisses the given RingSelectDialog2 and ignores the clicked view.
 */
package app.dialog2;

import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {

    public final RingSelectDialog2 dialog;
    public DialogCloseClickListener(RingSelectDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
