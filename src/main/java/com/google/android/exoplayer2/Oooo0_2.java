/*
 * Serves as an Action0 that opens RingtoneInfoDialogActivity and as an ExtractorsFactory that
 * returns FragmentedMp4Extractor.OooO00o(); the three static instances are alike and hold no
 * state.
 */
package com.google.android.exoplayer2;

import android.content.Intent;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoDialogActivity;
import com.mx.evnelia.pro.uiutils.Base10Activity;

import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.mp4.FragmentedMp4Extractor;

public final class Oooo0_2 implements OooOO0O_2, Action0, ExtractorsFactory {

    public static final Oooo0_2 OooO00o = new Oooo0_2();
    public static final Oooo0_2 OooO0OO = new Oooo0_2();
    public static final Oooo0_2 OooO0oo = new Oooo0_2();

    @Override
    public void call() {
        Intent intent = new Intent(App.helper.getAppContext(), RingtoneInfoDialogActivity.class);
        // The start comes from the application context rather than an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required for Android to allow it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Base10Activity.helper.launch(App.helper.getAppContext(), intent);
    }

    @Override
    public Extractor[] createExtractors() {
        return FragmentedMp4Extractor.OooO00o();
    }
}
