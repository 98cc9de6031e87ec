package com.applovin.exoplayer2.e.i;

import android.os.Bundle;
import android.util.JsonReader;

import androidx.drawerlayout.widget.DrawerLayout;

import com.applovin.exoplayer2.e.h_2;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.exoplayer.source.TrackGroupArray;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.ts.AdtsExtractor;

import java.io.IOException;
import java.io.InputStream;

import app.util4.SubscriptionPrefs;

import listeners.ResultCallback;
import listeners.EventFlags;
import listeners.EventCallback;

import app.ui.rewarded.RewardedAdDialog;

import app.reflect.NullChecks;

/**
 * One class serves many callback interfaces. The OooO00o code fixed at construction picks the
 * branch only in the call methods.
 */
public final class OooO00o_2 implements com.applovin.exoplayer2.e.l, ResultCallback.FinishListener, EventCallback, report.ReportJson.ObjectParser, Action1, Action0, Bundleable.Creator, ExtractorsFactory {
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

    /**
     * Every instance forwards to the same DRM listener method, whatever its code.
     */
    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.OooO0O0_2.OooO00o_2) obj).OooO00o();
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return TrackGroupArray.OooO00o(bundle);
    }

    @Override // report.ReportJson.ObjectParser
    public final Object parse(JsonReader jsonReader) throws IOException {
        // Element parsing is delegated unchanged to ReportJson.parseElement.
        return report.ReportJson.parseElement(jsonReader);
    }

    @Override // listeners.ResultCallback.FinishListener
    public final void onFinished(Object obj, EventFlags eventFlags) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        switch (this.OooO00o) {
            // Code 4 stores subscription state from a Boolean. Every other code casts its argument
            // to InputStream, so a different type throws ClassCastException.
            case 4:
                // Boolean.TRUE maps to state 3, and any other value maps to state 1.
                if (NullChecks.areEqual((Boolean) obj, Boolean.TRUE)) {
                    SubscriptionPrefs.getInstance().setState(3L);
                } else {
                    SubscriptionPrefs.getInstance().setState(1L);
                }
                return;
            default:
                InputStream inputStream = (InputStream) obj;
                return;
        }
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors_2() {
        // Extractors for this factory come from a_2.
        return a_2.OooO00o();
    }

    @Override // io.bidmachine.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return AdtsExtractor.OooO00o();
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        switch (this.OooO00o) {
            // Code 5 reads MainActivity.drawerLayout. Other codes read
            // RewardedAdDialog.DEFAULT_FLAG instead.
            case 5:
                DrawerLayout drawerLayout = MainActivity.drawerLayout;
                return;
            default:
                int i = RewardedAdDialog.DEFAULT_FLAG;
                return;
        }
    }
}
