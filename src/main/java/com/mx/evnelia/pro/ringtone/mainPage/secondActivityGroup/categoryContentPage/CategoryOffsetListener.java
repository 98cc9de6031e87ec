/*
 * Fades the category page's two titles against each other as its app bar collapses, and loads the
 * category image into the header. Each offset callback measures the collapsing toolbar and the
 * activity's title view, turns the offset into two alpha values, then looks up the category by the
 * activity's categoryId and hands its image to Glide. The activity's title and image views must be
 * set before the bar first moves, or the callback throws an uninitialized-property exception.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.Category;

import app.data.RingRepository;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  public final CategoryContentActivity activity;

  public CategoryOffsetListener(CategoryContentActivity categoryContentActivity) {
    this.activity = categoryContentActivity;
  }

  // Cross-fades the two titles as the app bar collapses and reloads the category image
  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
    CategoryContentActivity contentActivity = this.activity;
    int i2 = CategoryContentActivity.defaultFlag;
    Intrinsics.checkNotNullParameter(contentActivity, "this$0");
    View view = contentActivity.findViewById(R.id.ringCollapsingToolbarLayout);
    if (view != null) {
      int height = view.getHeight();
      View view2 = contentActivity.tiktokTitle;
      if (view2 != null) {
        int height2 = height - view2.getHeight();
        View view3 = contentActivity.containTitle;
        if (view3 != null) {
          // Worked example: a 600 toolbar and a 100 title give height2 500 and f2 = f3 = 250. At
          // offset 0, containTitle gets (0-250)/250 = -1 and collapsing_title gets (500-250)/250 =
          // 1. At -250 both are 0, and at -500 the two values swap.
          float f = (float) height2;
          float f2 = f / 2.0f;
          float f3 = (f * 1.0f) - f2;
          view3.setAlpha((((float) (-i)) - f2) / f3);
          contentActivity.findViewById(R.id.collapsing_title).setAlpha(((height2 + i) - f2) / f3);
          // The lookup and the image load run on every offset change. A missing category passes a
          // null model to Glide.
          Category category = RingRepository.findCategoryById(contentActivity.categoryId);
          com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(contentActivity).load(category != null ? category.getCategoryImg() : null);
          ImageView imageView = contentActivity.categoryLayoutImg;
          if (imageView != null) {
            request.into(imageView);
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("categoryLayoutImg");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("containTitle");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("contentTitle");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("collapsingToolbarLayout");
      throw null;
    }
  }
}
