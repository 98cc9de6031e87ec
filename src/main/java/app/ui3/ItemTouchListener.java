/*
 * Gives a wallpaper list item a press effect and routes its click. On touch-down the item view
 * plays press_down. On release or cancel it plays press_up. Only a release (ACTION_UP) then
 * performs the item's click. Every event is consumed, so the view's own touch handling never runs,
 * and performClick here is the only way a tap turns into a click.
 */
package app.ui3;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.wallpaper3.WallpaperAdapter;

public final class ItemTouchListener implements View.OnTouchListener {
    public final WallpaperAdapter adapter;
    public final BaseViewHolder holder;

    public ItemTouchListener(WallpaperAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        BaseQuickAdapter adapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        View itemView = viewHolder.itemView;
        // getAction keeps the pointer-index bits of multi-touch events, so a second finger's
        // actions match none of the branches. ACTION_MOVE also falls through with no effect.
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                // A cancel, for example when the list starts scrolling, restores the item without
                // clicking it.
                if (action == MotionEvent.ACTION_CANCEL) {
                    Context context = adapter.getContext();
                    // release animation
                    itemView.startAnimation(AnimationUtils.loadAnimation(context, com.mx.evnelia.pro.R.anim.press_up));
                }
            } else {
                Context context = adapter.getContext();
                // release animation
                itemView.startAnimation(AnimationUtils.loadAnimation(context, com.mx.evnelia.pro.R.anim.press_up));
                // The click fires right after the release animation starts, so a finger dragged
                // off the item but lifted without a cancel still clicks.
                viewHolder.itemView.performClick();
            }
        } else {
            Context context = adapter.getContext();
            // press animation
            itemView.startAnimation(AnimationUtils.loadAnimation(context, com.mx.evnelia.pro.R.anim.press_down));
        }
        // Returning true on every event keeps the gesture coming to this listener from down
        // through up.
        return true;
    }
}
