/*
 * Recolours the weekly and yearly tabs of SubscribeVideoSVipActivity whenever a pager page is
 * selected. Position 0 gives weekTab the purple gradient and yearTab the white one; every other
 * position reverses them.
 */
package app.subscribe.pager;

import androidx.viewpager2.widget.ViewPager2;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoSVipActivity;

public final class SvipPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final SubscribeVideoSVipActivity activity;

    public SvipPageChangeListener(SubscribeVideoSVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (position == 0){
            activity.weekTab.setBackground(activity.getResources().getDrawable(R.drawable.drawable_gradient_purple_svip));
            activity.yearTab.setBackground(activity.getResources().getDrawable(R.drawable.drawable_gradient_white_svip));
        }else {
            activity.weekTab.setBackground(activity.getResources().getDrawable(R.drawable.drawable_gradient_white_svip));
            activity.yearTab.setBackground(activity.getResources().getDrawable(R.drawable.drawable_gradient_purple_svip));
        }
    }
}
