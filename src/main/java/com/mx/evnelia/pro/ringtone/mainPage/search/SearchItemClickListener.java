/*
 * Runs a search with the text of the list item the user taps, taking the item's string form from
 * the adapter view and ignoring empty strings.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Object itemAtPosition = adapterView.getItemAtPosition(i);
        SearchActivity searchActivity = this.activity;
        // toString is called directly, so the adapter must not return null for a clicked position.
        String obj = itemAtPosition.toString();
        if (!TextUtils.isEmpty(obj) && !TextUtils.isEmpty(obj)) {
            searchActivity.search(obj);
        }
    }

    public SearchItemClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
