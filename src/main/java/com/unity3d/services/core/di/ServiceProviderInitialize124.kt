/*
 * Supplies the AndroidOmInteraction service by constructing AndroidOmStartSession from the
 * registry's OpenMeasurementRepository and SendDiagnosticEvent.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmInteraction
import com.unity3d.ads.core.domain.om.AndroidOmStartSession

import kotlin.jvm.internal.Lambda

import app.reflect.ReflectionSupport

import kotlin.jvm.functions.Function0

/**
 * The declared result type is AndroidOmInteraction, so lookups for that class key receive this
 * start-session object.
 */
internal class ServiceProviderInitialize124 constructor(
    private val registry: ServicesRegistry,
) : Lambda<AndroidOmInteraction>(0), Function0<AndroidOmInteraction> {
    /**
     * Repository first, then diagnostic sender, in argument order; both must be registered under
     * the empty name.
     */
    override fun invoke(): AndroidOmInteraction =
        AndroidOmStartSession(
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(OpenMeasurementRepository::class.java))) as OpenMeasurementRepository,
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(SendDiagnosticEvent::class.java))) as SendDiagnosticEvent
        )
}
