package app.fallback

import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.ads3.DebugUtils
import app.strings2.StringDecoder2

/**
 * AdLoader3's skip step for an entry that its quota or block check refuses: logs why and tries the
 * dispatcher's next entry.
 */
object AdFallback {
    fun logAndLoadNext(key: Long, log: DebugUtils.DebugChecker, loader: AdLoader3, dispatcher: AdDispatcher) {
        log.log(StringDecoder2.decode(key))
        loader.loadAd(dispatcher)
    }
}
