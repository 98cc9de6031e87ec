/*
 * Draws one indicator per entry, fully opaque at selectedPosition and half transparent everywhere
 * else. The Boolean items are never read, so only the row position decides the look.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.R;

import java.util.List;

public final class SelectionAlphaAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {

    /**
     * Set by the caller. Rows only pick up a new value when they are bound again, for example
     * after notifyDataSetChanged.
     */
    public int selectedPosition;

    public SelectionAlphaAdapter(@Nullable List<Boolean> data) {
        super(R.layout.item_launcher_indicator, data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Boolean item) {
        View indicatorView = helper.getView(R.id.vIndicator);
        int position = helper.getLayoutPosition();

        if (selectedPosition == position)
            indicatorView.setAlpha(1.f);
        else
            indicatorView.setAlpha(0.5f);
    }
}
