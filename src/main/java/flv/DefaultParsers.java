package flv;

import java.util.Collections;
import java.util.List;

import parsers.AdLoader2;
import parsers.AdRequest2;

/**
 * Holds an unmodifiable list with a single {@link AdLoader2}.
 */
public final class DefaultParsers {
    public final List<AdRequest2> parsers;

    public DefaultParsers() {
        parsers = Collections.unmodifiableList(Collections.singletonList(
                new AdLoader2()
        ));
    }
}
