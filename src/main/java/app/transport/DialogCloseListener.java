/*
 * Click handler that closes its target: type 0 hides a SelectDialog, and every other type finishes
 * a PostNotificationRequest2Dialog activity. The target is stored as Object and cast according to
 * type, so a type that does not match the target throws ClassCastException.
 */
package app.transport;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.mx.evnelia.pro.ui.dialog.PostNotificationRequest2Dialog;

import app.dialog.SelectDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogCloseListener implements android.view.View.OnClickListener
{
    public final int type;

    public final Object target;

    public DialogCloseListener(Object o, int type)
    {
        this.type = type;
        this.target = o;
    }

    public final void onClick(View view)
    {
        switch (this.type)
        {
            case 0:
                Dialog dialog = (SelectDialog)this.target;

                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // hide() only hides the dialog without dismissing it.
                dialog.hide();
                break;
            default:
                Activity activity = (PostNotificationRequest2Dialog)this.target;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;

        }
    }
}
