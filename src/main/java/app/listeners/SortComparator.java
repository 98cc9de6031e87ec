/*
 * A raw Comparator whose kind picks the rule. Kind 0 casts both arguments to Category and orders
 * them by sort value. Every other kind treats each pair as equal.
 */
package app.listeners;

import com.mx.evnelia.pro.greendao.Category;

import java.util.Comparator;

import app.category.page.CategoryFragment;

/**
 * The shared comparator CATEGORY orders by category sort value, ascending.
 */
public final class SortComparator implements Comparator {
    public static final SortComparator CATEGORY = new SortComparator(0);
    public final int kind;

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                int i = CategoryFragment.DEFAULT_INDEX;
                // Integer.compare avoids the overflow that subtraction would hit, for example with
                // Integer.MIN_VALUE against 1.
                return Integer.compare(((Category) obj).getCategorySort(), ((Category) obj2).getCategorySort());
            default:
                // Returning 0 makes every pair equal, so a stable sort keeps the input order.
                return 0;
        }
    }

    public SortComparator(int kind) {
        this.kind = kind;
    }
}
