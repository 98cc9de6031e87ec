/*
 * Enables the feedback send button only while the watched text is non-empty, and dims it
 * otherwise.
 */
package ui.feedback;

import android.text.Editable;
import android.text.TextWatcher;

import com.mx.evnelia.pro.ui.activity.FeedBackActivity;

public final class SubmitButtonTextWatcher implements TextWatcher {
    // 1. Переменная для хранения ссылки на  Activity
    public final FeedBackActivity activity;

    // 2. Конструктор принимает Activity и сохраняет, ее
    public SubmitButtonTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A null or zero-length Editable counts as empty, but whitespace counts as text, so a
        // single space enables sending.
        boolean canSubmit = s != null && !s.toString().isEmpty();
        activity.sendButton.setAlpha(canSubmit ? 1.0f : 0.5f);
        activity.sendButton.setEnabled(canSubmit);
    }

    /**
     * Only the final text matters, so the other two callbacks do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
