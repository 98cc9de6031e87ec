/*
 * Highlights a dialog row while it is pressed and turns a finished press into a click. On down,
 * the row's layout gets the pressed color. On up, the transparent background comes back and
 * performClick is called on the row's item view. On cancel, only the transparent background comes
 * back.
 */
package com.mx.evnelia.pro.ringtone.views;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.R;

public final class HighlightTouchListener implements View.OnTouchListener {

    public HighlightTouchListener(CustomItemDialog.DialogItemAdapter adapter,RelativeLayout layout, BaseViewHolder holder){

        this.adapter = adapter;
        this.layout = layout;
        this.holder = holder;

    }

    public final CustomItemDialog.DialogItemAdapter adapter;
    public final RelativeLayout layout;
    public final BaseViewHolder holder;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                layout.setBackgroundColor(adapter.getContext().getResources().getColor(R.color.blackD));
                break;
            case MotionEvent.ACTION_UP:
                layout.setBackgroundColor(adapter.getContext().getResources().getColor(R.color.transparent));
                holder.itemView.performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                layout.setBackgroundColor(adapter.getContext().getResources().getColor(R.color.transparent));
                break;
        }
        // Returning true consumes every event, so the view's own click detection never sees the
        // release. The performClick call on ACTION_UP is therefore the only path to the row's
        // click listener, and it fires even when the finger has slid off the row.
        return true;
    }
}
