/*
 * Forwards a click on one alarm row to the adapter's clock-click callback, passing the alarm
 * captured when the listener was built.
 */
package app.listeners3;

import android.view.View;

import com.mx.evnelia.pro.greendao.AlarmClock;

import app.dialog.note.AlarmClockAdapter;

public final class AlarmClockClickListener implements View.OnClickListener {

    public final AlarmClockAdapter adapter;

    public final AlarmClock item;

    public AlarmClockClickListener(AlarmClockAdapter adapter, AlarmClock item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlarmClockAdapter adapter = this.adapter;
        AlarmClock item = this.item;
        // The callback is looked up on each click, so replacing it on the adapter after binding
        // still takes effect.
        adapter.getOnClockClick().invoke(item);
    }
}
