package app.util5;

import android.content.DialogInterface;

import com.pubmatic.sdk.common.browser.POBInternalBrowserActivity$OooO0O0_2$OooO00o;

/**
 * A listener that forwards the cancellation of the dialog to its target.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final ProceedTarget target;

    public DialogCancelListener(ProceedTarget cancelTarget) {
        this.target = cancelTarget;
    }

    /**
     * Only the browser activity's target type is accepted; any other ProceedTarget makes this cast
     * throw ClassCastException.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        ((POBInternalBrowserActivity$OooO0O0_2$OooO00o) target).OooO00o(dialog);
    }
}
