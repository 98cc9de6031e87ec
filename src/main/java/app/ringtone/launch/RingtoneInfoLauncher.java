package app.ringtone.launch;

import android.content.Intent;

import com.applovin.exoplayer2.e.a.a_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;
import com.google.android.exoplayer2.OooOO0O_2;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoDialogActivity;

import io.bidmachine.media3.extractor.metadata.id3.Id3Decoder;
import io.bidmachine.media3.extractor.mp3.Mp3Extractor;

/**
 * Stateless object standing in for several merged lambdas.
 */
public final class RingtoneInfoLauncher
    implements l, OooOO0O_2, Action0, Id3Decoder.FramePredicate {
    /**
     * Instances hold no state, so these four are interchangeable; no method depends on which one
     * it is called on.
     */
    public static final RingtoneInfoLauncher
        primary = new RingtoneInfoLauncher(),
        secondary = new RingtoneInfoLauncher(),
        tertiary = new RingtoneInfoLauncher(),
        quaternary = new RingtoneInfoLauncher();

    @Override
    public h_2[] createExtractors_2() { return a_2.OooO00o(); }

    @Override
    public void call() {
        Intent intent = new Intent(App.helper.getAppContext(), RingtoneInfoDialogActivity.class);
        // The application context is not an Activity, so starting one from it requires NEW_TASK;
        // without the flag startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.helper.getAppContext().startActivity(intent);
    }

    @Override
    public boolean evaluate(
        int version,
        int id0,
        int id1,
        int id2,
        int id3) { return Mp3Extractor.OooO0O0(version, id0, id1, id2, id3); }
}
