package app.util5;

import android.content.DialogInterface;

import com.pubmatic.sdk.common.browser.POBInternalBrowserActivity$OooO0O0_2$OooO00o;

/**
 * A listener to handle the proceed click event of the dialog. It dismisses the dialog and lets the
 * target proceed.
 */
public final class DialogProceedListener implements DialogInterface.OnClickListener {

    public final ProceedTarget target;

    public DialogProceedListener(ProceedTarget proceedTarget) {
        this.target = proceedTarget;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        POBInternalBrowserActivity$OooO0O0_2$OooO00o browserTarget =
                (POBInternalBrowserActivity$OooO0O0_2$OooO00o) target;
        // Dismisses before proceeding, so the dialog is gone first; any target other than the
        // browser activity's type throws ClassCastException here.
        dialog.dismiss();
        browserTarget.val$OooO00o.proceed();
    }
}
