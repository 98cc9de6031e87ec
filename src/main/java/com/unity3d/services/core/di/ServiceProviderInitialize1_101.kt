/*
 * Creates a GetOtherRequestPolicy around the SessionRepository resolved from the registry,
 * returning it typed as the GetRequestPolicy interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitialize1_101 : Lambda<GetRequestPolicy>, Function0<GetRequestPolicy> {
    public constructor(registry: ServicesRegistry) : super(0) {
        this.registry = registry
    }

    public override operator fun invoke(): GetRequestPolicy {
        // Has the same shape as the operative-event policy provider and differs only in the
        // concrete class, so both policy variants read from the same SessionRepository key.
        return GetOtherRequestPolicy(
            registry.resolveService(
                ServiceKey(
                    "",
                    SessionRepository::class
                )
            ) as SessionRepository
        );
    }

    @JvmField
    val registry: ServicesRegistry;
}
