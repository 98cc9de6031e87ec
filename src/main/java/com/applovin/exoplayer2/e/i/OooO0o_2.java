/*
 * Provides stateless shared adapters; the seven static instances have no fields and act alike. The
 * main work is in apply, which turns event-store cursor rows into EventKey objects built through
 * ClickHandler.Builder. The other methods forward to library factories (WavExtractor.OooO00o,
 * AdPlaybackState.AdGroup.OooO00o, e.OooO00o) or to ReportJson.parseObject, or call OooO0OO() on a
 * drm.OooO0O0_2.OooO00o_2.
 */
package com.applovin.exoplayer2.e.i;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.applovin.exoplayer2.e.h_2;
import com.google.android.datatransport.Priority;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import io.bidmachine.media3.common.AdPlaybackState;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.wav.WavExtractor;

import java.util.ArrayList;

import app.tasks3.Encoding;

import transport.ClickHandler;
import transport.EventKey;

import app.factory.EventStore2;

import reporting.EventReporter;

import listeners.EventCallback;

import billing.purchase.SyncThread;

public final class OooO0o_2 implements com.applovin.exoplayer2.e.l, EventStore2.Mapper, EventCallback, report.ReportJson.ObjectParser, Action1, Bundleable.Creator, ExtractorsFactory {
    public static final OooO0o_2 OooO00o_6 = new OooO0o_2();
    public static final OooO0o_2 OooO0OO = new OooO0o_2();
    public static final OooO0o_2 OooO0oo = new OooO0o_2();
    public static final OooO0o_2 OooO = new OooO0o_2();
    public static final OooO0o_2 OooOO0 = new OooO0o_2();
    public static final OooO0o_2 OooOO0O = new OooO0o_2();
    public static final OooO0o_2 OooOO0o = new OooO0o_2();

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        Boolean bool = (Boolean) obj;
        int i = SyncThread.STATE;
    }

    @Override // io.bidmachine.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return WavExtractor.OooO00o();
    }

    @Override // app.factory.EventStore2.Mapper
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore2.ENCODING;
        ArrayList arrayList = new ArrayList();
        // Consumes every remaining row and makes one EventKey per row, so an empty cursor yields
        // an empty list. Column 0 is never read.
        while (cursor.moveToNext()) {
            EventKey.Builder builder = EventKey.builder();
            // Column 1 supplies the name, and column 2 holds an int that EventReporter.toPriority
            // turns into a Priority.
            builder.setName(cursor.getString(1));
            Priority priority = EventReporter.toPriority(cursor.getInt(2));
            // The cast to ClickHandler.Builder lets priority and payload be set as fields. It
            // throws ClassCastException if EventKey.builder() returns some other builder type.
            ClickHandler.Builder clickBuilder = (ClickHandler.Builder) builder;
            clickBuilder.priority = priority;
            String string = cursor.getString(3);
            // Column 3 holds Base64 text decoded with default flags, and a null column leaves the
            // payload null instead of failing. For example, "AAE=" decodes to the two bytes 0 and
            // 1.
            byte[] decode = string == null ? null : Base64.decode(string, 0);
            clickBuilder.payload = decode;
            arrayList.add(clickBuilder.build());
        }
        return arrayList;
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors_2() {
        return e.OooO00o();
    }

    @Override // report.ReportJson.ObjectParser
    public final Object parse(JsonReader jsonReader) {
        return report.ReportJson.parseObject(jsonReader);
    }

    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.OooO0O0_2.OooO00o_2) obj).OooO0OO();
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return AdPlaybackState.AdGroup.OooO00o(bundle);
    }
}
