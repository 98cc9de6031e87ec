package com.applovin.exoplayer2.e.i;

import androidx.drawerlayout.widget.DrawerLayout;

import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.io.InputStream;

import app.util4.SubscriptionPrefs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared actions; the OooO00o code fixed at construction picks the branch in the call methods.
 * (The instances' extractor-factory, DRM-listener, report-parser and bundle-creator roles belonged
 * to AppLovin's shaded ExoPlayer, ExoPlayer, Crashlytics and BidMachine's media3, and are left to
 * those libraries.)
 */
public final class OooO00o_2 implements Action1, Action0 {
    public static final OooO00o_2 OooO0OO = new OooO00o_2(0);
    public static final OooO00o_2 OooO0oo = new OooO00o_2(1);
    public static final OooO00o_2 OooO = new OooO00o_2(2);
    public static final OooO00o_2 OooOO0 = new OooO00o_2(3);
    public static final OooO00o_2 OooOO0O = new OooO00o_2(4);
    public static final OooO00o_2 OooOO0o = new OooO00o_2(5);
    public static final OooO00o_2 OooOOO0 = new OooO00o_2(6);
    public static final OooO00o_2 OooOOO = new OooO00o_2(7);
    public static final OooO00o_2 OooOOOO = new OooO00o_2(8);
    public static final OooO00o_2 OooOOOo = new OooO00o_2(9);
    // selects which callback behaviour this instance provides
    public final int OooO00o;

    public OooO00o_2(int i) {
        this.OooO00o = i;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        switch (this.OooO00o) {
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
        switch (this.OooO00o) {
            // Code 5 reads MainActivity.drawerLayout. Other codes do nothing.
            case 5:
                DrawerLayout drawerLayout = MainActivity.drawerLayout;
                return;
            default:
                return;
        }
    }
}
