/*
 * Binds each MainTopBannerBean to one banner image. convert picks a single image source from the
 * bean, loads it with Glide center-cropped, and attaches a MainTopBannerClickListener that hands
 * the bean back to the bean's own listener. What a click does is therefore decided by whoever
 * built the bean, not by this adapter.
 */
package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.dranorix.beans.ResponseFestival;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.Banner;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MainTopBannerAdapter extends BaseQuickAdapter<MainTopBannerBean, BaseViewHolder> {
    public MainTopBannerAdapter(@Nullable List<MainTopBannerBean> list) {
        super(R.layout.activity_top_swiper_view_item, list);
    }


    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, MainTopBannerBean mainTopBannerBean) {
        ImageView iv = baseViewHolder.getView(R.id.iv_img_banner_toolbar);
        Banner bannerMessage = mainTopBannerBean.getBannerMessage();
        ResponseFestival responseFestival = mainTopBannerBean.getResponseFestival();
        PromotionConfig adConfig = mainTopBannerBean.getAdConfig();

        // Server banner first, then the festival banner, then the promotion icon
        if (bannerMessage != null) {
            Glide.with(getContext())
                    .load(bannerMessage.getBanner())
                    .centerCrop()
                    .into(iv);
        } else if (responseFestival != null) {
            Glide.with(getContext())
                    .load(responseFestival.getFestivalBannerPic())
                    .centerCrop()
                    .into(iv);
        } else if (adConfig != null) {
            Glide.with(getContext())
                    .load(adConfig.getIcon())
                    .centerCrop()
                    .into(iv);
        }
        // A new listener is set on every bind and replaces the one on a recycled view, so a click
        // always reports the bean that is bound now.
        iv.setOnClickListener(new MainTopBannerClickListener(mainTopBannerBean));
    }

    @Override
    public final int getItemCount() {
        return super.getItemCount();
    }
}
