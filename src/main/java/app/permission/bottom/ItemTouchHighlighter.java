/*
 * Gives a permission list row pressed feedback. Touch down paints the row's layout in one colour,
 * and a lift or cancel restores the other. Only a lift forwards the touch as a click on the item
 * view.
 */
package app.permission.bottom;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.R;

public final class ItemTouchHighlighter implements View.OnTouchListener {
    // 点击时背景变化相关
    public final RelativeLayout layout;
    public final PermissionBottomAdapter adapter;
    public final BaseViewHolder holder;

    public ItemTouchHighlighter(PermissionBottomAdapter adapter, RelativeLayout layout, BaseViewHolder holder) {
        this.adapter = adapter;
        this.layout = layout;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                layout.setBackgroundColor(adapter.getContext().getResources().getColor(R.color.color_BC6DE8));
                break;
            case MotionEvent.ACTION_UP:
                layout.setBackgroundColor(adapter.getContext().getResources().getColor(R.color.color_C379FD));
                holder.itemView.performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                layout.setBackgroundColor(adapter.getContext().getResources().getColor(R.color.color_C379FD));
                break;
        }
        // Returning true consumes every event, including ACTION_MOVE, which falls through the
        // switch. The item's click listener therefore fires only through the performClick call on
        // ACTION_UP.
        return true;
    }
}
