package com.mx.evnelia.pro.utils.gallery;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryScrollState;

public final class HorizontalScrollAnimTask implements Runnable {
    public final GalleryScrollState state;
    public final RecyclerView recyclerView;

    public HorizontalScrollAnimTask(GalleryScrollState state, RecyclerView recyclerView) {
        this.state = state;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        int spacing = state.recyclerView.getDecoration().spacing;
        // The page is scrollX over the page step, and the offset into the next page is the rest.
        state.position = (int) ((float) state.scrollX / (float) spacing);
        state.recyclerView.getAnimManager().transform(recyclerView, state.position, (float) state.scrollX / (float) spacing - (float) state.position);
    }
}
