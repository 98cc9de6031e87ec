/*
 * Produces a DialogClickListener by calling the module's omidCoroutineScope factory with three
 * registry services. Unlike the plain constructor providers, it needs both the UnityAdsModule and
 * the registry, and two of its lookups use named keys.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.internal.Lambda

import app.job.Done
import app.job.DialogClickListener
import app.job.RemoteConfig

import app.reflect.ReflectionSupport

import kotlin.jvm.functions.Function0

/**
 * Both fields are held for use in invoke; neither is changed here.
 */
internal class ServiceProviderInitialize12 constructor(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Lambda<DialogClickListener>(0), Function0<DialogClickListener> {
    /**
     * ISDKDispatchers uses the empty name, while Done is fetched under "sdk" and RemoteConfig
     * under "public_job"; the name must match the registration exactly for each lookup.
     */
    override fun invoke(): DialogClickListener =
        module.omidCoroutineScope(
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(ISDKDispatchers::class.java))) as ISDKDispatchers,
            registry.resolveService(ServiceKey("sdk", ReflectionSupport.getKotlinClass(Done::class.java))) as Done,
            registry.resolveService(ServiceKey("public_job", ReflectionSupport.getKotlinClass(RemoteConfig::class.java))) as RemoteConfig
        )
}
