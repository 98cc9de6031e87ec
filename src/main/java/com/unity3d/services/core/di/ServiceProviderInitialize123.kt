/*
 * Supplies OmImpressionOccurred by wrapping the registry's OpenMeasurementRepository and
 * SendDiagnosticEvent in a new AndroidOmImpressionOccurred.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmImpressionOccurred
import com.unity3d.ads.core.domain.om.OmImpressionOccurred

import kotlin.jvm.internal.Lambda

import app.reflect.ReflectionSupport

import kotlin.jvm.functions.Function0

/**
 * The same two dependencies are used by the finish-session and start-session providers, resolved
 * independently by each.
 */
internal class ServiceProviderInitialize123 constructor(
    private val registry: ServicesRegistry,
) : Lambda<OmImpressionOccurred>(0), Function0<OmImpressionOccurred> {
    /**
     * Each call constructs a new AndroidOmImpressionOccurred; whether its dependencies are shared
     * instances depends on what the registry returns.
     */
    override fun invoke(): OmImpressionOccurred =
        AndroidOmImpressionOccurred(
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(OpenMeasurementRepository::class.java))) as OpenMeasurementRepository,
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(SendDiagnosticEvent::class.java))) as SendDiagnosticEvent
        )
}
