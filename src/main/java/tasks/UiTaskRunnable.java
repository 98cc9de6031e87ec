package tasks;

import com.mx.evnelia.pro.adplatform.full.FullAdcolony;

/** The app's task that FullAdcolony.load posts to the UI thread (kind 1): its interstitial request. */
public final class UiTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiTaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FullAdcolony.Companion.loadInterstitial((FullAdcolony) target);
    }
}
