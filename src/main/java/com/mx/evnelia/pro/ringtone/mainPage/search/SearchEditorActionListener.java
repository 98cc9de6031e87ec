/*
 * Starts a search from the search activity's input field when an Enter key press finishes, reading
 * the field's current text and skipping empty input.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean handled;
        SearchActivity searchActivity = this.activity;
        // Key code 66 is KEYCODE_ENTER; any other key, or an editor action that arrives with no
        // key event, is left unhandled.
        if (keyEvent == null || keyEvent.getKeyCode() != 66) {
            handled = false;
        } else {
            // Returning true for both the down and up events consumes the whole Enter press, while
            // only the release runs the search.
            handled = true;
            // Search once the Enter key is released
            if (keyEvent.getAction() == 1) {
                String searchInput = searchActivity.searchInput.getText().toString();
                if (!TextUtils.isEmpty(searchInput)) {
                    searchActivity.search(searchInput);
                }
            }
        }
        return handled;
    }

    public SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
