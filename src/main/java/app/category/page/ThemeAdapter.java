/*
 * Binds each theme-name string to a row of the horizontal theme strip: it sets the label, attaches
 * a touch animation on the row layout and a ClickHandler carrying the name. The row background
 * comes from a theme mode stored under "theme_key" in PrefsManager.
 */
package app.category.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.R;

import java.util.List;

import app.listeners.ClickHandler;
import app.listeners.TouchAnimListener;

import app.config.PrefsManager;

public final class ThemeAdapter extends BaseQuickAdapter {
    public Intent themeIntent;
    public int themeMode;
    public Activity activity;

    public ThemeAdapter(Activity activity, List<String> themes) {
        super(R.layout.item_theme, themes);
        // Read once when the adapter is built, so a later change to the stored mode shows only in
        // a newly built adapter.
        this.themeMode = PrefsManager.getInstance().getInt("theme_key", 0);
        this.activity = activity;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        Drawable mThumb;
        String title = (String) item;
        LinearLayout viewLayout = (LinearLayout)helper.getView(R.id.view_layout);
        TextView themeText = (TextView)helper.getView(R.id.theme_text);
        themeText.setText(title);
        themeText.setOnTouchListener(new TouchAnimListener(this, viewLayout));
        // Every row gets the same trailing argument, 0; only the title differs from row to row.
        themeText.setOnClickListener(new ClickHandler(this, title, 0));
        // The dark background is the default, used for any mode other than 0 or 1.
        mThumb = this.activity.getResources().getDrawable(R.drawable.bg_theme_item_dark);
        switch (this.themeMode) {
            case 0:

                mThumb = this.activity.getResources().getDrawable(R.drawable.bg_theme_item_light);
                themeText.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 1:
                mThumb = this.activity.getResources().getDrawable(R.drawable.bg_theme_item_dark);
                themeText.setTextColor(Color.parseColor("#ffffff"));
                break;
        }

        helper.getView(R.id.view_layout).setBackground(mThumb);
    }

}
