/*
 * Holds shared callback objects whose int code, fixed at construction, picks a branch in accept
 * and apply; every other method behaves the same for all codes. Ten static instances carry codes 0
 * through 9. c.a uses the code-0 instance as its factory, so createExtractors_2 returns a
 * one-element array holding a new c on each call. apply reads either a single long from a cursor
 * or a JSON list, and accept passes its argument either to a drm.OooO0O0_2.OooO00o_2 call or to
 * AdPermissionHelper.
 */
package com.applovin.exoplayer2.e.h;

import android.database.Cursor;

import androidx.activity.result.ActivityResultCallback;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;
import com.google.android.exoplayer2.OooOO0O_2;
import com.google.gson.Gson;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.screenCallPage.preView.ScreenCallContentActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.ts.Ac4Extractor;
import io.bidmachine.rendering.internal.m;
import io.bidmachine.rendering.utils.Executable;

import java.util.List;

import app.tasks3.Encoding;

import app.factory.EventStore2;

import listeners.EventCallback;

import app.news2.NewsListTokenB;

import helpers.AdPermissionHelper;

import bidding.Bidder;

public final class OooO00o_2 implements l, EventStore2.Mapper, OooOO0O_2, EventCallback, ActivityResultCallback, Action1, Bidder, Consumer, ExtractorsFactory, Executable {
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

    @Override // io.bidmachine.rendering.utils.Executable
    public final void execute(Object obj) {
        ((m) obj).pause();
    }

    @Override // io.bidmachine.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return Ac4Extractor.OooO00o();
    }

    @Override
    public final void accept(Object obj) {
        // Only code 3 casts the argument and calls OooO0O0() on it. Every other code, including 0
        // to 2 and 4 to 9, hands the object unchanged to AdPermissionHelper.handle.
        switch (this.OooO00o) {
            case 3:
                ((com.google.android.exoplayer2.drm.OooO0O0_2.OooO00o_2) obj).OooO0O0();
                return;
            default:
                AdPermissionHelper.handle(obj);
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        Integer num = (Integer) obj;
        String[] strArr = ScreenCallContentActivity.REQUIRED_PERMISSIONS;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.OooO00o) {
            case 1: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore2.ENCODING;
                // Code 1 reads at most the first row. If there is one, column 0 comes back as a
                // boxed Long, and an empty cursor gives 0L. For example, a first row holding 42
                // yields 42, and any later rows stay unread.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            }
            default: {
                String json = (String) obj;
                // Every code other than 1 treats the argument as a JSON string and deserializes it
                // with a new Gson instance into the List type given by NewsListTokenB.getType().
                return (List) new Gson().fromJson(json, new NewsListTokenB().getType());
            }
        }
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors_2() {
        // c.OooO00o() builds a fresh one-element array around a new c, so no two callers share a c
        // instance.
        return c.OooO00o();
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        ((Exception) obj).printStackTrace();
    }
}
