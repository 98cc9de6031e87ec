/*
 * Keeps the request screen's send card in step with one text field, tracked in nameValid. Emptying
 * the field greys and disables the card; entering text enables the card only if contentValid is
 * false as well.
 */
package requestnew;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.mx.evnelia.pro.ui.activity.requestNew.RequestRingtoneActivity;

public final class ButtonTextWatcher implements TextWatcher {
    public final RequestRingtoneActivity activity;

    public ButtonTextWatcher(RequestRingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The flag is true while the field is empty. The card is enabled only when both nameValid
        // and contentValid are false, so typing here while contentValid is still true leaves the
        // card disabled.
        if (editable == null || editable.toString().isEmpty()) {
            activity.nameValid = true;
            activity.sendCard.setCardBackgroundColor(Color.parseColor("#8e8e8e"));
            activity.sendCard.setEnabled(false);
        } else {
            activity.nameValid = false;
            if (!activity.contentValid) {
                activity.sendCard.setCardBackgroundColor(Color.parseColor("#6A61AB"));
                activity.sendCard.setEnabled(true);
            }
        }
    }
}
