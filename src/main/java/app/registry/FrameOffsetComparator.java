/*
 * Sorts AppCatalog.App entries largest frameOffset first by comparing b's offset against a's. For
 * example, offsets 3 and 7 give compare(3-app, 7-app) > 0, so 7 sorts first.
 */
package app.registry;

import app.catalog.AppCatalog;

import java.util.Comparator;

/** Orders {@link AppCatalog.App} entries by descending frame offset. */
public final class FrameOffsetComparator implements Comparator {
    public static final FrameOffsetComparator INSTANCE = new FrameOffsetComparator();

    @Override
    public int compare(Object a, Object b) {
        AppCatalog.App first = (AppCatalog.App) a;
        return Integer.compare(((AppCatalog.App) b).frameOffset, first.frameOffset);
    }
}
