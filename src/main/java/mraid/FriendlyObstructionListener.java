/*
 * Marker interface that adds no members to the obstruction update listener.
 */
package mraid;

import com.pubmatic.sdk.common.viewability.POBObstructionUpdateListener;

public interface FriendlyObstructionListener extends POBObstructionUpdateListener {
}
