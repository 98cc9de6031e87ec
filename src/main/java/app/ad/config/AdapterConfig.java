/*
 * Plain holder that PartnerConfig.parse fills for each adapter entry.
 */
package app.ad.config;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Map;

final public class AdapterConfig {
    @Nullable public String partnerId;
    @Nullable public String name;
    @Nullable public String bidderCode;

    /**
     * Maps a size key to its targeting key/value map; it stays null when no size yields an entry.
     */
    @Nullable public Map<String, Map<String, String>> partnerParams;

    @Nullable public ArrayList extras;
}
