package com.applovin.exoplayer2.dispatch;

import android.app.Activity;

import com.applovin.exoplayer2.listeners.ListenerEvents;
import com.applovin.exoplayer2.sources.SourceEventData;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.utils.sponsor.FullAdMeta;

import io.bidmachine.media3.common.AudioAttributes;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import app.ad.splash.AppOpenAdUtils;

// Shared callback for several call sites; kind and the captured values decide what each method does.
public final class FullAdShowCallback implements ListenerEvents.Event, Action1, ListenerSet.Event {
    public final int kind;
    public final Object first;
    public final Object second;

    public FullAdShowCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // com.applovin.exoplayer2.listeners.ListenerEvents.Event
    public final void invoke(Object listener) {
        // Kind 0 forwards a source event; every other kind forwards media3 audio attributes.
        switch (this.kind) {
            case 0:
                ListenerNotifier.notifySourceEvent((PlaybackEventListener.EventContext) this.first, (SourceEventData) this.second, (PlaybackEventListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.dispatchAudioAttributes((AnalyticsListener.EventTime) this.first, (AudioAttributes) this.second, (AnalyticsListener) listener);
                return;
        }
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object result) {
        // Precondition: mainActivity.fullAdMeta.fullAd is set, because it is used here without a
        // check.
        MainActivity mainActivity = (MainActivity) this.first;
        Activity activity = (Activity) this.second;
        Boolean bool = (Boolean) result;
        // result must be a non-null Boolean; false or a destroyed activity skips the ad.
        if (activity.isDestroyed() || !bool.booleanValue() || activity.isDestroyed()) {
            return;
        }
        FullAdMeta fullAdMeta = mainActivity.fullAdMeta;
        // canShow is cleared and the position recorded before show() is called.
        fullAdMeta.canShow = false;
        AppOpenAdUtils.adPosition = fullAdMeta.ad_position;
        fullAdMeta.fullAd.show();
    }
}
