/*
 * Exposes a raw, untyped map of extra values for its ad descriptor type.
 */
package ad.bidding;

import java.util.Map;

public interface ExtrasProvider<AdDescriptorType extends AdDescriptor> {

    Map getExtras();
}
