/*
 * Stores a position-discontinuity event's data and, when invoke gets an AnalyticsListener, calls
 * onPositionDiscontinuity and then Oooooo0 on it, in that order.
 */
package ads.events;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import listeners.ResultCallback;

public final class PositionDiscontinuityEvent implements ResultCallback.Callback {
    public final AnalyticsListener.OooO00o_2 event;
    public final int reason;
    public final Player.OooO_2 oldPosition;
    public final Player.OooO_2 newPosition;

    public PositionDiscontinuityEvent(AnalyticsListener.OooO00o_2 event, int reason, Player.OooO_2 oldPosition, Player.OooO_2 newPosition) {
        this.event = event;
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public final void invoke(Object obj) {
        // The listener calls take no arguments, so none of the stored fields reach them.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.onPositionDiscontinuity();
        analyticsListener.Oooooo0();
    }
}
