/*
 * Stateless filter that accepts only names beginning with ".ae", case-sensitively, and ignores the
 * directory argument, so one shared INSTANCE serves every caller.
 */
package app.handlers;

import java.io.File;
import java.io.FilenameFilter;

public final class AeFilenameFilter implements FilenameFilter {
    public static final AeFilenameFilter INSTANCE = new AeFilenameFilter();

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        return name.startsWith(".ae");
    }
}
