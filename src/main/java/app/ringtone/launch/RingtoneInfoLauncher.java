package app.ringtone.launch;

import android.content.Intent;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoDialogActivity;

/**
 * Stateless object standing in for several merged lambdas. (Its extractor-factory and ID3
 * frame-predicate roles belonged to AppLovin's shaded ExoPlayer and BidMachine's media3, and are
 * left to those libraries.)
 */
public final class RingtoneInfoLauncher implements Action0 {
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
    public void call() {
        Intent intent = new Intent(App.helper.getAppContext(), RingtoneInfoDialogActivity.class);
        // The application context is not an Activity, so starting one from it requires NEW_TASK;
        // without the flag startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.helper.getAppContext().startActivity(intent);
    }
}
