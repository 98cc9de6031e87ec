/*
 * Holds a title, null until set, and an untyped map of values.
 */
package metadata;

import java.util.HashMap;

public final class MetadataHolder {

    public HashMap values = new HashMap();
    public String title = null;
}
