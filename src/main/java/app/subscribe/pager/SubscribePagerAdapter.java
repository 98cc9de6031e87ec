/*
 * Serves a fixed list of subscribe pages to a ViewPager2: the page count is the list size and each
 * position returns the fragment at that index, so list order sets page order.
 */
package app.subscribe.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class SubscribePagerAdapter extends FragmentStateAdapter {
    public List<BaseSubscribeFragment> fragments;

    public SubscribePagerAdapter(@NonNull FragmentActivity fa, @NonNull List<BaseSubscribeFragment> fragments) {
        super(fa);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
