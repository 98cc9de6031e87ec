/*
 * Keeps the adapter's selected ring and selected position in step with the row that was just
 * tapped.
 */
package app.listeners3;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.Ring;

import app.dialog.note.RingAdapter;

/**
 * 选中铃声，并刷新之前选中的条目
 */
public final class SelectRingClickListener implements View.OnClickListener {

    public final RingAdapter adapter;

    public final Ring item;

    public final BaseViewHolder holder;

    public SelectRingClickListener(RingAdapter adapter, Ring item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RingAdapter adapter = this.adapter;
        Ring item = this.item;
        BaseViewHolder holder = this.holder;
        adapter.setSelectedRing(item);
        // Sets the tapped row's checkmark directly on its holder instead of waiting for a rebind.
        holder.setImageResource(R.id.view_select, R.mipmap.ic_ring_checked);
        // The old position is refreshed before it is overwritten. For example, moving the
        // selection from row 2 to row 5 rebinds row 2 first, then stores 5.
        adapter.notifyItemChanged(adapter.getSelectedPosition());
        adapter.setSelectedPosition(holder.getLayoutPosition());
    }
}
