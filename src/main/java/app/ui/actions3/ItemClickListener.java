/*
 * Passes a click on a ringtone row to the adapter's listener with the holder's layout position.
 * That position is read at click time, so the listener gets the row's current place rather than
 * the one it had when bound.
 */
package app.ui.actions3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.player.ui.RingtoneAdapter;

public final class ItemClickListener implements View.OnClickListener {
    public final RingtoneAdapter adapter;
    public final BaseViewHolder holder;

    @Override
    public final void onClick(View view) {
        RingtoneAdapter ringtoneAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Action1<Integer> action1 = ringtoneAdapter.listener;
        // If no listener is registered, the click is ignored.
        if (action1 != null) {
            action1.call(Integer.valueOf(viewHolder.getLayoutPosition()));
        }
    }

    public ItemClickListener(RingtoneAdapter ringtoneAdapter, BaseViewHolder baseViewHolder) {
        this.adapter = ringtoneAdapter;
        this.holder = baseViewHolder;
    }
}
