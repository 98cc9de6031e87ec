/*
 * Turns the IME send action or an Enter key into a click on the activity's send button.
 */
package ui.feedback;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mx.evnelia.pro.ui.activity.FeedBackActivity;

public final class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    // 1. Переменная для хранения ссылки на  Activity
    public final FeedBackActivity activity;

    // 2. Конструктор принимает Activity и сохраняет, ее
    public SubmitEditorActionListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A soft-keyboard action arrives with no event. For a hardware key only ACTION_DOWN
            // clicks, so the key's down and up events don't submit twice.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.sendButton.performClick();
            }
            // Both key events are consumed here, and every other action returns false so default
            // handling applies.
            return true;
        }
        return false;
    }
}
