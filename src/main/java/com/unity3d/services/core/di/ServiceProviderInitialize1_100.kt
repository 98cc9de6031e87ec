/*
 * Creates a GetOperativeEventRequestPolicy bound to the SessionRepository that the registry
 * resolves when invoke runs, and exposes it only as a GetRequestPolicy.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitialize1_100 : Lambda<GetRequestPolicy>, Function0<GetRequestPolicy> {
    public constructor(registry: ServicesRegistry) : super(0) {
        this.registry = registry
    }

    public override operator fun invoke(): GetRequestPolicy {
        // The repository is resolved on each call rather than at construction, so the registry
        // needs to hold it only by the time invoke is used.
        return GetOperativeEventRequestPolicy(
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
