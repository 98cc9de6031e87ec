/*
 * Stand-in for FlycoTabLayout's tab listener (see SlidingTabLayout here): a tab tap that changes
 * the page, and a tap on the tab already selected.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
