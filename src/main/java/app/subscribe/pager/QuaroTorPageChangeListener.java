/*
 * Recolours the two tabs of SubscribeVideoQuaroTorActivity when a pager page is selected. Position
 * 0 gives tabLeft the purple gradient and tabRight the white one; any other position swaps them,
 * so with more than two pages every page after the first highlights tabRight.
 */
package app.subscribe.pager;

import androidx.viewpager2.widget.ViewPager2;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoQuaroTorActivity;

public final class QuaroTorPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final SubscribeVideoQuaroTorActivity activity;

    public QuaroTorPageChangeListener(SubscribeVideoQuaroTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (position == 0){
            activity.tabLeft.setBackground(activity.getResources().getDrawable(R.drawable.drawable_gradient_purple_svip));
            activity.tabRight.setBackground(activity.getResources().getDrawable(R.drawable.drawable_gradient_white_svip));
        }else {
            activity.tabLeft.setBackground(activity.getResources().getDrawable(R.drawable.drawable_gradient_white_svip));
            activity.tabRight.setBackground(activity.getResources().getDrawable(R.drawable.drawable_gradient_purple_svip));
        }
    }
}
