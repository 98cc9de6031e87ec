/*
 * Describes a single ad: its markup, size, video and secure flags, id, priority, extra JSON, and
 * lookup of a sized variant.
 */
package ad.bidding;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface AdDescriptor {

    @Nullable
    String getAdMarkup();

    boolean isVideo();

    int getWidth();

    int getHeight();

    @Nullable
    String getId();

    boolean isSecure();

    @Nullable
    AdDescriptor getVariant(final int width, final int height);

    int getPriority();

    @Nullable
    JSONObject getExtras();
}
