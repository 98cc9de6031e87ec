/*
 * Click handler for one row of a dialog's item list. It captures the adapter, the row's view
 * holder and its position when created, then forwards each click to the adapter's item listener,
 * passing the adapter's dialog, the row's item view and that position.
 */
package app.transport;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.ringtone.views.CustomItemDialog;

public final class ItemViewClickListener implements android.view.View.OnClickListener
{
    public final BaseViewHolder holder;

    public final int position;

    public final CustomItemDialog.DialogItemAdapter owner;

    public ItemViewClickListener(CustomItemDialog.DialogItemAdapter dialogItemAdapter, BaseViewHolder baseViewHolder, int position)
    {
        this.owner = dialogItemAdapter;
        this.holder = baseViewHolder;
        this.position = position;
    }

    public final void onClick(View view)
    {
        CustomItemDialog.DialogItemAdapter owner = this.owner;
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)this.holder;
        int position = this.position;
        CustomItemDialog.ItemClickListener listener = owner.listener;
        // When the adapter has no listener set, the click is ignored.
        if (listener != null)
            listener.onItemClick(owner.dialog, holder.itemView, position);
    }
}
