/*
 * Provides static helpers that post a ring update event on a given EventBus and log a warning
 * whose text is the message followed by the suffix.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import org.greenrobot.eventbus.EventBus;

import com.mx.evnelia.pro.events.RingUpdateEvent;
import com.mx.evnelia.pro.greendao.Ring;

import com.google.android.exoplayer2.util.Log;

public final class RingUpdateNotifier {
    public static void post(Ring ring, EventBus bus) {
        bus.post(new RingUpdateEvent(ring));
    }

    public static void logWarning(String message, String suffix, String tag) {
        Log.w(tag, message + suffix);
    }
}
