/*
 * Opens a popup anchored below the tapped alarm row's view. It then wires the popup's content so a
 * tap hands off to PopupActionClickListener with the same adapter, alarm and holder.
 */
package app.listeners3;

import android.view.View;

import androidx.core.widget.PopupWindowCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.greendao.AlarmClock;
import com.mx.evnelia.pro.view.CustomPopupWindow;

import app.dialog.note.AlarmClockAdapter;

public final class ShowPopupClickListener implements View.OnClickListener {

    public final AlarmClockAdapter adapter;

    public final AlarmClock item;

    public final BaseViewHolder holder;

    public ShowPopupClickListener(AlarmClockAdapter adapter, AlarmClock item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlarmClockAdapter adapter = this.adapter;
        AlarmClock item = this.item;
        BaseViewHolder holder = this.holder;
        CustomPopupWindow customPopupWindow = new CustomPopupWindow(adapter.getContext());
        // 8388611 is Gravity.START, which aligns the popup's start edge with the anchor's. With
        // zero offsets the popup sits directly below the anchor.
        PopupWindowCompat.showAsDropDown(customPopupWindow, view, 0, 0, 8388611);
        // A new popup is built on each click. The listener captures that popup so the follow-up
        // action can dismiss it.
        customPopupWindow.getContentView().setOnClickListener(new PopupActionClickListener(adapter, item, customPopupWindow, holder));
    }
}
