/*
 * Turns a dialog button click into a call on the given ProceedTarget, passing along the dialog and
 * ignoring which button was pressed.
 */
package app.util5;

import android.content.DialogInterface;

import com.pubmatic.sdk.common.browser.POBInternalBrowserActivity$OooO0O0_2$OooO00o;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    public final ProceedTarget listenerTarget;

    public DialogClickListener(ProceedTarget target) {listenerTarget = target;}

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        POBInternalBrowserActivity$OooO0O0_2$OooO00o  handler;
        // The cast throws ClassCastException if the target passed to the constructor is any other
        // ProceedTarget implementation.
        handler = (POBInternalBrowserActivity$OooO0O0_2$OooO00o) listenerTarget;
        handler.OooO00o(dialogInterface);
    }
}
