/*
 * Shows a centered dialog for writing an alarm note, with its text field prefilled from the
 * alarm's existing note. Tapping a preset label replaces the field text with that preset, and the
 * left icon closes the dialog without saving. The right icon passes non-blank text to onNoteSubmit
 * and then closes the dialog. All views and listeners are set up in init, which ends by asking for
 * the keyboard to be shown for the note field.
 */
package app.dialog.note

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import app.animation.content.ScreenDimens
import app.databinding.EditorBinding
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.greendao.AlarmClock

class NoteEditDialog(
    val activity: Activity,
    val alarmClock: AlarmClock?,
    val onNoteSubmit: (String) -> Unit
) : Dialog(activity) {

    lateinit var binding: EditorBinding

    init {
        binding = EditorBinding.inflate(LayoutInflater.from(context))
        // Clearing these two flags lets the dialog window take focus and work with the soft
        // keyboard; if either stays set, the text field cannot receive typed input.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // Asks the system to show the keyboard when the window gains focus; the posted runnable
        // below requests it again explicitly.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        setContentView(binding.root)

        val windowManager = window?.windowManager
        val metrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getRealMetrics(metrics)

        val windowTemp = window
        val attributes = window?.attributes
        // 86.66% of ScreenDimens.screenWidth, truncated. For example, 1080 px gives 935 px.
        attributes?.width = (ScreenDimens.screenWidth * 0.8666).toInt()
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The attributes object is edited and then assigned back, because the window only applies
        // the new width and height when the attributes are set.
        windowTemp?.attributes = attributes
        windowTemp?.setGravity(Gravity.CENTER)
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        windowTemp?.setBackgroundDrawableResource(android.R.color.transparent)

        binding.actionText.text = context.resources.getString(R.string.submit)

        binding.iconLeft.setOnClickListener {
            dismiss()
        }

        // An input that is empty or only whitespace keeps the dialog open and refocuses the field;
        // return@setOnClickListener skips the dismiss below.
        binding.iconRight.setOnClickListener {
            binding.searchInput.apply {
                val title = text.toString()
                if (title.isBlank()) {
                    requestFocus()
                    return@setOnClickListener
                }
                // The text is passed as typed, without trimming, so "  Gym " reaches the callback
                // with its spaces.
                onNoteSubmit.invoke(title)
            }
            dismiss()
        }

        // titleText empties the field, while the labels below each put a preset string resource
        // into it; every handler refocuses the field so the user can keep editing.
        binding.titleText.setOnClickListener {
            binding.searchInput.apply {
                setText("")
                requestFocus()
            }
        }

        binding.subtitleText.setOnClickListener {
            binding.searchInput.apply {
                setText(R.string.morning_alarm)
                requestFocus()
            }
        }

        binding.valueText.setOnClickListener {
            binding.searchInput.apply {
                setText(R.string.evening_alarm)
                requestFocus()
            }
        }

        binding.labelText.setOnClickListener {
            binding.searchInput.apply {
                setText(R.string.midnight_alarm)
                requestFocus()
            }
        }

        binding.hintText.setOnClickListener {
            binding.searchInput.apply {
                setText(R.string.lunch_alarm)
                requestFocus()
            }
        }

        binding.footerText.setOnClickListener {
            binding.searchInput.apply {
                setText(R.string.other_alarm)
                requestFocus()
            }
        }

        // Runs after the listeners are attached; with a null alarmClock the safe call yields null
        // for the text.
        binding.searchInput.setText(alarmClock?.alarmNote)

        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // Show the keyboard for the note input once the dialog is laid out
        App.helper.postDebounced(
            Runnable {
                binding.searchInput.requestFocus()
                // The InputMethodManager comes from the owning activity, and SHOW_IMPLICIT asks
                // for the keyboard as an implicit rather than a forced request.
                val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
            }, 100
        )
    }
}
