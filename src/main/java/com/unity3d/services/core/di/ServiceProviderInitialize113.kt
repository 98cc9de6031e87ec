package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.events.GetCommonTransactionRequest
import com.unity3d.ads.core.domain.events.GetTransactionRequest

import kotlin.jvm.internal.Lambda

import app.reflect.ReflectionSupport

import app.functions.Callback

internal class ServiceProviderInitialize113 constructor(
    private val registry: ServicesRegistry,
) : Lambda<GetTransactionRequest>(0), Callback<GetTransactionRequest> {
    /**
     * DeviceInfoRepository is resolved when this runs, not when the factory is built, so it need
     * only be registered before the first call.
     */
    override fun invoke(): GetTransactionRequest =
        GetCommonTransactionRequest(
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(DeviceInfoRepository::class.java))) as DeviceInfoRepository
        )
}
