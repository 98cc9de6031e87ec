/*
 * Scales the items around a RecyclerView scroll position so that one item shrinks while its
 * neighbour grows. transform picks a formula by mode. Each formula looks up four item views
 * through the LayoutManager and skips any that are not laid out. For offsets from 0 to 1, every
 * scale lies between 1 - scaleFactor and 1.
 */
package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GalleryScaleEffect {

    /** 缩放模式：1 使用单独的缩放方式，其它值均使用 transformReversed */
    public int   mode        = 0;
    /**
     * Depth of the shrink: at 0.2 the smallest item is drawn at 80% of its size.
     */
    public float scaleFactor = 0.2f;

    public void transform(RecyclerView recyclerView, int position, float offset) {
        switch (mode) {
            case 0:
                transformReversed(recyclerView, position, offset);
                break;
            case 1:
                // Mirror image of transformReversed: position-1 and position+1 shrink as offset
                // grows, while position and position-2 grow back toward full size.
                View viewPos0 = recyclerView.getLayoutManager().findViewByPosition(position);
                View viewPos1 = recyclerView.getLayoutManager().findViewByPosition(position + 1);
                View viewPosM1 = recyclerView.getLayoutManager().findViewByPosition(position - 1);
                View viewPosM2 = recyclerView.getLayoutManager().findViewByPosition(position - 2);

                if (viewPosM1 != null) {
                    viewPosM1.setScaleX(1 - scaleFactor * offset);
                    viewPosM1.setScaleY(1 - scaleFactor * offset);
                }
                if (viewPos0 != null) {
                    viewPos0.setScaleX(1 - scaleFactor + offset * scaleFactor);
                    viewPos0.setScaleY(1 - scaleFactor + offset * scaleFactor);
                }
                if (viewPos1 != null) {
                    viewPos1.setScaleX(1 - scaleFactor * offset);
                    viewPos1.setScaleY(1 - scaleFactor * offset);
                }
                if (viewPosM2 != null) {
                    viewPosM2.setScaleX(1 - scaleFactor + offset * scaleFactor);
                    viewPosM2.setScaleY(1 - scaleFactor + offset * scaleFactor);
                }
                break;
            default:
                transformReversed(recyclerView, position, offset);
                break;
        }
    }

    /** 按偏移量缩放 position-1 至 position+2 的四个条目 */
    public void transformReversed(RecyclerView recyclerView, int position, float offset) {
        // Example with scaleFactor 0.2 and offset 0.25: position and position+2 get 1 - 0.05 =
        // 0.95, and position-1 and position+1 get 0.8 + 0.05 = 0.85. At offset 0, position is at
        // full size and its neighbours are at 0.8.
        View viewPos0 = recyclerView.getLayoutManager().findViewByPosition(position);
        View viewPos1 = recyclerView.getLayoutManager().findViewByPosition(position + 1);
        View viewPosM1 = recyclerView.getLayoutManager().findViewByPosition(position - 1);
        View viewPos2 = recyclerView.getLayoutManager().findViewByPosition(position + 2);

        if (viewPosM1 != null) {
            viewPosM1.setScaleX(1 - scaleFactor + offset * scaleFactor);
            viewPosM1.setScaleY(1 - scaleFactor + offset * scaleFactor);
        }
        if (viewPos0 != null) {
            viewPos0.setScaleX(1 - scaleFactor * offset);
            viewPos0.setScaleY(1 - scaleFactor * offset);
        }
        if (viewPos1 != null) {
            viewPos1.setScaleX(1 - scaleFactor + offset * scaleFactor);
            viewPos1.setScaleY(1 - scaleFactor + offset * scaleFactor);
        }
        if (viewPos2 != null) {
            viewPos2.setScaleX(1 - scaleFactor * offset);
            viewPos2.setScaleY(1 - scaleFactor * offset);
        }
    }
}
