package loadtask;

import com.mx.evnelia.pro.adplatform.full.FullInmobi;

/** The app's task that FullInmobi.loadRequest posts to the UI thread (kind 3): its interstitial request. */
public final class LoadRequestTask implements Runnable {
    public final Object target;
    public final int kind;

    public LoadRequestTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FullInmobi.Companion.loadInterstitial((FullInmobi) target);
    }
}
