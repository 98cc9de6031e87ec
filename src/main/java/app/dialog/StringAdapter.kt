/*
 * Adapter that fills each item_picker_string row by putting one string from the given list into
 * its itemText view.
 */
package app.dialog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mx.evnelia.pro.R

/**
 * Simple list of strings
 */
class StringAdapter(listInt: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_picker_string,listInt
) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val value = item
        val tv = holder.getView<TextView>(R.id.itemText)
        tv.text = value
    }
}
