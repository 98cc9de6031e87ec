/*
 * Turns one captured value into a listener-set event for one of two player libraries, picked by
 * kind. Kind 0 passes an event context to ListenerNotifier for a playback listener. Any other kind
 * passes a playback snapshot to PlayerEventRelay for a media3 Player.Listener.
 */
package com.applovin.exoplayer2.dispatch;

import com.applovin.exoplayer2.listeners.ListenerEvents;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.PlaybackSnapshot;
import io.bidmachine.media3.exoplayer.PlayerEventRelay;

// Forwards one captured value to a listener; kind selects which player library is used.
public final class PlayerListenerEvent implements ListenerEvents.Event, ListenerSet.Event {
    public final int kind;
    public final Object first;

    public PlayerListenerEvent(Object first, int kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override // com.applovin.exoplayer2.listeners.ListenerEvents.Event
    public final void invoke(Object listener) {
        // The listener argument must belong to the library that kind selects, or its cast fails.
        switch (this.kind) {
            case 0:
                ListenerNotifier.notifyStateChanged((PlaybackEventListener.EventContext) this.first, (PlaybackEventListener) listener);
                return;
            default:
                PlayerEventRelay.dispatchPlaybackState((PlaybackSnapshot) this.first, (Player.Listener) listener);
                return;
        }
    }
}
