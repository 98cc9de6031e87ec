/*
 * Lets the user create a new alarm, or edit one passed in through the "key_alarm" extra, and store
 * it through the greenDAO session from DaoManager. The user picks the hour and minute on two
 * number pickers, then the repeat days, a name, a note and a ringtone. getContentView builds the
 * view binding, initViews reads the intent extras and routes every clickable view to onClick, and
 * initData fills the pickers, day selection and sound label from the alarm or from the current
 * time. The seven-entry repeatDays array is the shared state: onClick changes it,
 * updateButtonStyle repaints the day and preset buttons from it, and saveAlarm turns it into the
 * stored week string. Saving passes through notification and overlay permission checks in onClick
 * and ends with an activity result that carries the stored alarm.
 */
package com.mx.evnelia.pro.ui.activity.alarm

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.analytics.EventTracker
import app.cache.MultiCallbackAdapter
import app.callbacks.OverlayPermissionCallback
import app.ads.handlers.PurchaseCallback
import app.config.PrefsManager
import app.config.StatusBarUtils
import app.data.DaoManager
import app.databinding.AlarmEditLayoutBinding
import app.dialog.note.AlarmEditDialog
import app.dialog.note.NoteEditDialog
import app.dialog.note.NotificationSettingsContract
import app.notify.MainThreadUtils
import app.permission.settings.OverlayPermissionToastContract
import app.strings2.StringDecoder
import app.time.TimeUtils
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.greendao.AlarmClock
import com.mx.evnelia.pro.greendao.Ring
import com.mx.evnelia.pro.greendao.RingDao
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide.ActionCallback
import com.mx.evnelia.pro.ui.common.BaseActivity
import com.shawnlin.numberpicker.NumberPicker
import java.util.Calendar
import java.util.Objects

class AlarmAddActivity : BaseActivity(), View.OnClickListener {

    /**
     * Null while creating a new alarm. It is set from the "key_alarm" extra when editing, or to
     * the freshly built object by saveAlarm, which picks result code 8241 or 8242 by whether it
     * was null.
     */
    var alarmClock: AlarmClock? = null
    lateinit var binding: AlarmEditLayoutBinding
    /**
     * True only when the intent carried an "alarm_sound" extra other than -1; saveAlarm then opens
     * AlarmListActivity before finishing.
     */
    var hasSoundId = false
    /**
     * One flag per day, Monday at index 0 through Sunday at index 6, in the same order as the
     * comma-separated reminderWeek string.
     */
    val repeatDays = BooleanArray(7)
    /**
     * Created with the instance, so for a new alarm it still holds the time the screen opened and
     * initData reads the default hour and minute from it; for an edit it is reset to the stored
     * time of day.
     */
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Starts true, so a new alarm is stored as repeating whenever at least one day is selected;
     * editing copies the stored flag instead.
     */
    var repeat = true
    /**
     * -1 means no specific ringtone, shown as "Default"; any other value is matched against
     * RingDao.Properties.RingId.
     */
    @JvmField
    var soundId: Long = -1L

    /**
     * The launchers are created as fields because AndroidX requires registerForActivityResult to
     * be called before the activity reaches STARTED. This one asks for POST_NOTIFICATIONS from the
     * save branch of onClick.
     */
    @Suppress("UNCHECKED_CAST")
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ActionCallback(this, 1) as ActivityResultCallback<Boolean>
    )
    /**
     * Used instead of the permission request when shouldShowRequestPermissionRationale returns
     * true; its result goes to an ActionCallback built with the argument 1.
     */
    val notificationSettingsLauncher = registerForActivityResult(
        NotificationSettingsContract(),
        ActionCallback(this, 1)
    )
    val overlayPermissionLauncher = registerForActivityResult(
        OverlayPermissionToastContract(),
        OverlayPermissionCallback(this)
    )
    /**
     * Launched with null from the save branch while the overlay permission is missing and fewer
     * than two save attempts have been counted.
     */
    val overlayRequestLauncher = registerForActivityResult(
        OverlayPermissionToastContract(),
        MultiCallbackAdapter(this)
    )
    /**
     * Opens AlarmSoundChooseActivity when the sound card is tapped; the result is handed to
     * PurchaseCallback with argument 6.
     */
    @Suppress("UNCHECKED_CAST")
    val soundChooseLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PurchaseCallback(this, 6) as ActivityResultCallback<ActivityResult>
    )

    /**
     * Inflates without a parent and returns the root. The do/while(false) gives every failed
     * lookup a single exit to the exception below.
     */
    override fun getContentView(): View? {
        val view = layoutInflater.inflate(R.layout.alarm_add_activity, null, false)
        var id = R.id.header_view
        // Each required view is looked up in order; the first one missing is reported after the loop.
        do {
            val headerView = ViewBindings.findChildViewById<View>(view, id) ?: break
            id = R.id.more_button
            val backIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: break
            id = R.id.back_text
            val backText = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.everyday_text
            val everydayText = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.friday_layout
            val fridayLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: break
            id = R.id.monday_layout
            val mondayLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: break
            id = R.id.saturday_layout
            val saturdayLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: break
            id = R.id.save_text
            val saveText = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.sound_card
            val soundCard = ViewBindings.findChildViewById<CardView>(view, id) ?: break
            id = R.id.sunday_layout
            val sundayLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: break
            id = R.id.thursday_layout
            val thursdayLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: break
            id = R.id.tuesday_layout
            val tuesdayLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: break
            id = R.id.wednesday_layout
            val wednesdayLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: break
            id = R.id.weekdays_text
            val weekdaysText = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.weekends_text
            val weekendsText = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            // The cast throws ClassCastException, not the NullPointerException below, if the root
            // of the layout is not a RelativeLayout.
            val rootLayout = view as RelativeLayout
            id = R.id.header_back_button
            // Lookups whose result is discarded still make the view mandatory: a missing one ends
            // the loop with id pointing at it.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break
            id = R.id.id_02cb
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break
            id = R.id.hour_picker
            val hourPicker = ViewBindings.findChildViewById<NumberPicker>(view, id) ?: break
            id = R.id.id_02d3
            ViewBindings.findChildViewById<ImageView>(view, id) ?: break
            id = R.id.id_043d
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break
            id = R.id.minute_picker
            val minutePicker = ViewBindings.findChildViewById<NumberPicker>(view, id) ?: break
            id = R.id.id_04bc
            ViewBindings.findChildViewById<CardView>(view, id) ?: break
            id = R.id.id_05ce
            ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: break
            id = R.id.id_0609
            ViewBindings.findChildViewById<Group>(view, id) ?: break
            id = R.id.separator_view
            val statusBarView = ViewBindings.findChildViewById<View>(view, id) ?: break
            id = R.id.friday_text
            val fridayText = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.id_0651
            ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.id_0655
            ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.id_0656
            ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.id_0657
            ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.id_065a
            ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.monday_text
            val mondayText = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.alarm_name_text
            val alarmNameText = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.alarm_note_text
            val alarmNoteText = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.id_066a
            ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.saturday_text
            val saturdayText = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.ring_name_text
            val ringNameText = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.sunday_text
            val sundayText = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.thursday_text
            val thursdayText = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.week_text
            val titleText = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.tuesday_text
            val tuesdayText = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.wednesday_text
            val wednesdayText = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            // Arguments are positional, so their order must match the AlarmEditLayoutBinding
            // constructor. The property names used elsewhere in this class come from that class,
            // not from these local names.
            binding = AlarmEditLayoutBinding(
                rootLayout, headerView, backIcon,
                backText, everydayText, fridayLayout, mondayLayout, saturdayLayout,
                saveText, soundCard, sundayLayout, thursdayLayout, tuesdayLayout,
                wednesdayLayout, weekdaysText, weekendsText, hourPicker, minutePicker,
                statusBarView, fridayText, mondayText, alarmNameText, alarmNoteText,
                saturdayText, ringNameText, sundayText, thursdayText, titleText,
                tuesdayText, wednesdayText
            )
            return rootLayout
        } while (false)
        // id still holds the ID of the lookup that failed, so the message names that view; if only
        // the hour picker were missing, it would name R.id.hour_picker.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Reads the extras and prepares the views; it relies on binding having been set by
     * getContentView.
     */
    override fun initViews() {
        val serializableExtra = intent.getSerializableExtra("key_alarm")
        if (serializableExtra != null) {
            // If "key_alarm" has the wrong type, finish() is called, but the rest of this method
            // still runs with alarmClock left null.
            try {
                alarmClock = serializableExtra as AlarmClock
            } catch (e: Exception) {
                finish()
            }
        }
        // A value other than -1 preselects the ringtone for a new alarm and makes saveAlarm open
        // AlarmListActivity. For an edit, initData replaces soundId with the stored ringtoneId.
        soundId = intent.getLongExtra("alarm_sound", -1L)
        if (soundId != -1L) {
            hasSoundId = true
        }

        // Gives the top spacer the height of the status bar so the header sits below it.
        val params: ViewGroup.LayoutParams = binding.topSeparator.layoutParams
        params.height = StatusBarUtils.getStatusBarHeight(this)
        binding.topSeparator.layoutParams = params

        // Loads the font from the APK assets each time this runs; createFromAsset throws if the
        // file is missing.
        val typeface = Typeface.createFromAsset(assets, "font/sansitaswashed_regular.ttf")
        binding.nameText.typeface = typeface

        // Hours and minutes show with two digits, e.g. 7 as "07".
        binding.hourPicker.setFormatter { String.format("%02d", it) }
        binding.minutePicker.setFormatter { String.format("%02d", it) }

        // Every clickable view reports to the single onClick below, which dispatches on the view's
        // resource ID.
        binding.titleText.setOnClickListener(this@AlarmAddActivity)
        binding.icon.setOnClickListener(this@AlarmAddActivity)
        binding.labelText.setOnClickListener(this@AlarmAddActivity)
        binding.placeholder.setOnClickListener(this@AlarmAddActivity)
        binding.footerText.setOnClickListener(this@AlarmAddActivity)
        binding.weekText.setOnClickListener(this@AlarmAddActivity)
        binding.infoText.setOnClickListener(this@AlarmAddActivity)
        binding.hintText.setOnClickListener(this@AlarmAddActivity)
        binding.dateText.setOnClickListener(this@AlarmAddActivity)
        binding.methodText.setOnClickListener(this@AlarmAddActivity)
        binding.durationText.setOnClickListener(this@AlarmAddActivity)
        binding.statusText.setOnClickListener(this@AlarmAddActivity)
        binding.saveText.setOnClickListener(this@AlarmAddActivity)
        binding.cancelText.setOnClickListener(this@AlarmAddActivity)
        binding.subtitleText.setOnClickListener(this@AlarmAddActivity)
        binding.card.setOnClickListener(this@AlarmAddActivity)
    }

    /**
     * Fills the UI in one of two ways: from alarmClock when editing, or from the current day and
     * time when creating.
     */
    override fun initData() {
        val alarm = alarmClock
        if (alarm != null) {
            try {
                // The stored dayTime is an offset in milliseconds into the day. Adding it to
                // TimeUtils.startOfDay for now and reading HOUR_OF_DAY (11) and MINUTE (12)
                // recovers the clock time; if startOfDay returns local midnight, 27000000 ms gives
                // 7 and 30.
                val startOfToday = TimeUtils.startOfDay(System.currentTimeMillis())
                calendar.setTimeInMillis(startOfToday + alarm.dayTime)
                val hour = calendar.get(11)
                val minute = calendar.get(12)

                binding.hourPicker.value = hour
                binding.minutePicker.value = minute

                // reminderWeek is parsed as seven 0/1 entries, such as "1,1,1,1,1,0,0". Fewer
                // entries throw inside the loop, and the empty catch leaves the remaining fields
                // as they are.
                val week: String = alarm.reminderWeek
                val days = week.split(",")

                var i = 0
                while (i < 7) {
                    repeatDays[i] = days[i] == "1"

                    if (repeatDays[i]) {
                        // Index 0 paints soundRow, 1 nameRow, 2 volumeRow, 3 timeRow, 4 repeatRow,
                        // 5 vibrateRow and 6 dayRow, the same mapping updateButtonStyle uses.
                        if (i == 0) {
                            binding.soundRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
                        } else if (i == 1) {
                            binding.nameRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
                        } else if (i == 2) {
                            binding.volumeRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
                        } else if (i == 3) {
                            binding.timeRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
                        } else if (i == 4) {
                            binding.repeatRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
                        } else if (i == 5) {
                            binding.vibrateRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
                        } else {
                            binding.dayRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
                        }
                    }
                    i++
                }

                // updateButtonStyle runs after the loop so the preset buttons and every day
                // background reflect the loaded days, including resetting unselected days to the
                // unselected drawable.
                repeat = alarm.getIsRepeat()
                updateButtonStyle()

                binding.durationText.text = alarm.alarmName
                binding.statusText.text = alarm.alarmNote

                // A stored -1 means the default sound. Any other ID is looked up in RingDao; if no
                // row matches, soundText keeps its layout text.
                val ringtoneId: Long = alarm.ringtoneId
                soundId = ringtoneId

                if (soundId != -1L) {
                    Objects.requireNonNull(DaoManager.getInstance())
                    val dao: RingDao = DaoManager.daoSession.ringDao
                    Objects.requireNonNull(dao)
                    val builder = dao.queryBuilder()
                    builder.where(RingDao.Properties.RingId.eq(soundId))
                    // greenDAO's unique() returns null when nothing matches and throws when more
                    // than one row has this RingId; on this path the outer catch absorbs that.
                    val ringtone = builder.unique() as Ring?

                    if (ringtone != null) {
                        binding.soundText.text = ringtone.ringName
                    }
                } else {
                    binding.soundText.text = "Default"
                }
            } catch (e: Exception) {
            }
        } else {
            // For a new alarm only today's day is preselected, toggled from the all-false array.
            val today = Calendar.getInstance()
            today.setTimeInMillis(System.currentTimeMillis())
            // Calendar counts from Sunday (1); repeatDays counts from Monday (0).
            val day = today.get(7) % 7

            // Wednesday is 4 in Calendar, and 4 % 7 = 4, so repeatDays[2] is set. Saturday is 7,
            // which gives 0 and index 5. Sunday is 1, which gives index 6.
            if (day == 0) {
                binding.vibrateRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
                repeatDays[5] = !repeatDays[5]
            } else if (day == 1) {
                binding.dayRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
                repeatDays[6] = !repeatDays[6]
            } else if (day == 2) {
                binding.soundRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
                repeatDays[0] = !repeatDays[0]
            } else if (day == 3) {
                binding.nameRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
                repeatDays[1] = !repeatDays[1]
            } else if (day == 4) {
                binding.volumeRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
                repeatDays[2] = !repeatDays[2]
            } else if (day == 5) {
                binding.timeRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
                repeatDays[3] = !repeatDays[3]
            } else if (day == 6) {
                binding.repeatRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
                repeatDays[4] = !repeatDays[4]
            }

            // calendar still holds its construction time here, so the pickers default to the
            // current hour and minute.
            val hour = calendar.get(11)
            val minute = calendar.get(12)

            // soundId here comes from the "alarm_sound" extra read in initViews.
            if (soundId != -1L) {
                Objects.requireNonNull(DaoManager.getInstance())
                val dao: RingDao = DaoManager.daoSession.ringDao
                val builder = dao.queryBuilder()
                builder.where(RingDao.Properties.RingId.eq(soundId))
                val ringtone = builder.unique() as Ring?
                if (ringtone != null) {
                    binding.soundText.text = ringtone.ringName
                }
            } else {
                binding.soundText.text = "Default"
            }

            // updateButtonStyle is not called on this path, so the preset buttons keep their
            // layout backgrounds until the first day change.
            binding.hourPicker.value = hour
            binding.minutePicker.value = minute
        }
    }

    /**
     * Recomputes all seven day backgrounds from repeatDays and highlights at most one preset
     * button. Callers may set a day background first, but this pass overwrites it with the state
     * read from the array.
     */
    fun updateButtonStyle() {
        val days = repeatDays
        if (days.size < 7) {
            return
        }

        // Everyday needs all seven flags, Weekdays exactly indexes 0 to 4, and Weekends exactly 5
        // and 6. Any other mix builds a list from decoded pieces; with no day selected, that list
        // is empty.
        val displayText = if (days.size < 7) {
            StringDecoder.decode(6201092820232936109L)
        } else {
            val day0 = days[0]
            val day1 = days[1]
            val day2 = days[2]
            val day3 = days[3]
            val day4 = days[4]
            val day5 = days[5]
            val day6 = days[6]

            val isWeekdays = day0 && day1 && day2 && day3 && day4
            val isSaturdaySunday = day5 && day6

            if (isWeekdays && isSaturdaySunday) {
                App.instance.getString(R.string.repeat_everyday)
            } else if (isWeekdays && !day5 && !day6) {
                App.instance.getString(R.string.repeat_weekdays)
            } else if (isSaturdaySunday && !day0 && !day1 && !day2 && !day3 && !day4) {
                App.instance.getString(R.string.repeat_weekends)
            } else {
                // With Monday and Wednesday selected, the first-position piece for index 0 is
                // appended, then the following-position piece for index 2.
                val sb = StringBuffer()
                // The first selected day gets the text without a separator.
                var isFirst = true
                if (day0) {
                    sb.append(StringDecoder.decode(6201092223232481965L))
                    isFirst = false
                }
                if (day1) {
                    sb.append(StringDecoder.decode(if (isFirst) 6201092206052612781L else 6201092188872743597L))
                    isFirst = false
                }
                if (day2) {
                    sb.append(StringDecoder.decode(if (isFirst) 6201092163102939821L else 6201092145923070637L))
                    isFirst = false
                }
                if (day3) {
                    sb.append(StringDecoder.decode(if (isFirst) 6201092120153266861L else 6201092102973397677L))
                    isFirst = false
                }
                if (day4) {
                    sb.append(StringDecoder.decode(if (isFirst) 6201092077203593901L else 6201092060023724717L))
                    isFirst = false
                }
                if (day5) {
                    sb.append(StringDecoder.decode(if (isFirst) 6201092034253920941L else 6201092017074051757L))
                    isFirst = false
                }
                if (day6) {
                    sb.append(StringDecoder.decode(if (isFirst) 6201091991304247981L else 6201091974124378797L))
                }

                sb.toString()
            }
        }

        // R.drawable.bg_alarm_day_selected is used for a selected day and R.drawable.bg_alarm_day_unselected for an unselected one.
        binding.soundRow.background = if (repeatDays[0]) getDrawable(R.drawable.bg_alarm_day_selected) else getDrawable(R.drawable.bg_alarm_day_unselected)

        binding.nameRow.background = if (repeatDays[1]) getDrawable(R.drawable.bg_alarm_day_selected) else getDrawable(R.drawable.bg_alarm_day_unselected)

        binding.volumeRow.background = if (repeatDays[2]) getDrawable(R.drawable.bg_alarm_day_selected) else getDrawable(R.drawable.bg_alarm_day_unselected)

        binding.timeRow.background = if (repeatDays[3]) getDrawable(R.drawable.bg_alarm_day_selected) else getDrawable(R.drawable.bg_alarm_day_unselected)

        binding.repeatRow.background = if (repeatDays[4]) getDrawable(R.drawable.bg_alarm_day_selected) else getDrawable(R.drawable.bg_alarm_day_unselected)

        binding.vibrateRow.background = if (repeatDays[5]) getDrawable(R.drawable.bg_alarm_day_selected) else getDrawable(R.drawable.bg_alarm_day_unselected)

        binding.dayRow.background = if (repeatDays[6]) getDrawable(R.drawable.bg_alarm_day_selected) else getDrawable(R.drawable.bg_alarm_day_unselected)

        // The preset highlight depends on displayText equalling these literals exactly:
        // subtitleText is highlighted for Everyday, saveText for Weekdays and cancelText for
        // Weekends, and any other text clears all three.
        if ("Everyday" == displayText) {
            binding.subtitleText.background = getDrawable(R.drawable.bg_alarm_preset_selected)
            binding.saveText.background = getDrawable(R.drawable.bg_alarm_preset_unselected)
            binding.cancelText.background = getDrawable(R.drawable.bg_alarm_preset_unselected)
        } else if ("Weekdays" == displayText) {
            binding.saveText.background = getDrawable(R.drawable.bg_alarm_preset_selected)
            binding.cancelText.background = getDrawable(R.drawable.bg_alarm_preset_unselected)
            binding.subtitleText.background = getDrawable(R.drawable.bg_alarm_preset_unselected)
        } else if ("Weekends" == displayText) {
            binding.cancelText.background = getDrawable(R.drawable.bg_alarm_preset_selected)
            binding.saveText.background = getDrawable(R.drawable.bg_alarm_preset_unselected)
            binding.subtitleText.background = getDrawable(R.drawable.bg_alarm_preset_unselected)
        } else {
            binding.cancelText.background = getDrawable(R.drawable.bg_alarm_preset_unselected)
            binding.saveText.background = getDrawable(R.drawable.bg_alarm_preset_unselected)
            binding.subtitleText.background = getDrawable(R.drawable.bg_alarm_preset_unselected)
        }
    }

    /**
     * Turns the picker values and repeatDays into an AlarmClock, stores it, returns it to the
     * caller and closes the screen; it is called from the save branch of onClick.
     */
    fun saveAlarm() {
        val builder = StringBuilder()
        var selectedCount = 0

        // Produces the reminderWeek format that initData parses; Monday and Friday give
        // "1,0,0,0,1,0,0" and a selectedCount of 2.
        for (i in 0..6) {
            val value = if (repeatDays[i]) 1 else 0
            if (value == 1) {
                selectedCount++
            }
            builder.append(value)
            if (i != 6) {
                builder.append(",")
            }
        }

        // dayTime is milliseconds since the start of the day: 07:30 gives 7 × 3600000 + 30 × 60000
        // = 27000000. The Long literals keep the products in Long arithmetic.
        val hour = binding.hourPicker.value * 3600000L
        val totalTime = binding.minutePicker.value * 60000L + hour
        // An alarm with no day selected is stored as non-repeating even when repeat is true.
        val enabled = repeat && selectedCount != 0

        val current = alarmClock
        if (current == null) {
            // A new alarm is always saved switched on. The row ID returned by insertOrReplace is
            // written back, so the object put in the result matches the database row.
            val clock = AlarmClock()
            alarmClock = clock
            clock.setReminderWeek(builder.toString())
            clock.setDayTime(totalTime)
            clock.setOpen(true)
            clock.setIsRepeat(enabled)
            clock.setAlarmName(binding.durationText.text.toString())
            clock.setAlarmNote(binding.statusText.text.toString())
            clock.setRingtoneId(soundId)

            Objects.requireNonNull(DaoManager.getInstance())
            clock.setId(DaoManager.daoSession.alarmClockDao.insertOrReplace(alarmClock))

            val intent = Intent()
            intent.putExtra("key_alarm", alarmClock)
            // 8241 marks a newly created alarm in the result.
            setResult(8241, intent)
        } else {
            // An edit updates the same object in place and switches it back on; insertOrReplace
            // keeps its existing key, and 8242 marks the result as an edit.
            current.setReminderWeek(builder.toString())
            current.setDayTime(totalTime)
            current.setIsRepeat(enabled)
            current.setRingtoneId(soundId)
            current.setAlarmName(binding.durationText.text.toString())
            current.setAlarmNote(binding.statusText.text.toString())
            current.setOpen(true)

            Objects.requireNonNull(DaoManager.getInstance())
            DaoManager.daoSession.alarmClockDao.insertOrReplace(alarmClock)

            val intent = Intent()
            intent.putExtra("key_alarm", alarmClock)
            setResult(8242, intent)
        }

        MainThreadUtils.runOnMainThread(App.instance)

        // Only a screen that was opened with an "alarm_sound" extra opens the alarm list before
        // closing.
        if (hasSoundId) {
            startActivity(Intent(this, AlarmListActivity::class.java))
        }

        // Logged for both new and edited alarms.
        EventTracker.logEvent("S_ALARM_ON")
        finish()
    }

    /**
     * Dispatches on the view ID. Each day or preset change updates repeatDays first and then calls
     * updateButtonStyle, so the backgrounds follow the array.
     */
    override fun onClick(view: View) {
        val id = view.id
        // more_button and back_text both close the screen without saving or setting a result.
        if (id == R.id.more_button) {
            finish()
        } else if (id == R.id.back_text) {
            finish()
        } else if (id == R.id.everyday_text) {
            val days = repeatDays
            days[0] = true
            days[1] = true
            days[2] = true
            days[3] = true
            days[4] = true
            days[5] = true
            days[6] = true
            updateButtonStyle()
        } else if (id == R.id.save_text) {
            // Below SDK 33, POST_NOTIFICATIONS is not a runtime permission, so notificationGranted
            // is true. On 33 and above, checkSelfPermission must return PERMISSION_GRANTED (0).
            val canDrawOverlays = Settings.canDrawOverlays(this)
            val notificationGranted = !(Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                this,
                "android.permission.POST_NOTIFICATIONS"
            ) != 0)

            // Counts save presses made with notifications granted; the overlay check is made only
            // while the stored count is below 2.
            val requestCount = PrefsManager.getInstance().getInt("REQUEST_OVER_TIME", 0)

            if (notificationGranted) {
                // The counter grows on every such press. With 0 stored, the overlay permission is
                // requested if missing and 1 is stored; with 1 stored, it is requested again and 2
                // is stored; with 2 or more stored, the alarm is saved straight away.
                PrefsManager.getInstance().putInt("REQUEST_OVER_TIME", requestCount + 1)
                if (requestCount < 2) {
                    if (!canDrawOverlays) {
                        overlayRequestLauncher.launch(null)
                        return
                    }
                    saveAlarm()
                    return
                }
                saveAlarm()
                return
            }
            // When notifications are missing and no rationale is due, the system dialog is
            // requested. When a rationale is due, the user is sent to the notification settings
            // instead. Either way, this click does not save the alarm.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    "android.permission.POST_NOTIFICATIONS"
                )
            ) {
                EventTracker.logEvent("S_SHOW_NOTI")
                EventTracker.logEventWithPair("permission", "notification", "request")
                notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                return
            }
            EventTracker.logEvent("S_SHOW_NOTI")
            // A failure to start the settings screen is only printed, and the user stays on this
            // screen.
            try {
                notificationSettingsLauncher.launch(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (id == R.id.sound_card) {
            val intent = Intent(this, AlarmSoundChooseActivity::class.java)
            soundChooseLauncher.launch(intent)
        } else if (id == R.id.weekdays_text) {
            // Presets overwrite all seven flags rather than toggling them.
            val days = repeatDays
            days[0] = true
            days[1] = true
            days[2] = true
            days[3] = true
            days[4] = true
            days[5] = false
            days[6] = false
            updateButtonStyle()
        } else if (id == R.id.weekends_text) {
            val days = repeatDays
            days[0] = false
            days[1] = false
            days[2] = false
            days[3] = false
            days[4] = false
            days[5] = true
            days[6] = true
            updateButtonStyle()
        } else if (id == R.id.friday_text) {
            // Each day text toggles one flag: friday_text index 4, monday_text 0, saturday_text 5,
            // sunday_text 6, thursday_text 3, tuesday_text 1 and wednesday_text 2. The selected
            // background set first is replaced by updateButtonStyle when the toggle turned the day
            // off.
            binding.repeatRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
            repeatDays[4] = !repeatDays[4]
            updateButtonStyle()
        } else if (id == R.id.monday_text) {
            binding.soundRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
            repeatDays[0] = !repeatDays[0]
            updateButtonStyle()
        } else if (id == R.id.alarm_name_text) {
            // The dialog receives the current alarm, which is null for a new one. Its callback
            // writes the entered text into durationText, which saveAlarm stores as the alarm name.
            AlarmEditDialog(this, alarmClock) {
                binding.durationText.text = it
            }.show()
        } else if (id == R.id.alarm_note_text) {
            // The note works the same way: the text is written into statusText, which saveAlarm
            // stores as the alarm note.
            NoteEditDialog(this, alarmClock) {
                binding.statusText.text = it
            }.show()
        } else if (id == R.id.saturday_text) {
            binding.vibrateRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
            repeatDays[5] = !repeatDays[5]
            updateButtonStyle()
        } else if (id == R.id.sunday_text) {
            binding.dayRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
            repeatDays[6] = !repeatDays[6]
            updateButtonStyle()
        } else if (id == R.id.thursday_text) {
            binding.timeRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
            repeatDays[3] = !repeatDays[3]
            updateButtonStyle()
        } else if (id == R.id.tuesday_text) {
            binding.nameRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
            repeatDays[1] = !repeatDays[1]
            updateButtonStyle()
        } else if (id == R.id.wednesday_text) {
            binding.volumeRow.background = getDrawable(R.drawable.bg_alarm_day_selected)
            repeatDays[2] = !repeatDays[2]
            updateButtonStyle()
        }
    }

    fun initListener() {
    }

    fun initObserver() {
    }

    /**
     * No changes are made for light or dark content.
     */
    override fun setupLightContent() {
    }

    override fun setupDarkContent() {
    }

    /**
     * Returns 0; the layout is inflated by getContentView from R.layout.alarm_add_activity.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    fun isFullScreen(): Boolean {
        return true
    }

    companion object
}
