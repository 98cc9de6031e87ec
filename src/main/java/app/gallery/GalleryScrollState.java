/*
 * Tracks how far a GalleryRecyclerView has scrolled. GalleryScrollListener adds each scroll delta
 * to scrollX or scrollY, chosen by the view's orientation, and posts an animation task. That task
 * turns the running total into position and a scale offset.
 */
package app.gallery;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mx.evnelia.pro.utils.gallery.GalleryRecyclerView;
import com.mx.evnelia.pro.utils.gallery.HorizontalScrollAnimTask;

public final class GalleryScrollState {
    /** 当前位置及横、竖方向的累计滚动距离 */
    public int position = 0;
    public int scrollX = 0;
    public int scrollY = 0;
    public GalleryRecyclerView recyclerView;

    public GalleryScrollState(GalleryRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final class GalleryScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (GalleryScrollState.this.recyclerView.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                scrollX += dx;
                // Posting runs the task after the current scroll callback on the view's thread, so
                // it reads the total that already includes this delta.
                recyclerView.post(new HorizontalScrollAnimTask(GalleryScrollState.this, recyclerView));
            } else {
                scrollY += dy;
                recyclerView.post(new VerticalScrollAnimTask(GalleryScrollState.this, recyclerView));
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    }
}
