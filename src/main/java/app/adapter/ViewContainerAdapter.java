/*
 * Shows ready-made View objects as list rows. Each bind empties the row's container, then adds the
 * item view so that it fills the container in both directions.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.R;

import java.util.List;

public final class ViewContainerAdapter extends BaseQuickAdapter<View, BaseViewHolder> {

    public ViewContainerAdapter(@Nullable List<View> mViews) {
        super(R.layout.item_launcher_view_pager, mViews);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, View item) {
        LinearLayout container = helper.getView(R.id.ly_container);
        container.removeAllViews();
        // A view can have only one parent, and Android throws when adding a view that already has
        // one. The item is therefore detached from any earlier container, such as a recycled row,
        // first.
        ViewGroup parent = (ViewGroup) item.getParent();
        if (parent != null)
        {
            parent.removeView(item);
        }

        container.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
