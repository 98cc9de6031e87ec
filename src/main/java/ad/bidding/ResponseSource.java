/*
 * Marker types for a response source and its callback; they declare no methods.
 */
package ad.bidding;

public interface ResponseSource<T extends AdDescriptor> {

    interface ResponseCallback<T extends AdDescriptor> {


    }

}
