/*
 * Adapts two captured objects to three callback interfaces: an ExoPlayer listener-set iteration
 * event, a fullscreen-ad close bridge and a one-argument action. Each method casts target and arg
 * to the types it needs. An instance therefore works only for the interface matching the objects
 * it was built with, and any other call throws ClassCastException. The only state is the two final
 * fields set by the constructor.
 */
package ads.events;

import android.util.SparseArray;

import animation.LottieUtils;
import app.misc.util.ToastHelper;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.OooO00o_2;
import com.renlarix.sdk.AdController;
import com.renlarix.sdk.fullscreen.BaseContentController;
import com.mx.evnelia.pro.ringtone.mainPage.search.adapter.RingSearchAdapter;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.util.Objects;

public final class AdBridgeCallback implements ListenerSet.IterationFinishedEvent, AdController.FullscreenAdBridge, Action1 {
    public final Object target;
    public final Object arg;

    @Override
    public final void invoke(Object obj, ExoFlags bundleUtils) {
        OooO00o_2 collector = (OooO00o_2) this.target;
        AnalyticsListener listener = (AnalyticsListener) obj;
        SparseArray<AnalyticsListener.OooO00o_2> eventTimes = collector.OooOO0o;
        // Collect the stored entry for every flag that is set
        SparseArray eventTimesByFlag = new SparseArray<>(bundleUtils.size());
        for (int i = 0; i < bundleUtils.size(); i++) {
            int flag = bundleUtils.get(i);
            AnalyticsListener.OooO00o_2 eventTime = eventTimes.get(flag);
            // Every flag set in bundleUtils must have an entry in the collector's array.
            // requireNonNull throws NullPointerException on the first flag without one, before the
            // listener is called.
            Objects.requireNonNull(eventTime);
            eventTimesByFlag.append(flag, eventTime);
        }
        listener.OooOOo0();
    }

    @Override
    public final void call(Object obj) {
        RingSearchAdapter adapter = (RingSearchAdapter) this.target;
        // arg must be the animation view the user tapped. It is re-enabled after the animation
        // stops so another tap can start a new attempt.
        LottieAnimationView view = (LottieAnimationView) this.arg;
        // Download failed: reset the animation and let the user retry
        LottieUtils.stop(view);
        view.setEnabled(true);
        ToastHelper.show(adapter.context, "Download failed", false);
    }

    public AdBridgeCallback(Object target, Object arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onAdClosed() {
        // target and arg are passed unchanged to the controller's static handler, which handles
        // the close event.
        BaseContentController.OooO00o((BaseContentController) this.target, (BaseContentController.ContentListener) this.arg);
    }
}
