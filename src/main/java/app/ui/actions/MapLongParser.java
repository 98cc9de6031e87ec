/*
 * Reads a map entry as a long. A missing key, a null value or unparsable text all return one above
 * Long.MIN_VALUE.
 */
package app.ui.actions;

import java.util.Map;

public final class MapLongParser {
    public static long getLongOrDefault(Map<String, String> map, String key) {
        try {
            String value = map.get(key);
            if (value != null) {
                // "42" gives 42, while "4x" or "" throws NumberFormatException and falls to the
                // default.
                return Long.parseLong(value);
            }
        } catch (NumberFormatException e) {
            // Ignore and return default
        }
        return -9223372036854775807L;
    }
}
