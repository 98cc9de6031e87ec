package app.event;

import android.content.Context;

import com.mx.evnelia.pro.ringtone.broadcast.CheckNetworkReceiver;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Objects;

import app.misc.util.ToastHelper;

/**
 * accept reads first as the receiver and third as a Context. (Its analytics-event role belonged to
 * BidMachine's media3 and is left to it.)
 */
public final class NetworkFailEvent implements Consumer {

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
            return;
        }
        ToastHelper.showCustomToast(context, "Connection fail", false);
    }
}
