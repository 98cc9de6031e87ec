/*
 * Binds each AlarmClock row. It turns the alarm's dayTime into an HH:mm label with a sun or moon
 * icon, shows the open or closed switch image, and builds a repeat label from seven day flags in
 * reminderWeek. Clicks on the row, the switch and the more button go to listener objects that
 * receive this adapter and the alarm, and the more button's listener also receives the holder. One
 * Calendar field is reused by every convert call.
 */
package app.dialog.note

import android.view.View
import app.listeners3.AlarmClockClickListener
import app.listeners3.ShowPopupClickListener
import app.strings2.StringDecoder
import app.time.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.greendao.AlarmClock
import java.util.Calendar
import ui2.ClickListener

class AlarmClockAdapter(
    data: ArrayList<AlarmClock>,
    val onToggle: (AlarmClock) -> Unit,
    val onClockClick: (AlarmClock) -> Unit
) : BaseQuickAdapter<AlarmClock, BaseViewHolder>(
    R.layout.view_alarm, data
) {
    val calendar: Calendar = Calendar.getInstance()

    override fun convert(holder: BaseViewHolder, alarm: AlarmClock) {
        // Adds dayTime to the value TimeUtils.startOfDay gives for now. For example, if dayTime is
        // 27,000,000 ms and that start is local midnight, the Calendar reads 07:30.
        val timestamp = TimeUtils.startOfDay(System.currentTimeMillis()) + alarm.dayTime
        calendar.timeInMillis = timestamp

        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]

        // The range is inclusive, so 18:59 still shows the sun, and 19:00 through 05:59 show the
        // moon.
        if (hour in 6..18) {
            holder.setImageResource(R.id.view_sun, R.mipmap.icon_sun)
        } else {
            holder.setImageResource(R.id.view_sun, R.mipmap.icon_moon)
        }

        if (alarm.open) {
            holder.setImageResource(R.id.view_switch, R.mipmap.icon_switch_open)
        } else {
            holder.setImageResource(R.id.view_switch, R.mipmap.icon_switch_close)
        }

        // The fields are zero-padded, so hour 7 and minute 5 give 07:05.
        val formattedTime: String = String.format("%02d:%02d", hour, minute)
        holder.setText(R.id.view_time, formattedTime)

        val weekValue = alarm.reminderWeek
        val weekArray = weekValue.split(StringDecoder.decode(6201094259046980269L))
        val week: String
        // An empty or short reminderWeek splits into fewer than seven parts and gets one fixed
        // decoded label. Parts after the seventh are never read.
        if (weekArray.size < 7) {
            week = StringDecoder.decode(6201094250457045677L)
        } else {
            var isFirst = true
            val checks = ArrayList<Boolean>()
            for (value in weekArray) {
                // A day counts as set only when its part exactly equals the decoded marker string.
                checks.add(StringDecoder.decode(6201094246162078381L) == value)
            }

            // Positions 0 to 6 are read as Monday through Sunday.
            val monday = checks[0]
            val tuesday = checks[1]
            val wednesday = checks[2]
            val thursday = checks[3]
            val friday = checks[4]
            val saturday = checks[5]
            val sunday = checks[6]

            val isWorkDay = monday && tuesday && wednesday && thursday && friday
            val isWeekend = saturday && sunday

            // Cases go from widest to narrowest: all seven days, then exactly the five weekdays,
            // then exactly the two weekend days. Any other mix, including no days set, is listed
            // day by day.
            if (isWorkDay && isWeekend) {
                week =
                    App.context.getString(R.string.every_day)
            } else if (isWorkDay && !saturday && !sunday) {
                week =
                    App.context.getString(R.string.workday)
            } else if (isWeekend && !monday && !tuesday && !wednesday && !thursday && !friday) {
                week =
                    App.context.getString(R.string.weekend)
            } else {
                // Every set day after the first uses its second label variant, tracked by isFirst.
                // For Monday, Wednesday and Saturday, Monday's label comes first, then the second
                // variants for Wednesday and Saturday. No set days gives an empty string.
                val buffer = StringBuffer()
                if (monday) {
                    buffer.append(StringDecoder.decode(6201093223959861933L))
                    isFirst = false
                }
                if (tuesday) {
                    if (isFirst) buffer.append(StringDecoder.decode(6201093206779992749L))
                    else buffer.append(StringDecoder.decode(6201093189600123565L))
                    isFirst = false
                }
                if (wednesday) {
                    if (isFirst) buffer.append(StringDecoder.decode(6201093163830319789L))
                    else buffer.append(StringDecoder.decode(6201093146650450605L))
                    isFirst = false
                }
                if (thursday) {
                    if (isFirst) buffer.append(StringDecoder.decode(6201093120880646829L))
                    else buffer.append(StringDecoder.decode(6201093103700777645L))
                    isFirst = false
                }
                if (friday) {
                    if (isFirst) buffer.append(StringDecoder.decode(6201093077930973869L))
                    else buffer.append(StringDecoder.decode(6201093060751104685L))
                    isFirst = false
                }
                if (saturday) {
                    if (isFirst) buffer.append(StringDecoder.decode(6201093034981300909L))
                    else buffer.append(StringDecoder.decode(6201093017801431725L))
                    isFirst = false
                }
                if (sunday) {
                    if (isFirst) buffer.append(StringDecoder.decode(6201092992031627949L))
                    else buffer.append(StringDecoder.decode(6201092974851758765L))
                }
                week = buffer.toString()
            }
        }

        holder.setText(R.id.view_repeat, week)
        holder.setText(R.id.view_title, alarm.alarmName)
        holder.setText(R.id.view_note, alarm.alarmNote)

        // Listeners are replaced on each bind, so a recycled view always refers to the alarm it
        // currently shows.
        holder.itemView.setOnClickListener(ClickListener(this, alarm, 2))
        holder.getView<View>(R.id.view_switch).setOnClickListener(
            AlarmClockClickListener(this, alarm)
        )
        holder.getView<View>(R.id.view_more).setOnClickListener(
            ShowPopupClickListener(this, alarm, holder)
        )
    }
}
