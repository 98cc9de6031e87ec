package com.applovin.exoplayer2.dispatch;

import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

// Shows the permission dialog. (Its listener role for AppLovin's shaded ExoPlayer belonged to that
// library and is left to it.)
public final class PermissionShowCallback implements Action0 {
    public final Object target;

    public PermissionShowCallback(Object target) {
        this.target = target;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        ((PermissionBottomDialog) this.target).show();
    }
}
