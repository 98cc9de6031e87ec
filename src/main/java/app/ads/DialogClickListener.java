/*
 * Handles a click inside one of two dialog kinds, chosen by type: 0 means a SubscribeDialog whose
 * owner is its Builder, any other value an SvipDialog whose owner is its DialogParams. If the
 * owner holds a backAction, it runs instead of the dialog closing; otherwise the dialog is
 * dismissed.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeDialog;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SvipDialog;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * type fixes how dialog and owner are cast, so a mismatched pair throws ClassCastException on
     * the first click.
     */
    public final int type;
    public final Dialog dialog;
    public final Object owner;

    public DialogClickListener(Dialog dialog, Object owner, int type) {
        this.type = type;
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                SubscribeDialog subscribeDialog = (SubscribeDialog) dialog;
                SubscribeDialog.Builder builder = (SubscribeDialog.Builder) owner;
                final Action0 backAction = builder.backAction;
                // With a backAction set, this listener does not dismiss the dialog itself.
                if (backAction != null) {
                    backAction.call();
                } else {
                    subscribeDialog.dismiss();
                }
                break;

            default:
                Dialog svipDialog = (SvipDialog) dialog;
                SvipDialog.DialogParams parameters = (SvipDialog.DialogParams) owner;
                final Action0 backAction2 = parameters.backAction;
                if (backAction2 != null) {
                    backAction2.call();
                } else {
                    svipDialog.dismiss();
                }
                break;
        }
    }
}
