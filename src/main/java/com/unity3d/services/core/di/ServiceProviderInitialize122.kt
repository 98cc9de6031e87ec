/*
 * Supplies OmFinishSession by building an AndroidOmFinishSession from the registry's
 * OpenMeasurementRepository and SendDiagnosticEvent services.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmFinishSession
import com.unity3d.ads.core.domain.om.OmFinishSession

import kotlin.jvm.internal.Lambda

import app.reflect.ReflectionSupport

import kotlin.jvm.functions.Function0

/**
 * Holds only the registry; dependencies are resolved when invoke runs.
 */
internal class ServiceProviderInitialize122 constructor(
    private val registry: ServicesRegistry,
) : Lambda<OmFinishSession>(0), Function0<OmFinishSession> {
    /**
     * The repository is resolved first, then the diagnostic sender; a cast failure on either stops
     * construction and nothing is returned.
     */
    override fun invoke(): OmFinishSession =
        AndroidOmFinishSession(
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(OpenMeasurementRepository::class.java))) as OpenMeasurementRepository,
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(SendDiagnosticEvent::class.java))) as SendDiagnosticEvent
        )
}
