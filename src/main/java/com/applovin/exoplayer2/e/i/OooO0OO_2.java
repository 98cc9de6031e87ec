/*
 * Provides stateless shared adapters that hand work to library helpers. execute calls e() on an n,
 * and createExtractors and createExtractors_2 return the arrays from TsExtractor.OooO00o() and
 * c.OooO00o(). parse defers to ReportJson.parseObject, fromBundle rebuilds through
 * AdPlaybackState.OooO00o, and call writes a subscription flag into SubscriptionPrefs. The six
 * static instances have no fields, so any one of them behaves exactly like the others.
 */
package com.applovin.exoplayer2.e.i;

import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.exoplayer2.e.h_2;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import io.bidmachine.media3.common.AdPlaybackState;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.ts.TsExtractor;
import io.bidmachine.rendering.utils.Executable;

import app.util4.SubscriptionPrefs;

import billing.purchase.SyncThread;

import kotlin.jvm.internal.Intrinsics;

public final class OooO0OO_2 implements com.applovin.exoplayer2.e.l, report.ReportJson.ObjectParser, Action1, Bundleable.Creator, ExtractorsFactory, Executable {
    public static final OooO0OO_2 OooO00o_6 = new OooO0OO_2();
    public static final OooO0OO_2 OooO0OO = new OooO0OO_2();
    public static final OooO0OO_2 OooO0oo = new OooO0OO_2();
    public static final OooO0OO_2 OooO = new OooO0OO_2();
    public static final OooO0OO_2 OooOO0 = new OooO0OO_2();
    public static final OooO0OO_2 OooOO0O = new OooO0OO_2();

    @Override // io.bidmachine.rendering.utils.Executable
    public final void execute(Object obj) {
        ((io.bidmachine.rendering.internal.n) obj).e();
    }

    @Override // io.bidmachine.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return TsExtractor.OooO00o();
    }

    @Override // report.ReportJson.ObjectParser
    public final Object parse(JsonReader jsonReader) {
        // The whole object goes to ReportJson.parseObject; this adapter reads no fields itself.
        return report.ReportJson.parseObject(jsonReader);
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        Boolean bool = (Boolean) obj;
        int i = SyncThread.STATE;
        // The value is checked under the name isSubscribe before unboxing. True stores state 3 and
        // false stores state 1, the same mapping as code 4 in SubscriptionActions.
        Intrinsics.checkNotNull(bool, "isSubscribe");
        if (bool.booleanValue()) {
            SubscriptionPrefs.getInstance().setState(3L);
        } else {
            SubscriptionPrefs.getInstance().setState(1L);
        }
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // AdPlaybackState.OooO00o does the rebuilding; this adapter only supplies it where a
        // Bundleable.Creator is expected.
        return AdPlaybackState.OooO00o(bundle);
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors_2() {
        return c.OooO00o();
    }
}
