/*
 * Value holder for the headers of a response and its network time in milliseconds.
 */
package app.network.monitor;

import androidx.annotation.NonNull;

import java.util.Map;

final public class NetworkResult {
    /**
     * Headers returned by server.
     */
    @NonNull public Map<String, String> headers;
    /**
     * Network time in milliseconds.
     */
    public long timeMs;

    public NetworkResult(@NonNull Map<String, String> headers, long timeMs) {
        this.headers = headers;
        this.timeMs = timeMs;
    }

    @Override
    public @NonNull String toString() {
        // Only timeMs is printed and the headers are left out, so a timeMs of 120 gives
        // POBNetworkResult{ networkTimeMs=120}.
        final StringBuilder sb = new StringBuilder("POBNetworkResult{ ");
        sb.append("networkTimeMs=").append(timeMs);
        sb.append('}');
        return sb.toString();
    }
}
