/*
 * Builds the InitializeOMSDK service as an InitializeOMAndroidSDK from four registry entries: the
 * Android Context, the diagnostic event sender, the session repository and the measurement
 * repository. All four are looked up by class with the empty name, so the Context must be
 * registered in the same registry before this runs.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.InitializeOMAndroidSDK
import com.unity3d.ads.core.domain.om.InitializeOMSDK

import kotlin.jvm.internal.Lambda

import app.reflect.ReflectionSupport

import kotlin.jvm.functions.Function0

/**
 * The provider keeps the registry and defers every lookup to invoke.
 */
internal class ServiceProviderInitialize127 constructor(
    private val registry: ServicesRegistry,
) : Lambda<InitializeOMSDK>(0), Function0<InitializeOMSDK> {
    /**
     * Lookups run in order: Context, SendDiagnosticEvent, SessionRepository,
     * OpenMeasurementRepository; the first lookup or cast that fails stops construction before the
     * remaining ones run.
     */
    override fun invoke(): InitializeOMSDK =
        InitializeOMAndroidSDK(
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(Context::class.java))) as Context,
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(SendDiagnosticEvent::class.java))) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(SessionRepository::class.java))) as SessionRepository,
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(OpenMeasurementRepository::class.java))) as OpenMeasurementRepository
        )
}
