/*
 * Creates an AndroidWebViewClient whose three collaborators, GetWebViewCacheAssetLoader,
 * GetAdAssetLoader and GetCachedAsset, are each resolved from the ServicesRegistry under the empty
 * name plus their class every time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.domain.GetCachedAsset

internal class AndroidWebViewClientProvider (val registry: ServicesRegistry) : () -> AndroidWebViewClient {
    override fun invoke(): AndroidWebViewClient {
        // A new client is built on each call, and nothing is kept in this provider between calls.
        return com.unity3d.ads.adplayer.AndroidWebViewClient(
            getWebViewCacheAssetLoader = registry.resolveService(
                key = ServiceKey(
                    "",
                    GetWebViewCacheAssetLoader::class
                )
            ) as GetWebViewCacheAssetLoader,
            getAdAssetLoader = registry.resolveService(
                key = ServiceKey(
                    "",
                    GetAdAssetLoader::class
                )
            ) as GetAdAssetLoader,
            getCachedAsset = registry.resolveService(
                key = ServiceKey(
                    "",
                    GetCachedAsset::class
                )
            ) as GetCachedAsset
        )
    }
}
