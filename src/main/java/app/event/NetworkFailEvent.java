package app.event;

import android.content.Context;

import com.mx.evnelia.pro.ringtone.broadcast.CheckNetworkReceiver;

import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.List;
import java.util.Objects;

import app.function.ActionHandler;
import app.misc.util.ToastHelper;

/**
 * The same three fields serve both interfaces. accept reads first as the receiver and third as a
 * Context. invoke passes all three, with the listener, to DefaultAnalyticsCollector.OooO0o.
 */
public final class NetworkFailEvent implements ActionHandler, ListenerSet.Event {

    public final Object first;
    public final Object second;
    public final Object third;

    public NetworkFailEvent(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void accept(Object obj) {
        CheckNetworkReceiver receiver = ((CheckNetworkReceiver) (first));
        Context context = ((Context) (third));
        List list = (List) obj;
        int defaultValue = CheckNetworkReceiver.DEFAULT_VALUE;
        // Throws NullPointerException at once when first is null.
        Objects.requireNonNull(receiver);
        // Only an empty list reaches the toast.
        if (list.size() > 0) {
            throw null;
        }
        ToastHelper.showCustomToast(context, "Connection fail", false);
    }

    @Override
    public final void invoke(Object dst) {
        DefaultAnalyticsCollector.OooO0o((AnalyticsListener.EventTime) first,
                (Format) second,
                (DecoderReuseEvaluation) third,
                (AnalyticsListener) dst
        );
    }


}
