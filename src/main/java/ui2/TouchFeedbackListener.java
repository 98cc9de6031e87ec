/*
 * Animates a list item on touch, running a press animation on touch-down and a release animation
 * on touch-up or cancel; only touch-up also fires the item's click.
 */
package ui2;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.R;

import screencall.wallpaper.WallpaperGridAdapter;

/**
 * 列表项按压动画的触摸监听器。
 * <p>
 * owner 用于取得 Context，holder 用于定位 itemView。
 */
public final class TouchFeedbackListener implements android.view.View.OnTouchListener {

    /**
     * 用于取得 Context 的适配器。
     */
    public final WallpaperGridAdapter owner;

    /**
     * 列表项 ViewHolder，动画作用于其 itemView。
     */
    public final BaseViewHolder holder;

    public TouchFeedbackListener(WallpaperGridAdapter owner, BaseViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        BaseQuickAdapter self = this.owner;
        RecyclerView.ViewHolder holder = this.holder;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Animation a = AnimationUtils.loadAnimation(self.getContext(), R.anim.anim_item_press);
                holder.itemView.startAnimation(a);
                break;
            case MotionEvent.ACTION_UP:
                Animation b = AnimationUtils.loadAnimation(self.getContext(), R.anim.anim_item_up);
                holder.itemView.startAnimation(b);
                // The click is fired here by hand because returning true consumes the touch, so
                // the view's own click detection never sees it.
                holder.itemView.performClick();
                break;
            // A cancelled gesture restores the item's look without clicking it.
            case MotionEvent.ACTION_CANCEL: {
                Animation c = AnimationUtils.loadAnimation(self.getContext(), R.anim.anim_item_up);
                holder.itemView.startAnimation(c);
                break;
            }
        }
        // Every event is consumed, including ones matching no case, such as ACTION_MOVE, which
        // change nothing.
        return true;
    }
}
