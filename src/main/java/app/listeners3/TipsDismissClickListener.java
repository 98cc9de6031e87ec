/*
 * Permanently dismisses the tips group on the alarm list screen. It saves a clicked flag in
 * preferences, hides the group and logs an analytics event.
 */
package app.listeners3;

import android.view.View;

import com.mx.evnelia.pro.ui.activity.alarm.AlarmListActivity;

import app.databinding.GroupListBinding;

import app.config.PrefsManager;

import app.analytics.EventTracker;

public final class TipsDismissClickListener implements View.OnClickListener {

    public final AlarmListActivity activity;

    public TipsDismissClickListener(AlarmListActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlarmListActivity activity = this.activity;
        PrefsManager.getInstance().putBoolean("key_has_click_tips", true);
        GroupListBinding binding = activity.binding;
        // 8 is View.GONE, so the group also stops taking up layout space.
        binding.group.setVisibility(8);
        EventTracker.logEvent("S_FULL_PER_OK");
    }
}
