/*
 * ViewPager2 adapter over a fixed fragment list; the page count is the list size and each position
 * returns the list entry at that index, so positions must stay below the size.
 */
package com.mx.evnelia.pro.ringtone.mainPage;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class FragmentListAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;

    public FragmentListAdapter(@NonNull FragmentActivity fragmentActivity, @NonNull List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int p1) {
        return fragments.get(p1);
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }
}
