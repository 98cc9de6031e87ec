/*
 * Orders Ring objects by their sort value, largest first; one shared instance serves all callers
 * since it holds no state.
 */
package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import com.mx.evnelia.pro.greendao.Ring;

import java.util.Comparator;

public final class RingSortComparator implements Comparator {
    public static final RingSortComparator INSTANCE = new RingSortComparator();

    // Descending by sort value
    @Override
    public final int compare(Object p0, Object p1) {
        Ring ring = (Ring) p0;
        Ring other = (Ring) p1;
        // Example: rings with sort 3 and 7 give 7 - 3 = 4, so the ring with sort 7 comes first.
        return other.getSort() - ring.getSort();
    }
}
