/*
 * Packs up to three untyped arguments and a kind code so that one Runnable class can run either of
 * two deferred actions: kind 0 starts an InternalGAMAd load with a context and a load listener,
 * and any other kind delivers a Retrofit response to its callback. The constructor sets every
 * field, and run casts them according to kind, so the arguments must match the kind they were
 * built with.
 */
package app.ads.task;

import android.content.Context;

import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam.InternalLoadListener;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.OooOOO0_2$OooO00o_2$OooO00o;
import retrofit2.Response;

public final class GamAdLoadRunnable implements Runnable {
    /**
     * Only 0 picks the GAM load; every other value takes the response-delivery branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public GamAdLoadRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                InternalGAMAd.OooO00o((InternalGAMAd) this.first, (Context) this.second, (InternalLoadListener) this.third);
                return;
            default:
                // Delivers the response on the callback executor unless the underlying call was canceled
                OooOOO0_2$OooO00o_2$OooO00o enqueueCall = (OooOOO0_2$OooO00o_2$OooO00o) this.first;
                Callback retrofitCallback = (Callback) this.second;
                Response response = (Response) this.third;
                if (enqueueCall.this$0.OooO.isCanceled()) {
                    // When the call was canceled, the response is dropped and the callback gets an
                    // IOException with the message "Canceled" instead.
                    retrofitCallback.onFailure(enqueueCall.this$0, new IOException("Canceled"));
                    return;
                } else {
                    retrofitCallback.onResponse(enqueueCall.this$0, response);
                    return;
                }
        }
    }
}
