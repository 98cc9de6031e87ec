/*
 * Ties the header fade to how far the app bar has collapsed. Each offset change computes alpha
 * values for the title row and the collapsing header from the scroll range. It then loads the
 * cover image into categoryLayoutImg again.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.mx.evnelia.pro.R;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final NewContentActivity activity;

    public AppBarOffsetListener(NewContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        View collapsingToolbarLayout = activity.collapsingToolbarLayout;
        int height = collapsingToolbarLayout.getHeight();
        int scrollRange = height - activity.contentTitleView.getHeight();
        View containTitle = activity.containTitle;
        float range = scrollRange;
        // Example: header 600 and title 100 give a range of 500, half and fade range 250. At
        // offset -375 the title row gets (375-250)/250 = 0.5 and the header (500-375-250)/250 =
        // -0.5. At offset 0 the header gets 1.
        float halfRange = range / 2.0F;
        float fadeRange = range * 1.0F - halfRange;
        // The two titles cross-fade over the second half of the collapse range.
        containTitle.setAlpha((-verticalOffset - halfRange) / fadeRange);
        activity.findViewById(R.id.collapsing_header).setAlpha((scrollRange + verticalOffset - halfRange) / fadeRange);
        // The cover load is repeated on every offset change, not only the first.
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(R.mipmap.new_ringtones_cover);
        requestBuilder.into(activity.categoryLayoutImg);
    }
}
