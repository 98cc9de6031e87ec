/*
 * On dismissal, asks a billing activity to resume billing for the dialog's activity. For type 0
 * the dialog is a SubscribeDialog and the billing activity comes from its Builder; for any other
 * type the dialog is an SvipDialog and the owner is the billing activity itself.
 */
package app.ads;

import android.app.Dialog;
import android.content.DialogInterface;

import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeDialog;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SvipDialog;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final int type;
    public final Dialog dialog;
    /**
     * owner holds a Builder for type 0 but the BaseBillingActivity itself otherwise.
     */
    public final Object owner;

    public DialogDismissListener(Dialog dialog, Object owner, int type) {
        this.type = type;
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (type) {
            case 0:
                SubscribeDialog subscribeDialog = (SubscribeDialog) dialog;
                SubscribeDialog.Builder builder = (SubscribeDialog.Builder) owner;
                try {
                    builder.activity.onResumeBilling(subscribeDialog.activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                SvipDialog svipDialog = (SvipDialog) dialog;
                BaseBillingActivity billingActivity = (BaseBillingActivity) owner;
                try {
                    billingActivity.onResumeBilling(svipDialog.activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
