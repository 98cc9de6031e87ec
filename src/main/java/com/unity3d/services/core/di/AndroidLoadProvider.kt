/*
 * Wires AndroidLoad, returned typed as the Load interface, from eight services fetched out of the
 * ServicesRegistry whenever invoke is called. Most lookups pair the empty name with the service's
 * class. The dispatcher is fetched under default_dispatcher and the GetRequestPolicy under ad_req,
 * so a policy or dispatcher registered under another name would not reach this class. One of the
 * inputs is the HandleGatewayAdResponse type that HandleGatewayAndroidAdResponseProvider builds.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlinx.coroutines.CoroutineDispatcher

internal class AndroidLoadProvider (val registry: ServicesRegistry) : () -> Load {
    override fun invoke(): Load {
        // Named arguments are evaluated in the order written, so the registry is queried from
        // defaultDispatcher down to adRepository. A registry entry of the wrong type makes the
        // matching as cast throw ClassCastException before AndroidLoad is constructed.
        return com.unity3d.ads.core.domain.AndroidLoad(
            defaultDispatcher = registry.resolveService(
                key = ServiceKey(
                    "default_dispatcher",
                    CoroutineDispatcher::class
                )
            ) as CoroutineDispatcher,
            getAdRequest = registry.resolveService(
                key = ServiceKey(
                    "",
                    GetAdRequest::class
                )
            ) as GetAdRequest,
            getAdPlayerConfigRequest = registry.resolveService(
                key = ServiceKey(
                    "",
                    GetAdPlayerConfigRequest::class
                )
            ) as GetAdPlayerConfigRequest,
            getRequestPolicy = registry.resolveService(
                key = ServiceKey(
                    "ad_req",
                    GetRequestPolicy::class
                )
            ) as GetRequestPolicy,
            handleGatewayAdResponse = registry.resolveService(
                key = ServiceKey(
                    "",
                    HandleGatewayAdResponse::class
                )
            ) as HandleGatewayAdResponse,
            sessionRepository = registry.resolveService(
                key = ServiceKey(
                    "",
                    SessionRepository::class
                )
            ) as SessionRepository,
            gatewayClient = registry.resolveService(
                key = ServiceKey(
                    "",
                    GatewayClient::class
                )
            ) as GatewayClient,
            adRepository = registry.resolveService(
                key = ServiceKey(
                    "",
                    AdRepository::class
                )
            ) as AdRepository
        )
    }
}
