package com.mx.evnelia.pro.view;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The "more" menu of an alarm row: a single "Delete" entry, which is its content view
 * (ShowPopupClickListener drops it below the row's more button and hands the entry's click to
 * PopupActionClickListener). A tap outside closes it.
 */
public class CustomPopupWindow extends PopupWindow {
    public CustomPopupWindow(Context context) {
        super(context);
        TextView entry = new TextView(context);
        entry.setText("Delete");
        entry.setTextSize(16);
        entry.setTextColor(Color.BLACK);
        entry.setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        entry.setPadding(2 * padding, padding, 2 * padding, padding);
        setContentView(entry);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
