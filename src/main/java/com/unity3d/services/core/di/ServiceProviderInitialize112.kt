/*
 * Builds the GetTransactionData service for the registry: invoke resolves the GetByteStringId
 * service by its class key and wraps it in a new GetAndroidTransactionData.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetAndroidTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionData

import kotlin.jvm.internal.Lambda

import app.reflect.ReflectionSupport

import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize112 constructor(
    private val registry: ServicesRegistry,
) : Lambda<GetTransactionData>(0), Function0<GetTransactionData> {
    /**
     * Each call builds a new wrapper around whatever the registry returns for that key.
     */
    override fun invoke(): GetTransactionData =
        GetAndroidTransactionData(
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(GetByteStringId::class.java))) as GetByteStringId
        )
}
