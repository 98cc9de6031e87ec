/*
 * Broadcast receiver that HomeFragment registers for "ringtone_set". Each broadcast pulses the
 * fragment's top icon if that icon has been bound and is visible, and the Intent's contents are
 * ignored.
 */
package ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class RingtoneSetReceiver extends BroadcastReceiver {
    public final HomeFragment fragment;

    public RingtoneSetReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (fragment.topIcon != null && fragment.topIcon.getVisibility() == View.VISIBLE) {
            HomeFragment.pulseView(fragment, fragment.topIcon);
        }
    }
}
