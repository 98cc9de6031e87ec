/*
 * Builds an AdPlayerScope from the coroutine dispatcher registered in the ServicesRegistry under
 * the name default_dispatcher, and each call of invoke yields a new scope object.
 */
package com.unity3d.services.core.di

import kotlinx.coroutines.CoroutineDispatcher

internal class AdPlayerScopeProvider (val registry: ServicesRegistry) : () -> com.unity3d.ads.adplayer.AdPlayerScope {
    override fun invoke(): com.unity3d.ads.adplayer.AdPlayerScope {
        return com.unity3d.ads.adplayer.AdPlayerScope(
            defaultDispatcher = registry.resolveService(
                key = ServiceKey(
                    "default_dispatcher",
                    CoroutineDispatcher::class
                )
            ) as CoroutineDispatcher
        )
    }
}
