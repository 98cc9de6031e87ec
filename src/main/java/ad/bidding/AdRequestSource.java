/*
 * Marker types for a bid request source and its callback; they declare no methods.
 */
package ad.bidding;

public interface AdRequestSource<AdDescriptorType extends AdDescriptor> {

    interface BidRequestCallback<AdDescriptorType extends AdDescriptor> {


    }

}
