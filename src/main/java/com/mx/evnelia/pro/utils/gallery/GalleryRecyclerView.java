package com.mx.evnelia.pro.utils.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryScaleEffect;
import app.gallery.GalleryScrollState;

/**
 * A paging gallery: one page at a time snaps to the middle with its neighbours showing at the
 * sides, scaled down by the scroll offset. Set up with the init and set calls, then setUp().
 */
public class GalleryRecyclerView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final GalleryItemDecoration decoration = new GalleryItemDecoration();
    private final GalleryScaleEffect animManager = new GalleryScaleEffect();
    private final GalleryScrollState scrollState = new GalleryScrollState(this);
    private final GalleryScrollState.GalleryScrollListener scrollListener = scrollState.new GalleryScrollListener();
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnItemClickListener onItemClickListener;
    private int flingSpeed = 1000;
    private int initialPosition;

    public GalleryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryRecyclerView initFlingSpeed(int speed) {
        flingSpeed = speed;
        return this;
    }

    /** The gap between pages and the width of a neighbour left showing at each side, in dp. */
    public GalleryRecyclerView initPageParams(int pageMargin, int leftPageVisibleWidth) {
        decoration.pageMargin = pageMargin;
        decoration.leftPageVisibleWidth = leftPageVisibleWidth;
        return this;
    }

    public GalleryRecyclerView setAnimFactor(float factor) {
        animManager.scaleFactor = factor;
        return this;
    }

    public GalleryRecyclerView setAnimType(int type) {
        animManager.mode = type;
        return this;
    }

    public GalleryRecyclerView setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public GalleryRecyclerView initPosition(int position) {
        initialPosition = position;
        return this;
    }

    public GalleryRecyclerView setUp() {
        addItemDecoration(decoration);
        addOnScrollListener(scrollListener);
        snapHelper.attachToRecyclerView(this);
        scrollToPosition(initialPosition);
        return this;
    }

    public void release() {
        removeOnScrollListener(scrollListener);
        snapHelper.attachToRecyclerView(null);
    }

    public int getOrientation() {
        LayoutManager layoutManager = getLayoutManager();
        return layoutManager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) layoutManager).getOrientation() : LinearLayoutManager.HORIZONTAL;
    }

    public GalleryItemDecoration getDecoration() {
        return decoration;
    }

    public GalleryScaleEffect getAnimManager() {
        return animManager;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // A fling goes no faster than flingSpeed, so it moves a page or two, not the whole list.
        velocityX = Math.max(-flingSpeed, Math.min(flingSpeed, velocityX));
        velocityY = Math.max(-flingSpeed, Math.min(flingSpeed, velocityY));
        return super.fling(velocityX, velocityY);
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        // A row that its adapter made clickable keeps its own listener.
        if (onItemClickListener != null && !child.hasOnClickListeners()) {
            child.setOnClickListener(v -> onItemClickListener.onItemClick(v, getChildAdapterPosition(v)));
        }
    }
}
