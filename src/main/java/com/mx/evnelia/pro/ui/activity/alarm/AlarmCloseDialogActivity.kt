/*
 * Dialog-style form of the alarm close screen. It builds a TripleTextBinding from child views
 * checked by hand, sizes its window to a centred box 83% of the screen wide, and fills the texts
 * from the launching intent. The alarm name comes from the "key_alarm" extra and the notes from
 * "key_time". A click on the title goes to a GuideClickListener with argument 1. On destroy,
 * SingletonHolder is unregistered from the default EventBus unless registered is true.
 */
package com.mx.evnelia.pro.ui.activity.alarm

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.greendao.AlarmClock
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide.GuideClickListener
import com.mx.evnelia.pro.ui.common.BaseActivity
import app.databinding.TripleTextBinding
import app.animation.content.ScreenDimens
import org.greenrobot.eventbus.EventBus
import app.notify.NotificationHelper
import app.notify.SingletonHolder

class AlarmCloseDialogActivity : BaseActivity() {
    var registered = false

    lateinit var binding: TripleTextBinding

    // Inflates the layout and fails if a required child view is missing
    override fun getContentView(): View? {
        val view = layoutInflater.inflate(R.layout.alarm_close_dialog_activity, null, false)
        // missingId tracks the view being looked up next, so the exception below names the first
        // child that is missing.
        var missingId = R.id.label_text
        val labelText = ViewBindings.findChildViewById<TextView>(view, R.id.label_text)
        if (labelText != null) {
            missingId = R.id.id_0142
            // This container and the two ImageViews below are only checked for presence; the
            // binding does not receive them.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.id_0142) != null) {
                missingId = R.id.id_02ce
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.id_02ce) != null) {
                    missingId = R.id.id_060a
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.id_060a) != null) {
                        missingId = R.id.value_text_063e
                        val valueText = ViewBindings.findChildViewById<TextView>(view, R.id.value_text_063e)
                        if (valueText != null) {
                            missingId = R.id.time_text_0677
                            val extraText = ViewBindings.findChildViewById<TextView>(view, R.id.time_text_0677)
                            if (extraText != null) {
                                // The root must be a ConstraintLayout; any other root type throws
                                // ClassCastException here.
                                val layout = view as ConstraintLayout
                                binding = TripleTextBinding(layout, labelText, valueText, extraText)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun setupLightContent() {

    }

    override fun setupDarkContent() {

    }

    override fun initData() {

    }

    override fun initViews() {

        window?.apply {
            val params = attributes
            // Width is 83% of ScreenDimens.screenWidth, truncated toward zero. For example, a
            // width of 1080 gives 896.4, which is stored as 896.
            params.width = (ScreenDimens.screenWidth * 0.83).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            // Assigning the params back through attributes is what makes the window apply the new
            // width, height and gravity.
            attributes = params
        }

        NotificationHelper.showServiceNotification(App.instance)

        var clockModel: AlarmClock?
        try {
            // A missing extra makes the non-null cast throw, and a wrong type throws
            // ClassCastException. Both are caught below.
            clockModel = intent.getSerializableExtra("key_alarm") as AlarmClock
        } catch (e: Exception) {
            finish()
            // Kotlin requires clockModel to be assigned on every path. finish() does not leave the
            // method, so the code below runs with null and skips the alarm name.
            clockModel = null
        }

        with(binding) {
            if (clockModel != null) {
                clockModel.isRepeat
                textRight.text = clockModel.alarmName
            }
            val timeText = intent.getStringExtra("key_time")
            // If "key_time" is absent, null is passed to the text view.
            textNotes.text = timeText

            textTitle.setOnClickListener(
                GuideClickListener(this@AlarmCloseDialogActivity, 1)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // registered is not set anywhere in this class, so unless other code sets it, each
        // destroyed instance unregisters SingletonHolder.
        if (!registered) {
            EventBus.getDefault().unregister(SingletonHolder)
        }
    }

    companion object
}
