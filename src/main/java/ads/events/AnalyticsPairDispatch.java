/*
 * Listener-set event that calls two methods on an ExoPlayer analytics listener, in a fixed order,
 * when invoked. Its constructor stores a callback and a flag.
 */
package ads.events;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class AnalyticsPairDispatch implements ListenerSet.Event {
    public final AnalyticsListener.OooO00o_2 callback;
    public final boolean notifyFlag;


    public AnalyticsPairDispatch(AnalyticsListener.OooO00o_2 callback, boolean thirdSecond) {
        this.callback = callback;
        this.notifyFlag = thirdSecond;
    }

    /**
     * The argument must be an ExoPlayer AnalyticsListener, or the first cast throws before either
     * call runs.
     */
    @Override
    public void invoke(Object argument) {
        ((AnalyticsListener) argument).OooOOo();
        ((AnalyticsListener) argument).OooOo00();
    }
}
