/*
 * Runs when the content of an alarm row's popup is tapped. It opens an AlarmClockDialog for that
 * alarm and then closes the popup. The dialog is handed an AlarmDeleteAction built from the same
 * adapter, alarm and row holder, so the action works on the row that opened the popup.
 */
package app.listeners3;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.greendao.AlarmClock;
import com.mx.evnelia.pro.view.CustomPopupWindow;

import app.dialog.note.AlarmClockAdapter;
import app.dialog.note.AlarmDeleteAction;

import ui.dialog.AlarmClockDialog;

public final class PopupActionClickListener implements View.OnClickListener {

    public final AlarmClockAdapter adapter;

    public final AlarmClock item;

    public final CustomPopupWindow window;

    public final BaseViewHolder holder;

    public PopupActionClickListener(AlarmClockAdapter adapter, AlarmClock item, CustomPopupWindow window, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.window = window;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlarmClockAdapter adapter = this.adapter;
        AlarmClock item = this.item;
        CustomPopupWindow mWindow = this.window;
        BaseViewHolder holder = this.holder;
        new AlarmClockDialog(adapter.getContext(), item, new AlarmDeleteAction(adapter, item, holder)).show();
        // Dismissing the popup here keeps it from staying open behind the dialog.
        mWindow.dismiss();
    }
}
