/*
 * Supplies GetTransactionRequest to the registry by resolving DeviceInfoRepository and passing it
 * to a new GetCommonTransactionRequest, which is returned as the interface type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.events.GetCommonTransactionRequest
import com.unity3d.ads.core.domain.events.GetTransactionRequest

import kotlin.jvm.internal.Lambda

import app.reflect.ReflectionSupport

import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize113 constructor(
    private val registry: ServicesRegistry,
) : Lambda<GetTransactionRequest>(0), Function0<GetTransactionRequest> {
    /**
     * The lookup result is cast to DeviceInfoRepository, so a registry entry of another type fails
     * with a ClassCastException at this point.
     */
    override fun invoke(): GetTransactionRequest =
        GetCommonTransactionRequest(
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(DeviceInfoRepository::class.java))) as DeviceInfoRepository
        )
}
