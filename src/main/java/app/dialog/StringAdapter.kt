package app.dialog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Simple list of strings
 */
class StringAdapter(listInt: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    2131558654,listInt
) {
    /**
     * Each row shows its string as is; items are non-null.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        val value = item
        val tv = holder.getView<TextView>(2131362566)
        tv.text = value
    }
}
