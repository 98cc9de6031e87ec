/*
 * Lists Ring entries, cycling three background images by row position and marking selectedRing
 * with a checked icon. Row clicks go to SelectRingClickListener with this adapter, the ring and
 * its holder.
 */
package app.dialog.note

import android.widget.ImageView
import app.listeners3.SelectRingClickListener
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.greendao.Ring

class RingAdapter(data: ArrayList<Ring>) : BaseQuickAdapter<Ring, BaseViewHolder>(
    R.layout.view_ring_list, data
) {
    var selectedRing: Ring? = null
    var selectedPosition: Int = 0

    /**
     * With empty data, selectedRing stays null, so no row is checked, and selectedPosition remains
     * 0.
     */
    init {
        if (data.size > 0) {
            selectedRing = data[0]
            selectedPosition = 0
        }
    }

    override fun convert(holder: BaseViewHolder, ring: Ring) {
        // Positions 0, 3 and 6 get background 01, positions 1 and 4 get 02, and positions 2 and 5
        // get 03.
        when (holder.layoutPosition % 3) {
            0 -> {
                Glide.with(context).load(R.mipmap.list_background_01)
                    .into(holder.getView<ImageView>(R.id.bg))
            }

            1 -> {
                Glide.with(context).load(R.mipmap.list_background_02)
                    .into(holder.getView<ImageView>(R.id.bg))
            }

            2 -> {
                Glide.with(context).load(R.mipmap.list_background_03)
                    .into(holder.getView<ImageView>(R.id.bg))
            }
        }
        holder.setText(R.id.view_title, ring.ringName)
        // The check uses equals, so at most one row shows checked unless several rings compare
        // equal.
        holder.setImageResource(
            R.id.view_select,
            if (selectedRing == ring) R.mipmap.checked else R.mipmap.unchecked
        )

        holder.itemView.setOnClickListener(SelectRingClickListener(this, ring, holder))
    }
}
