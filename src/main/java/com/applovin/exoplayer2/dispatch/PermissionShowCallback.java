package com.applovin.exoplayer2.dispatch;

import com.applovin.exoplayer2.listeners.ListenerEvents;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

// Shared callback: shows the permission dialog, or forwards a listener event.
public final class PermissionShowCallback implements ListenerEvents.Event, Action0 {
    public final Object target;

    public PermissionShowCallback(Object target) {
        this.target = target;
    }

    @Override // com.applovin.exoplayer2.listeners.ListenerEvents.Event
    public final void invoke(Object listener) {
        // target is an event context here and a PermissionBottomDialog in call(); the value passed
        // in decides which method is valid.
        ListenerNotifier.notifyCleared((PlaybackEventListener.EventContext) this.target, (PlaybackEventListener) listener);
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        ((PermissionBottomDialog) this.target).show();
    }
}
