/*
 * Draws one indicator dot per banner item. The dot whose layout position equals selectedPosition
 * gets the theme color and every other dot gets grey; the bean data itself is never read.
 */
package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DotIndicatorAdapter extends BaseQuickAdapter<MainTopBannerBean, BaseViewHolder> {
    /**
     * Read only inside convert, so changing it does not recolor dots that are already bound. They
     * change only when the adapter rebinds them.
     */
    public int selectedPosition = 0;

    public DotIndicatorAdapter(@Nullable List<MainTopBannerBean> list) {
        super(R.layout.item_indicator, list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, MainTopBannerBean t) {
        View viewById = baseViewHolder.getView(R.id.v_indicator);
        if (baseViewHolder.getLayoutPosition() == selectedPosition) {
            viewById.setBackgroundColor(getContext().getResources().getColor(R.color.theme_color_normal));
        } else {
            viewById.setBackgroundColor(getContext().getResources().getColor(R.color.color_CCCCCC));
        }
    }
}
