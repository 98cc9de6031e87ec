/*
 * Adapter for a carousel of PromotionConfig items built on the youth banner library.
 * onCreateHolder inflates the item layout into a PromotionViewHolder, and onBindView fills in the
 * icon and title and wires a PromotionClickListener. That listener reaches back through this
 * adapter's activity field to open the item's URL, so the field must stay set while the banner is
 * shown.
 */
package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mx.evnelia.pro.R;
import com.youth.banner.adapter.BannerAdapter;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public final class PromotionBannerAdapter extends BannerAdapter<PromotionConfig, PromotionBannerAdapter.PromotionViewHolder> {

    /**
     * Serves both as the Glide request scope and as the context PromotionClickListener starts the
     * link activity from.
     */
    public Activity activity;

    public PromotionBannerAdapter(Activity activity2, List<PromotionConfig> list) {
        super(list);
        this.activity = activity2;
    }

    @Override
    public void onBindView(PromotionViewHolder promotionViewHolder, PromotionConfig item, int i, int i2) {
        // A fresh listener on each bind makes a recycled view open the URL of the item it shows
        // now.
        promotionViewHolder.contentView.setOnClickListener(new PromotionClickListener(this, item));
        // The bg_circle drawable shows until the icon arrives, and Glide ties the request to the
        // activity's lifecycle.
        Glide.with(this.activity).load(item.getIcon())
                .apply(RequestOptions.placeholderOf(R.drawable.bg_circle))
                .into(promotionViewHolder.imageView);
        promotionViewHolder.titleView.setText(item.getTitle());
    }

    @Override
    public PromotionViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the view itself; the parent still
        // supplies the layout params.
        return new PromotionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_promotion_layout, viewGroup, false));
    }

    public final class PromotionViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public View contentView;

        /**
         * Looks up the three child views once per holder, so binding needs no findViewById calls.
         */
        public PromotionViewHolder(@NonNull View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            titleView = (TextView) view.findViewById(R.id.title);
            contentView = view.findViewById(R.id.content);
        }
    }
}
