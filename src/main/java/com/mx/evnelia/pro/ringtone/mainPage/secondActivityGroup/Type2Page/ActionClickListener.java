/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 casts the owner to RingListFragment
 * and reloads its rings. Any other kind casts the owner to AlarmClockDialog, deletes its alarm
 * clock through the DAO session, shows a toast, runs the optional callback and dismisses the
 * dialog. The owner is cast only at click time, so a kind that does not match the owner's type
 * fails with a ClassCastException.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import ui.dialog.AlarmClockDialog;

import app.data.DaoManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the ring reload path; every other value selects the alarm deletion path.
     */
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                RingListFragment c = (RingListFragment) owner;
                HashMap<Long, Boolean> map = RingListFragment.categoryUnlocked;
                c.loadRings();
                break;
            }
            default: {
                AlarmClockDialog c = (AlarmClockDialog) owner;
                int placeholderId = AlarmClockDialog.placeholderId;
                DaoManager.getInstance().getDaoSession().alarmClockDao.delete(c.alarmClock);
                Toast.makeText(c.getContext(), "Delete successfully", Toast.LENGTH_SHORT).show();
                Function0<Unit> listener = c.callback;
                if (listener != null) {
                    // The callback is optional; when it is null the dialog is still dismissed.
                    listener.invoke();
                }
                c.dismiss();
                break;
            }
        }
    }

    public ActionClickListener(Object c, int i) {
        this.kind = i;
        this.owner = c;
    }
}
