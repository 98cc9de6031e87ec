/*
 * Builds a bottom-anchored picker dialog from the picker_dialog layout and exposes its set button
 * and PickerViewLayout to callers. The constructor inflates the layout, sizes the window to full
 * width and content height, and wires the set button to a press-scale touch effect and a
 * DialogClickListener. Touches that reach the dialog itself are filtered by onTouchEvent, so only
 * those outside the picker's bounds get the default dialog handling. Callers can store a confirm
 * callback in listener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.ringtone.views.PickerViewLayout
import app.config.PressScaleListener
import app.view.DialogClickListener

class PickerDialog(context: Context) : Dialog(context, R.style.PickerDialogTheme) {
    var dialogLayout: View
    var setButton: TextView
    var pickerView: PickerViewLayout
    @JvmField
    var listener: OnConfirmListener? = null

    companion object {
        const val DEFAULT_FLAG = 0;
    }

    init {
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogLayout =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.picker_dialog, null, false)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        setContentView(dialogLayout, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT)
        );
        // Clears the theme's window background, so only the inflated layout's own drawing shows.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)

        // Set position and style
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.BOTTOM)
        // The attributes are edited on a copy and only take effect once assigned back to the
        // window.
        window!!.attributes = params
        window!!.setWindowAnimations(R.style.PickerDialogAnimation)

        // init content view
        setButton = dialogLayout.findViewById(R.id.set_button)!!
        pickerView = dialogLayout.findViewById(R.id.picker_view)!!

        // bind events
        setButton.setOnTouchListener(PressScaleListener())
        setButton.setOnClickListener(DialogClickListener(this, 1))
    }

    /**
     * Touches inside the picker view are consumed here;
     * all other touches get the default dialog handling.
     * */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // get click position
        val x = event.x
        val y = event.y

        // For example, with the picker spanning left 0 to right 1080 and top 100 to bottom 700, a
        // touch at y 50 falls outside and is passed on, while one at y 400 is consumed.
        return if (x < pickerView.left || x > pickerView.right || y < pickerView.top || y > pickerView.bottom) {
            super.onTouchEvent(event)
        } else {
            true
        }
    }

    fun interface OnConfirmListener {
        fun onConfirm()
    }
}
