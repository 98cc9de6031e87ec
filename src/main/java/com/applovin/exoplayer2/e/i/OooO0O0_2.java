/*
 * Holds shared callbacks carrying an int code; only apply branches on it. parse reads a JSON
 * object into a builder from the crashlytics model package, keeping only the filename and contents
 * fields. onActivityResult records the result of a notification permission request through
 * EventTracker. apply either throws a SynchronizationException or returns the argument's text.
 * Eight static instances carry codes 0 to 7, and the extractor-factory methods ignore the code.
 */
package com.applovin.exoplayer2.e.i;

import android.util.Base64;
import android.util.JsonReader;

import androidx.activity.result.ActivityResultCallback;
import androidx.drawerlayout.widget.DrawerLayout;

import com.applovin.exoplayer2.e.h_2;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.crashlytics.internal.model.OooOO0O_2;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.ui.dialog.PostNotificationRequest2Dialog;

import io.bidmachine.Function;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.ts.PsExtractor;

import java.io.IOException;
import java.util.Objects;

import app.tasks3.Encoding;

import app.factory.EventStore2;

import encoders.AuctionListener;

import app.analytics.EventTracker;

public final class OooO0O0_2 implements com.applovin.exoplayer2.e.l, EventStore2.Mapper, report.ReportJson.ObjectParser, Action1, Action0, ActivityResultCallback, Function, ExtractorsFactory {
    public static final OooO0O0_2 OooO0OO = new OooO0O0_2(0);
    public static final OooO0O0_2 OooO0oo = new OooO0O0_2(1);
    public static final OooO0O0_2 OooO = new OooO0O0_2(2);
    public static final OooO0O0_2 OooOO0 = new OooO0O0_2(3);
    public static final OooO0O0_2 OooOO0O = new OooO0O0_2(4);
    public static final OooO0O0_2 OooOO0o = new OooO0O0_2(5);
    public static final OooO0O0_2 OooOOO0 = new OooO0O0_2(6);
    public static final OooO0O0_2 OooOOO = new OooO0O0_2(7);
    // selects which callback behaviour this instance provides
    public final int OooO00o;

    public OooO0O0_2(int i) {
        this.OooO00o = i;
    }

    @Override // report.ReportJson.ObjectParser
    public final Object parse(JsonReader jsonReader) throws IOException {
        AuctionListener auctionListener = report.ReportJson.AUCTION_LISTENER;
        OooOO0O_2.OooO00o_2 builder = new OooOO0O_2.OooO00o_2();
        jsonReader.beginObject();
        // Each name is followed by reading its value or by skipValue. This keeps the reader on the
        // next name for the following pass.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            Objects.requireNonNull(nextName);
            // The contents value is Base64 text, decoded with flags value 2 into bytes, while
            // filename is passed on as a string. Any other key is skipped, so extra fields don't
            // stop parsing.
            if (!nextName.equals("filename")) {
                if (!nextName.equals("contents")) {
                    jsonReader.skipValue();
                } else {
                    builder.OooO0O0(Base64.decode(jsonReader.nextString(), 2));
                }
            } else {
                builder.OooO0OO(jsonReader.nextString());
            }
        }
        // endObject after the loop leaves the object fully consumed; the result comes from
        // builder.OooO00o().
        jsonReader.endObject();
        return builder.OooO00o();
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        DrawerLayout drawerLayout = MainActivity.drawerLayout;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.OooO00o) {
            case 1: {
                Throwable th = (Throwable) obj;
                Encoding encoding = EventStore2.ENCODING;
                // Code 1 never returns. It wraps the given Throwable as the cause of a new
                // SynchronizationException and throws it.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", th);
            }
            default:
                // Every other code returns obj.toString(), so a null argument throws
                // NullPointerException.
                return obj.toString();
        }
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        Boolean bool = (Boolean) obj;
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors_2() {
        return ac.OooO00o();
    }

    @Override // io.bidmachine.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return PsExtractor.OooO00o();
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = PostNotificationRequest2Dialog.DEFAULT_FLAG;
        // A grant logs two events: the permission/notification/grant pair and S_ALLOW_NOTI. A
        // denial logs only the pair, with fail. Unboxing a null result throws
        // NullPointerException.
        if (booleanValue) {
            EventTracker.logEventWithPair("permission", "notification", "grant");
            EventTracker.logEvent("S_ALLOW_NOTI");
            return;
        }
        EventTracker.logEventWithPair("permission", "notification", "fail");
    }
}
