/*
 * Broadcast receiver that HomeFragment registers for "ringtone_update". Each broadcast pulses the
 * fragment's top icon through pulseView, but only while the icon is bound and visible.
 */
package ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class RingtoneUpdateReceiver extends BroadcastReceiver {
    public final HomeFragment fragment;

    public RingtoneUpdateReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (fragment.topIcon != null && fragment.topIcon.getVisibility() == View.VISIBLE) {
            HomeFragment.pulseView(fragment, fragment.topIcon);
        }
    }
}
