package com.mx.evnelia.pro.utils.gallery;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sizes each page of a GalleryRecyclerView to the width left after the margins and the visible
 * parts of its neighbours, and spaces the pages; spacing is how far one page step scrolls.
 */
public class GalleryItemDecoration extends RecyclerView.ItemDecoration {
    /** In dp. */
    public int pageMargin;
    public int leftPageVisibleWidth;
    /** In px, once the first page is laid out. */
    public int spacing = 1;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        float density = parent.getResources().getDisplayMetrics().density;
        int margin = (int) (pageMargin * density);
        int side = margin + (int) (leftPageVisibleWidth * density);
        int pageWidth = parent.getWidth() - 2 * side;
        if (pageWidth > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params.width != pageWidth) {
                params.width = pageWidth;
                view.setLayoutParams(params);
            }
            spacing = pageWidth + margin;
        }
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = position == 0 ? side : margin / 2;
        outRect.right = position == count - 1 ? side : margin / 2;
    }
}
