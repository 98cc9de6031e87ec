/*
 * Wires an OperativeEventObserver from five registry services. Four are looked up by class with an
 * empty name; the Bid dependency is the only one that uses the named key "default_dispatcher", so
 * a Bid registered under another name is not picked up here.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.work.BackgroundWorker

import kotlin.jvm.internal.Lambda

import app.job.Bid

import app.reflect.ReflectionSupport

import kotlin.jvm.functions.Function0

/**
 * Keeps the registry so dependencies are resolved only when the observer is requested.
 */
internal class ServiceProviderInitialize119 constructor(
    private val registry: ServicesRegistry,
) : Lambda<OperativeEventObserver>(0), Function0<OperativeEventObserver> {
    /**
     * Resolution order follows the argument list: payload request builder, the
     * "default_dispatcher" Bid, repository, request data source, then background worker; any
     * failed cast stops construction at that step.
     */
    override fun invoke(): OperativeEventObserver =
        OperativeEventObserver(
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(GetUniversalRequestForPayLoad::class.java))) as GetUniversalRequestForPayLoad,
            registry.resolveService(ServiceKey("default_dispatcher", ReflectionSupport.getKotlinClass(Bid::class.java))) as Bid,
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(OperativeEventRepository::class.java))) as OperativeEventRepository,
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(UniversalRequestDataSource::class.java))) as UniversalRequestDataSource,
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(BackgroundWorker::class.java))) as BackgroundWorker
        )
}
