/*
 * Holds a final reference to an MRAID controller, set once in the constructor, and implements the
 * network handler's String-typed nested interface.
 */
package mraid;

import com.pubmatic.sdk.common.network.POBNetworkHandler;
import com.pubmatic.sdk.webrendering.mraid.POBMraidController;

public final class ControllerHolderCallback implements POBNetworkHandler.OooO00o_2<String> {

    public final POBMraidController controller;

    public ControllerHolderCallback(POBMraidController wrapper) {
        this.controller = wrapper;
    }
}
