/*
 * Builds a TransactionEventObserver from six registry services. Three lookups use named keys: Bid
 * under "default_dispatcher", GetRequestPolicy under "other_req" and ByteStringDataSource under
 * "iap_transaction.pb", so several implementations of those types can coexist in the registry and
 * this provider picks the named ones.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlin.jvm.internal.Lambda

import app.job.Bid

import app.reflect.ReflectionSupport

import kotlin.jvm.functions.Function0

/**
 * Only the registry is stored; every dependency is fetched lazily inside invoke.
 */
internal class ServiceProviderInitialize120 constructor(
    private val registry: ServicesRegistry,
) : Lambda<TransactionEventObserver>(0), Function0<TransactionEventObserver> {
    /**
     * Arguments resolve left to right: payload builder, dispatcher, transaction repository,
     * gateway client, request policy, then data source. A missing or mistyped entry for any of
     * them fails the cast before the observer exists, and the order here must match the
     * constructor's parameter order.
     */
    override fun invoke(): TransactionEventObserver =
        TransactionEventObserver(
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(GetUniversalRequestForPayLoad::class.java))) as GetUniversalRequestForPayLoad,
            registry.resolveService(ServiceKey("default_dispatcher", ReflectionSupport.getKotlinClass(Bid::class.java))) as Bid,
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(TransactionEventRepository::class.java))) as TransactionEventRepository,
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(GatewayClient::class.java))) as GatewayClient,
            registry.resolveService(ServiceKey("other_req", ReflectionSupport.getKotlinClass(GetRequestPolicy::class.java))) as GetRequestPolicy,
            registry.resolveService(ServiceKey("iap_transaction.pb", ReflectionSupport.getKotlinClass(ByteStringDataSource::class.java))) as ByteStringDataSource
        )
}
