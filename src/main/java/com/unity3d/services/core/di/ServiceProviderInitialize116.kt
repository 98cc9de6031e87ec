/*
 * Builds GetOperativeEventApi from two registry services, OperativeEventRepository and
 * GetOperativeEventRequest, each looked up by a class key with the same empty name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

import kotlin.jvm.internal.Lambda

import app.reflect.ReflectionSupport

import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize116 constructor(
    private val registry: ServicesRegistry,
) : Lambda<GetOperativeEventApi>(0), Function0<GetOperativeEventApi> {
    /**
     * Kotlin evaluates arguments left to right, so the repository is resolved before the request
     * builder; a failed lookup or cast of either aborts construction.
     */
    override fun invoke(): GetOperativeEventApi =
        GetOperativeEventApi(
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(OperativeEventRepository::class.java))) as OperativeEventRepository,
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(GetOperativeEventRequest::class.java))) as GetOperativeEventRequest
        )
}
