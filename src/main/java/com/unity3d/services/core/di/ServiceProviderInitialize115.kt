/*
 * Provides GetDiagnosticEventRequest for the registry: invoke fetches the GetSharedDataTimestamps
 * service by class key and hands it to the request builder's constructor.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

import kotlin.jvm.internal.Lambda

import app.reflect.ReflectionSupport

import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize115 constructor(
    private val registry: ServicesRegistry,
) : Lambda<GetDiagnosticEventRequest>(0), Function0<GetDiagnosticEventRequest> {
    /**
     * The dependency is looked up at call time, so it must be registered before this provider
     * runs.
     */
    override fun invoke(): GetDiagnosticEventRequest =
        GetDiagnosticEventRequest(
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(GetSharedDataTimestamps::class.java))) as GetSharedDataTimestamps
        )
}
