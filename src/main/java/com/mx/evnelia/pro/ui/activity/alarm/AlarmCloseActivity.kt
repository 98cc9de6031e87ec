/*
 * Full-screen alarm close screen. getContentView inflates the layout by hand, checks the required
 * children and builds a DetailRowBinding, which initViews then fills from the launching intent.
 * initViews shows the service notification, reads the alarm from the "key_alarm" extra and the
 * time text from "key_time", and attaches a CloseOrUnlockClickListener with argument 0 to the card
 * title. onDestroy unregisters SingletonHolder from the default EventBus unless registered is
 * true.
 */
package com.mx.evnelia.pro.ui.activity.alarm

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.greendao.AlarmClock
import com.mx.evnelia.pro.ui.common.BaseActivity
import app.databinding.DetailRowBinding
import org.greenrobot.eventbus.EventBus
import app.listeners3.CloseOrUnlockClickListener
import app.notify.NotificationHelper
import app.notify.SingletonHolder

class AlarmCloseActivity : BaseActivity() {
    var registered = false
    lateinit var binding: DetailRowBinding

    // Inflates the layout and fails if a required child view is missing
    override fun getContentView(): View? {
        val view = layoutInflater.inflate(R.layout.alarm_close_activity, null, false)
        // missingId always holds the ID of the view being looked up next, so a failed lookup
        // reports that exact ID. For example, if label_text is absent, the message names
        // label_text, not header_view.
        var missingId = R.id.header_view
        val headerView = ViewBindings.findChildViewById<View>(view, R.id.header_view)
        if (headerView != null) {
            missingId = R.id.label_text
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.label_text)
            if (titleText != null) {
                missingId = R.id.id_0142
                // This view and the two ImageViews checked below are only tested for presence;
                // they are not passed to the binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.id_0142) != null) {
                    missingId = R.id.id_02ce
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.id_02ce) != null) {
                        missingId = R.id.id_060a
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.id_060a) != null) {
                            missingId = R.id.separator_view
                            val separatorView = ViewBindings.findChildViewById<View>(view, R.id.separator_view)
                            if (separatorView != null) {
                                missingId = R.id.value_text_063e
                                val valueText = ViewBindings.findChildViewById<TextView>(view, R.id.value_text_063e)
                                if (valueText != null) {
                                    missingId = R.id.time_text_0677
                                    val descriptionText = ViewBindings.findChildViewById<TextView>(view, R.id.time_text_0677)
                                    if (descriptionText != null) {
                                        // The root is cast to ConstraintLayout, so a layout with a
                                        // different root type throws ClassCastException here.
                                        val layout = view as ConstraintLayout
                                        binding = DetailRowBinding(
                                            layout, headerView, titleText, separatorView, valueText, descriptionText
                                        )
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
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
        NotificationHelper.showServiceNotification(App.instance)
        var clockModel: AlarmClock? = null
        try {
            // With no extra, the cast of null to the non-null AlarmClock throws. An extra of
            // another type throws ClassCastException. Both cases are caught below.
            clockModel = intent.getSerializableExtra("key_alarm") as AlarmClock
        } catch (e: Exception) {
            // finish() does not leave the method, so the rest of initViews still runs with
            // clockModel null and the alarm name stays unset.
            finish()
        }
        with(binding) {
            if (clockModel != null) {
                clockModel.isRepeat
                labelValue.text = clockModel.alarmName
            }
            // getStringExtra gives null when "key_time" is absent.
            val timeText = intent.getStringExtra("key_time")

            labelNotes.text = timeText
            cardTitle.setOnClickListener(
                CloseOrUnlockClickListener(this@AlarmCloseActivity, 0)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nothing in this class sets registered, so unless other code changes it, every destroyed
        // instance unregisters SingletonHolder.
        if (!registered) {
            EventBus.getDefault().unregister(SingletonHolder)
        }
    }

    companion object
}
