/*
 * Provides GetOmData as a CommonGetOmData built around the registry's OpenMeasurementRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonGetOmData
import com.unity3d.ads.core.domain.om.GetOmData

import kotlin.jvm.internal.Lambda

import app.reflect.ReflectionSupport

import kotlin.jvm.functions.Function0

/**
 * Stores only the registry for the lookup in invoke.
 */
internal class ServiceProviderInitialize125 constructor(
    private val registry: ServicesRegistry,
) : Lambda<GetOmData>(0), Function0<GetOmData> {
    /**
     * The single dependency is resolved on each call and cast to OpenMeasurementRepository.
     */
    override fun invoke(): GetOmData =
        CommonGetOmData(
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(OpenMeasurementRepository::class.java))) as OpenMeasurementRepository
        )
}
