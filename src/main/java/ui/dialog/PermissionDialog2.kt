package ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import app.ad.splash.AppOpenAdUtils
import app.analytics.EventTracker
import app.config.AppConstants
import app.config.PressScaleListener
import app.config.PrefsManager
import app.databinding.ItemIconBinding
import com.mx.evnelia.pro.ringtone.mainPage.ResetFlagRunnable
import com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend.RecommendClickListener
import com.mx.evnelia.pro.statistics.utils.action.Action0

class PermissionDialog2(
    context: Context,
    val confirmAction: Action0,
    val dismissAction: Action0?
) : Dialog(context) {
    var binding: ItemIconBinding =
        ItemIconBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        val window = window
        val lp = this.window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        binding.titleText.setOnTouchListener(PressScaleListener())
        // Enable opens the system page through the caller's action; the caller dismisses the dialog
        // once the permission is held.
        binding.titleText.setOnClickListener { confirmAction.call() }
        binding.icon.setOnClickListener(RecommendClickListener(this, 2))

        // Remote texts come as "x;content;title;button"; fall back to local strings
        val s = AppConstants.dialog_config
        val sa = s.split(";")
        var pms = context.resources.getString(R.string.enhance_alarm_experience)
        var title = context.resources.getString(R.string.intent_hint_text)
        var content = context.resources.getString(R.string.enable)
        // Parts 1 to 3 override the local texts in order. A shorter string throws part-way, and
        // the earlier overrides stay. For example, "x;a;b" replaces the first two texts and keeps
        // the local third one.
        try {
            pms = sa[1]
            title = sa[2]
            content = sa[3]
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.valueText.text = pms
        binding.subtitleText.text = title
        binding.titleText.text = content

        setCanceledOnTouchOutside(false)
    }

    /**
     * Runs after every dismiss, whatever triggered it. A null action means nothing extra runs.
     */
    override fun dismiss() {
        super.dismiss()
        dismissAction?.call()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Not cleared at once: a grant dismisses the dialog in the settings trip's result, before
        // the page resumes, and that resume must still see the flag.
        App.postOnMainDelayed(ResetFlagRunnable(), 5000L)
    }

    override fun show() {
        super.show()
        AppOpenAdUtils.adLoading = true

        EventTracker.logEvent("S_FSI_SHOW")
        // Counts every show call. It starts from 0 when the key has never been stored.
        val showTime = PrefsManager.getInstance().getInt("key_permission_dialog_show_time", 0)
        PrefsManager.getInstance().putInt("key_permission_dialog_show_time", showTime + 1)
    }
}
