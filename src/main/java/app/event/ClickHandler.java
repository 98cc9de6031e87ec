package app.event;

import android.view.View;

import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.permission.bottom.PermissionBottomAdapter;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Type 1 expects a PermissionBottomAdapter and skips a null onDismiss. If the target does
        // not match, the cast throws ClassCastException.
        switch (type) {
            case 1: {
                Action0 action = ((PermissionBottomAdapter) target).onDismiss;
                if (action != null) {
                    action.call();
                }
            }
            break;
            // The other types were a click handler of BidMachine's media3 player view, left to
            // that library.
        }
    }
}
