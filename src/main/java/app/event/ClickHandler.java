package app.event;

import android.view.View;

import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.permission.bottom.PermissionBottomAdapter;

import io.bidmachine.media3.ui.OooOo00_2;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Type 1 expects a PermissionBottomAdapter and skips a null onDismiss. Any other value
        // expects an OooOo00_2. If the target does not match, the cast throws ClassCastException.
        switch (type) {
            case 1: {
                Action0 action = ((PermissionBottomAdapter) target).onDismiss;
                if (action != null) {
                    action.call();
                }
            }
            break;
            default: {
                OooOo00_2.OooOO0O(((OooOo00_2) (target)), v);
            }
            break;
        }
    }
}
