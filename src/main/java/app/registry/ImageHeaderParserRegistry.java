package app.registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageHeaderParserRegistry {
    public final List<ImageHeaderParser> parsers = new ArrayList<>();

    /** Adds a parser to the list. */
    public synchronized void register(@NonNull ImageHeaderParser parser) {
        parsers.add(parser);
    }

    /** Returns the list of registered parsers. */
    @NonNull
    public synchronized List<ImageHeaderParser> getParsers() {
        // Returns the same list object the field holds, not a copy, so later register calls show
        // up in it.
        return parsers;
    }
}
