/*
 * Removes one alarm from the adapter's list and signals removal at the holder's layout position,
 * ignoring any exception from either step.
 */
package app.dialog.note

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mx.evnelia.pro.greendao.AlarmClock

class AlarmDeleteAction(
    val adapter: AlarmClockAdapter,
    val alarm: AlarmClock?,
    val holder: BaseViewHolder
): () -> Unit {
    override fun invoke() {
        try {
            adapter.data.remove(alarm)
            adapter.notifyItemRemoved(holder.layoutPosition)
        } catch (_: Exception) {}
    }
}
