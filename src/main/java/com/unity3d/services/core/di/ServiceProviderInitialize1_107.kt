/*
 * Builds SendPrivacyUpdateRequest from a GetPrivacyUpdateRequest, a GetRequestPolicy and the
 * GatewayClient, all resolved from the registry when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitialize1_107 : Lambda<SendPrivacyUpdateRequest>, Function0<SendPrivacyUpdateRequest> {
    public constructor(registry: ServicesRegistry) : super(0) {
        this.registry = registry
    }

    public override operator fun invoke(): SendPrivacyUpdateRequest {
        // The policy is fetched under "other_req" rather than the "init_req" the initialization
        // providers use, so privacy updates use whichever GetRequestPolicy is stored for that
        // name; the GatewayClient key matches the one the SDK initializer resolves.
        return SendPrivacyUpdateRequest(
            registry.resolveService(
                ServiceKey(
                    "",
                    GetPrivacyUpdateRequest::class
                )
            ) as GetPrivacyUpdateRequest,
            registry.resolveService(
                ServiceKey(
                    "other_req",
                    GetRequestPolicy::class
                )
            ) as GetRequestPolicy,
            registry.resolveService(
                ServiceKey(
                    "",
                    GatewayClient::class
                )
            ) as GatewayClient
        );
    }

    @JvmField
    val registry: ServicesRegistry;
}
