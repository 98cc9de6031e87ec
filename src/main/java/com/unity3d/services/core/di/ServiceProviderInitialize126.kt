/*
 * Provides IsOMActivated as a CommonIsOMActivated that reads from the registry's
 * OpenMeasurementRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonIsOMActivated
import com.unity3d.ads.core.domain.om.IsOMActivated

import kotlin.jvm.internal.Lambda

import app.reflect.ReflectionSupport

import kotlin.jvm.functions.Function0

/**
 * Stores only the registry reference.
 */
internal class ServiceProviderInitialize126 constructor(
    private val registry: ServicesRegistry,
) : Lambda<IsOMActivated>(0), Function0<IsOMActivated> {
    /**
     * Each call resolves the repository and wraps it in a new CommonIsOMActivated; a failed cast
     * throws here.
     */
    override fun invoke(): IsOMActivated =
        CommonIsOMActivated(
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(OpenMeasurementRepository::class.java))) as OpenMeasurementRepository
        )
}
