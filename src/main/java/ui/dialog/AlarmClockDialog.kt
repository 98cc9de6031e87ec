/*
 * Shows a centered dialog for an AlarmClock, built on ImageTextBinding. The init blocks run in
 * order, so the binding is inflated before setContentView uses it. The window is sized to a
 * fraction of the screen width, and the icon dismisses the dialog. The label hands this dialog to
 * ActionClickListener with code 1.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.animation.content.ScreenDimens
import app.databinding.ImageTextBinding
import com.mx.evnelia.pro.greendao.AlarmClock
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.ActionClickListener

class AlarmClockDialog(
    context: Context,
    alarmClock: AlarmClock,
    callback: (() -> Unit)?
) : Dialog(context) {

    val dialogContext: Context = context
    @JvmField
    var alarmClock: AlarmClock = alarmClock
    @JvmField
    var callback: (() -> Unit)? = callback
    lateinit var binding: ImageTextBinding

    init {
        binding = ImageTextBinding.inflate(LayoutInflater.from(context))
    }

    init {
        setContentView(binding.root)
        val window1 = window
        val windowManager1 = window1?.windowManager
        val metrics = DisplayMetrics()
        windowManager1?.defaultDisplay
            ?.getRealMetrics(metrics)
        val window = window
        val lp = window?.attributes
        // For example, a screenWidth of 1080 gives 935.928, and toInt truncates it to 935 px.
        lp?.width = (0.8666 * ScreenDimens.screenWidth).toInt()
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        window?.setGravity(Gravity.CENTER)
        // A transparent window background keeps the default dialog frame from drawing behind the
        // layout.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.iconImage.setOnClickListener { dismiss() }
        binding.textLabel.setOnClickListener(ActionClickListener(this, 1))
    }

    companion object {
        const val placeholderId = 0
    }
}
