package app.tasks;

import android.widget.ImageView;

import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.config.PrefsManager;

/**
 * first and second hold a ring and its button. (Its event-store task and analytics-event roles
 * belonged to Google's DataTransport and BidMachine's media3, and are left to those libraries.)
 */
public final class RingUnlockCallback implements Action0 {
    public final Object first;
    public final Object second;

    public RingUnlockCallback(Object o, Object o2) {
        this.first = o;
        this.second = o2;
    }

    @Override
    public final void call() {
        Ring item = (Ring) this.first;
        ImageView btnLockSelction = (ImageView) this.second;
        // The key is the constant prefix followed by the ring id. The flag is written before the
        // click, so a click handler that reads it already sees the ring unlocked.
        PrefsManager.getInstance().putBoolean("KEY_IS_RINGTONE_UNLOCK" + item.getRingId(), true);
        btnLockSelction.performClick();
    }
}
