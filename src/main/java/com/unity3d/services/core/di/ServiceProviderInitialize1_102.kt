/*
 * Constructs a GetPrivacyUpdateRequest whose single dependency, a GetUniversalRequestForPayLoad,
 * is looked up in the registry each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitialize1_102 : Lambda<GetPrivacyUpdateRequest>, Function0<GetPrivacyUpdateRequest> {
    public constructor(registry: ServicesRegistry) : super(0) {
        this.registry = registry
    }

    public override operator fun invoke(): GetPrivacyUpdateRequest {
        // A fresh request builder is created per call, and the cast throws ClassCastException if
        // the entry under this key is not a GetUniversalRequestForPayLoad.
        return GetPrivacyUpdateRequest(
            registry.resolveService(
                ServiceKey(
                    "",
                    GetUniversalRequestForPayLoad::class
                )
            ) as GetUniversalRequestForPayLoad
        );
    }

    @JvmField
    val registry: ServicesRegistry;
}
