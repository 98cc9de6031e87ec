/*
 * Thread-safe two-level map from String keys to String-keyed GateKeeper maps.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperCache {
    @JvmField
    val cache: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> =
        ConcurrentHashMap()
}
