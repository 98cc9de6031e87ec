/*
 * Refreshes a debug checker with text decoded from a key, then asks the loader to load an ad
 * through the given dispatcher, in that order.
 */
package app.log.dispatch;

import app.ads.model.AdDispatcher;
import app.ads.model.AdLoader3;

import app.ads3.DebugUtils;

import app.strings2.StringDecoder2;

public final class LogForwarder {
    public static void dispatchLog(long key, DebugUtils.DebugChecker checker, AdLoader3 loader, AdDispatcher dispatcher) {
        checker.refreshDebugState(StringDecoder2.decode(key));
        loader.loadAd(dispatcher);
    }
}
