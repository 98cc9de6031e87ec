/*
 * Turns the vertical scroll total into an item index and a fraction, and hands both to the
 * gallery's scale animation.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalScrollAnimTask implements Runnable {
    public final GalleryScrollState state;
    public final RecyclerView recyclerView;

    public VerticalScrollAnimTask(GalleryScrollState state, RecyclerView recyclerView) {
        this.state = state;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        int decorationHeight = state.recyclerView.getDecoration().spacing;
        // Example: scrollY 250 and spacing 100 give position 2 and offset 0.5; the int cast
        // truncates toward zero.
        state.position = (int)((float) state.scrollY / (float)decorationHeight);
        state.recyclerView.getAnimManager().transform(recyclerView, state.position, (float)((float)state.scrollY / (float)decorationHeight) - (float)state.position);
    }
}
