package app.listeners;

import com.mx.evnelia.pro.greendao.Category;

import io.bidmachine.media3.exoplayer.dash.BaseUrlExclusionList;
import io.bidmachine.media3.exoplayer.dash.manifest.BaseUrl;

import java.util.Comparator;

import app.category.page.CategoryFragment;

/**
 * Two shared comparators chosen by kind. CATEGORY orders by category sort value, ascending, and
 * BASE_URL delegates.
 */
public final class SortComparator implements Comparator {
    public static final SortComparator CATEGORY = new SortComparator(0);
    public static final SortComparator BASE_URL = new SortComparator(1);
    public final int kind;

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                int i = CategoryFragment.DEFAULT_INDEX;
                // Integer.compare avoids the overflow that subtracting two sort values could
                // cause.
                return Integer.compare(((Category) obj).getCategorySort(), ((Category) obj2).getCategorySort());
            default:
                return BaseUrlExclusionList.OooO00o((BaseUrl) obj, (BaseUrl) obj2);
        }
    }

    public SortComparator(int kind) {
        this.kind = kind;
    }
}
