/*
 * Implements four callback interfaces in one stateless class, exposed as four separate but
 * identical shared instances. parseJson streams one JSON object into a builder, keeping the
 * "frames", "name" and "importance" keys and skipping all others. The other three methods forward
 * straight to static helpers for extractor creation, bundle restoration and session release.
 * Because no instance carries state, any of the four constants behaves the same for every method.
 */
package com.applovin.exoplayer2.e.j;

import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;
import com.applovin.exoplayer2.o00000_2;
import com.google.firebase.crashlytics.internal.model.o00Oo0_2;

import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.ColorInfo;
import io.bidmachine.media3.exoplayer.drm.DrmSessionManager;

import java.io.IOException;
import java.util.Objects;

import auction.AuctionListener;

public final class OooO00o_2 implements l, reportjson.ReportJsonParser.ObjectParser, Bundleable.Creator, DrmSessionManager.DrmSessionReference {
    public static final OooO00o_2 OooO00o = new OooO00o_2();
    public static final OooO00o_2 OooO0OO = new OooO00o_2();
    public static final OooO00o_2 OooO0oo = new OooO00o_2();
    public static final OooO00o_2 OooO = new OooO00o_2();

    @Override
    public final Object parseJson(JsonReader jsonReader) throws IOException {
        AuctionListener auctionListener = reportjson.ReportJsonParser.LISTENER;
        o00Oo0_2.OooO0O0_2 builder = new o00Oo0_2.OooO0O0_2();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String strNextName = jsonReader.nextName();
            // Switching on a null string would throw anyway, so this makes the failure explicit
            // before the key lookup.
            Objects.requireNonNull(strNextName);
            switch (strNextName) {
                case "frames":
                    // Frames are read by the shared readFrames helper, with o00000_2.OooO0OO
                    // passed in as its element argument.
                    builder.OooO0OO = reportjson.ReportJsonParser.readFrames(jsonReader, o00000_2.OooO0OO);
                    break;
                case "name":
                    String strNextString = jsonReader.nextString();
                    Objects.requireNonNull(strNextString, "Null name");
                    builder.OooO00o = strNextString;
                    break;
                case "importance":
                    // nextInt throws if the value is not a number that fits an int, which aborts
                    // the whole parse.
                    builder.OooO0O0 = jsonReader.nextInt();
                    break;
                default:
                    // Unknown keys have their whole value skipped, including nested objects or
                    // arrays, so the reader stays on the next name.
                    jsonReader.skipValue();
                    break;
            }
        }
        // The closing brace must be consumed before building, or an enclosing reader would be left
        // mid-object.
        jsonReader.endObject();
        return builder.OooO00o();
    }

    @Override
    public final h_2[] createExtractors_2() {
        return a_2.OooO00o();
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return ColorInfo.OooO00o(bundle);
    }

    @Override
    public final void release() {
        DrmSessionManager.DrmSessionReference.OooO00o();
    }
}
