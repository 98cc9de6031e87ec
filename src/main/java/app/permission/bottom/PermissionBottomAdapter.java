/*
 * Binds PermissionBottom items into the rows of a bottom permission list. Each row gets its icon
 * and text, a touch highlighter that turns a lift into a click, and a close icon shown only on the
 * third row. Its text colour follows the saved theme. The theme is read once in the constructor,
 * so a later theme change affects only adapters built after it.
 */
package app.permission.bottom;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.beans.PermissionBottom;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.util.List;

import app.config.PrefsManager;

import app.event.ClickHandler;


public final class PermissionBottomAdapter extends BaseQuickAdapter<PermissionBottom, BaseViewHolder> {
    public Action1<PermissionBottom> onItemClick;
    public Action0 onDismiss;
    public int themeMode = 0;

    public PermissionBottomAdapter(List<PermissionBottom> listData, Action1<PermissionBottom> listener, Action0 onDismiss) {
        super(R.layout.item_permission_bottom, listData);
        this.onItemClick = listener;
        this.onDismiss = onDismiss;
        // Reads "theme_key" with a default of 0, so an unset preference behaves like theme 0.
        themeMode = PrefsManager.getInstance().getInt("theme_key", 0);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PermissionBottom item) {
        RelativeLayout llCloudParent = (RelativeLayout) helper.getView(R.id.llCloudParent);
        helper.setImageDrawable(R.id.ivIcon, item.getIconRes());
        helper.setText(R.id.tvPermissionContent, item.getContent());
        // getLayoutPosition() is zero-based, so position 2 is the third row; the close icon is not
        // shown on any other row.
        helper.setVisible(R.id.ivClose, helper.getLayoutPosition() == 2);
        helper.itemView.setOnTouchListener(new ItemTouchHighlighter(this,llCloudParent,helper));
        helper.getView(R.id.ivClose).setOnClickListener(new ClickHandler(this, 1));
        helper.itemView.setOnClickListener(new app.util4.ClickHandler(this, item, 1));

        TextView textView = helper.getView(R.id.tvPermissionContent);
        // Themes 0 and 1 force white text; theme 2 and any other value keep the colour the layout
        // already has.
        switch (themeMode){
            case 0:
                textView.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 1:
                textView.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 2:
                break;
        }

    }

}
