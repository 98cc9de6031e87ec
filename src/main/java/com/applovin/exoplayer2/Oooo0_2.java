package com.applovin.exoplayer2;

import android.os.Bundle;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView.PreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.text.CueGroup;

import extractors.ExtractorsFactory2;

/** Stateless shared instances that serve as several factories and an action. */
public final class Oooo0_2 implements Bundleable.Creator, Action0, ExtractorsFactory2, g_2.a_2 {
    /**
     * All four instances are stateless, so they behave identically; which interface a caller uses
     * decides what runs.
     */
    public static final Oooo0_2 OooO00o = new Oooo0_2();
    public static final Oooo0_2 OooO0OO = new Oooo0_2();
    public static final Oooo0_2 OooO0oo = new Oooo0_2();
    public static final Oooo0_2 OooO = new Oooo0_2();

    @Override
    public final Extractor[] createExtractors() {
        // Each call returns a new array with a new extractor, so callers never share extractor
        // state.
        return new Extractor[]{new MatroskaExtractor()};
    }

    @Override
    public final void call() {
        int i = PreviewActivity.INITIAL_STATE;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Restoration is fully delegated; no state of this instance is involved.
        return CueGroup.OooO00o(bundle);
    }

    @Override
    public final g_2 fromBundle_2(Bundle bundle) {
        return az.OooO0O0(bundle);
    }
}
