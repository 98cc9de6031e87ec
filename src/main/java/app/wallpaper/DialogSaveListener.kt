package app.wallpaper

import app.dialog.PickerDialog
import com.mx.evnelia.pro.ringtone.views.CustomItemDialog
import app.config.PrefsManager

class DialogSaveListener(
    val owner: PickerDialog,
    val dialog: CustomItemDialog?
) : PickerDialog.OnConfirmListener {
    override fun onConfirm() {
        val select = owner.pickerView.getSelect()
        // Stores the picker's current selection as the last save time type; a null dialog skips
        // dismissal.
        PrefsManager.getInstance().putString(
            "last_save_time_type",
            select
        )
        dialog?.dismiss()
    }
}
