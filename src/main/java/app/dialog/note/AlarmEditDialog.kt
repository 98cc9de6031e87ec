/*
 * Shows a centered dialog bound to EditorBinding and prefilled with the alarm's name. Clicking the
 * footer text passes the input's current text to onResult, then dismisses the dialog. The width is
 * 0.8666 of ScreenDimens.screenWidth, the height wraps content and the background is transparent.
 * Other icons and labels forward clicks to handler objects given this dialog and a mode number. An
 * AdShowTask is posted to the main thread 100 ms after construction.
 */
package app.dialog.note

import android.app.Activity
import android.app.Dialog
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import ads.AdShowTask
import app.animation.content.ScreenDimens
import app.databinding.EditorBinding
import app.host.ClickHandler as HostClickHandler
import app.ads.mediation.ClickHandler as MediationClickHandler
import app.ui.actions3.ActionClickListener
import app.ui.actions3.ButtonClickHandler
import app.ui.actions3.ClickHandler as ActionsClickHandler
import app.listeners3.UrlOrPageClickListener
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.greendao.AlarmClock

class AlarmEditDialog(
    var activity: Activity,
    var alarm: AlarmClock?,
    var onResult: (String?) -> Unit
) : Dialog(activity) {
    lateinit var binding: EditorBinding

    init {
        binding = EditorBinding.inflate(LayoutInflater.from(activity))
        // Clearing these flags lets the dialog window take focus and receive the soft keyboard.
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the dialog shows.
        window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // 设置内容
        setContentView(binding.root)

        // For example, a width of 1080 px gives 935.928, which truncates to 935 px.
        val screenW = (ScreenDimens.screenWidth * 0.8666).toInt()
        val metrics = DisplayMetrics()

        val manager: WindowManager? = window?.windowManager
        manager?.defaultDisplay?.getRealMetrics(metrics)

        val params: WindowManager.LayoutParams? = window?.attributes
        params?.let {
            it.width = screenW
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        // The attributes are assigned back so the changed width and height apply to the window.
        window?.attributes = params

        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        binding.iconLeft.setOnClickListener(ActionsClickHandler(this, 1))
        binding.iconRight.setOnClickListener(ActionClickListener(this, 1))
        binding.titleText.setOnClickListener(ButtonClickHandler(this, 1))
        binding.subtitleText.setOnClickListener(MediationClickHandler(this, 1))
        binding.valueText.setOnClickListener(UrlOrPageClickListener(this, 0))
        binding.labelText.setOnClickListener(HostClickHandler(this, 1))
        binding.hintText.setOnClickListener { binding.searchInput.setText(binding.hintText.text) }
        binding.footerText.setOnClickListener {
            onResult(binding.searchInput.text.toString())
            dismiss()
        }
        // A null alarm leaves the input field empty.
        binding.searchInput.setText(alarm?.alarmName)

        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        App.postOnMainDelayed(AdShowTask(this, 2), 100L)
    }

    companion object{
        const val DEFAULT_MODE = 0
    }


}
