/*
 * Shows a two-option select dialog from the select_dialog layout that the user cannot dismiss with
 * back or an outside touch. It has a close button, a press-scaled yes area, two radio buttons and
 * a clickable row around each option. All handling is delegated to listener objects that receive
 * this dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.RadioButton
import com.github.dranorix.activity.ButtonClickListener
import com.renlarix.sdk.core.R
import app.config.PressScaleListener
import app.transport.DialogClickListener
import app.transport.DialogCloseListener
import app.transport.Radio1CheckListener
import app.transport.Radio2CheckListener
import app.ui2.DispatchClickListener

class SelectDialog(context: Context) : Dialog(context, R.style.style_01ff) {
    lateinit var closeButton: View
    lateinit var selectLayout1: View
    lateinit var selectLayout2: View
    lateinit var radio1: RadioButton
    lateinit var radio2: RadioButton

    lateinit var yesLayout: View

    companion object {
        const val DEFAULT_MODE = 0
    }

    init {
        setContentView(View.inflate(context, R.layout.select_dialog, null))
        setCancelable(false)
        // initView must run after setContentView, since findViewById searches the content view and
        // every lateinit field is set there.
        initView()
    }

    private fun initView() {
        closeButton = findViewById(R.id.closeBtn)!!
        selectLayout1 = findViewById(R.id.select_layout1)!!
        selectLayout2 = findViewById(R.id.select_layout2)!!
        radio1 = findViewById(R.id.radio1)!!
        radio2 = findViewById(R.id.radio2)!!
        yesLayout = findViewById(R.id.yes_layout)!!

        closeButton.setOnClickListener(DialogCloseListener(this, 0))
        yesLayout.setOnTouchListener(PressScaleListener())
        yesLayout.setOnClickListener(DialogClickListener(this, 0))

        radio1.setOnCheckedChangeListener(Radio2CheckListener(this))
        radio2.setOnCheckedChangeListener(Radio1CheckListener(this))
        selectLayout1.setOnClickListener(DispatchClickListener(this, 1))
        selectLayout2.setOnClickListener(ButtonClickListener(this, 1))

        // Runs after the listeners are attached, so radio1's listener fires if the layout starts
        // it unchecked.
        radio1.isChecked = true
    }
}
