/*
 * Provides three interchangeable stateless shared objects. parse reads one JSON object into a
 * builder from the crashlytics model package, copying libraryName, arch and buildId into its
 * fields and skipping every other key. fromBundle forwards to AudioAttributes.OooO00o, and
 * createExtractors_2 forwards to w.OooO00o.
 */
package com.applovin.exoplayer2.e.i;

import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.exoplayer2.e.h_2;

import io.bidmachine.media3.common.AudioAttributes;
import io.bidmachine.media3.common.Bundleable;

import java.io.IOException;
import java.util.Objects;

import encoders.AuctionListener;

public final class OooOO0_2 implements com.applovin.exoplayer2.e.l, report.ReportJson.ObjectParser, Bundleable.Creator {
    public static final OooOO0_2 OooO00o = new OooOO0_2();
    public static final OooOO0_2 OooO0OO = new OooOO0_2();
    public static final OooOO0_2 OooO0oo = new OooOO0_2();

    @Override // report.ReportJson.ObjectParser
    public final Object parse(JsonReader jsonReader) throws IOException {
        AuctionListener auctionListener = report.ReportJson.AUCTION_LISTENER;
        com.google.firebase.crashlytics.internal.model.OooO0o_2.OooO00o_2 builder = new com.google.firebase.crashlytics.internal.model.OooO0o_2.OooO00o_2();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            Objects.requireNonNull(nextName);
            // Each recognised key rejects a null string with a NullPointerException whose message
            // names the key, such as "Null arch". A repeated key overwrites the field set by the
            // earlier one.
            switch (nextName) {
                case "libraryName":
                    String nextString = jsonReader.nextString();
                    Objects.requireNonNull(nextString, "Null libraryName");
                    builder.OooO0O0 = nextString;
                    break;
                case "arch":
                    String nextString2 = jsonReader.nextString();
                    Objects.requireNonNull(nextString2, "Null arch");
                    builder.OooO00o = nextString2;
                    break;
                case "buildId":
                    String nextString3 = jsonReader.nextString();
                    Objects.requireNonNull(nextString3, "Null buildId");
                    builder.OooO0OO = nextString3;
                    break;
                default:
                    // Unknown keys must be skipped, not just ignored, so that the next nextName
                    // call finds a name rather than an unread value.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Keys missing from the JSON leave the matching builder fields untouched before OooO00o()
        // builds the result.
        return builder.OooO00o();
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors_2() {
        return w.OooO00o();
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return AudioAttributes.OooO00o(bundle);
    }
}
