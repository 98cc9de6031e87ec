/*
 * Builds HandleAndroidGatewayUniversalResponse from the SessionRepository and DeviceInfoRepository
 * found in the registry, and hands it out as the HandleGatewayUniversalResponse interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleAndroidGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse

import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitialize1_104 : Lambda<HandleGatewayUniversalResponse>, Function0<HandleGatewayUniversalResponse> {
    public constructor(registry: ServicesRegistry) : super(0) {
        this.registry = registry
    }

    public override operator fun invoke(): HandleGatewayUniversalResponse {
        // Both lookups run on every invoke, so repeated calls yield distinct handler objects that
        // may share whatever repository instances the registry returns for those keys.
        return HandleAndroidGatewayUniversalResponse(
            registry.resolveService(
                ServiceKey(
                    "",
                    SessionRepository::class
                )
            ) as SessionRepository,
            registry.resolveService(
                ServiceKey(
                    "",
                    DeviceInfoRepository::class
                )
            ) as DeviceInfoRepository
        );
    }

    @JvmField
    val registry: ServicesRegistry;
}
