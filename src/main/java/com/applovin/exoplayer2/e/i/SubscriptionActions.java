package com.applovin.exoplayer2.e.i;

import androidx.drawerlayout.widget.DrawerLayout;

import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.io.InputStream;

import app.util4.SubscriptionPrefs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared actions; the kind fixed at construction picks the branch in the call methods.
 * (The instances' extractor-factory, DRM-listener, report-parser and bundle-creator roles belonged
 * to AppLovin's shaded ExoPlayer, ExoPlayer, Crashlytics and BidMachine's media3, and are left to
 * those libraries.)
 */
public final class SubscriptionActions implements Action1, Action0 {
    public static final SubscriptionActions OooO0OO = new SubscriptionActions(0);
    public static final SubscriptionActions OooO0oo = new SubscriptionActions(1);
    public static final SubscriptionActions OooO = new SubscriptionActions(2);
    public static final SubscriptionActions OooOO0 = new SubscriptionActions(3);
    public static final SubscriptionActions SUB_STATE = new SubscriptionActions(4);
    public static final SubscriptionActions OooOO0o = new SubscriptionActions(5);
    public static final SubscriptionActions OooOOO0 = new SubscriptionActions(6);
    public static final SubscriptionActions BILLING_RESUME = new SubscriptionActions(7);
    public static final SubscriptionActions OooOOOO = new SubscriptionActions(8);
    public static final SubscriptionActions OooOOOo = new SubscriptionActions(9);
    // selects which callback behaviour this instance provides
    public final int kind;

    public SubscriptionActions(int kind) {
        this.kind = kind;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        switch (this.kind) {
            // Code 4 stores subscription state from a Boolean. Every other code casts its argument
            // to InputStream, so a different type throws ClassCastException.
            case 4:
                // Boolean.TRUE maps to state 3, and any other value maps to state 1.
                if (Intrinsics.areEqual((Boolean) obj, Boolean.TRUE)) {
                    SubscriptionPrefs.getInstance().setSubStatus(3L);
                } else {
                    SubscriptionPrefs.getInstance().setSubStatus(1L);
                }
                return;
            default:
                InputStream inputStream = (InputStream) obj;
                return;
        }
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        switch (this.kind) {
            // Code 5 reads MainActivity.drawerLayout. Other codes do nothing.
            case 5:
                DrawerLayout drawerLayout = MainActivity.drawerLayout;
                return;
            default:
                return;
        }
    }
}
