/*
 * Creates a UniversalRequestEventSender from the registry's GatewayClient and
 * HandleGatewayEventResponse services, both looked up by class with an empty name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlin.jvm.internal.Lambda

import app.reflect.ReflectionSupport

import kotlin.jvm.functions.Function0

/**
 * The registry reference is the only state this provider keeps.
 */
internal class ServiceProviderInitialize121 constructor(
    private val registry: ServicesRegistry,
) : Lambda<UniversalRequestEventSender>(0), Function0<UniversalRequestEventSender> {
    /**
     * The response handler it resolves is the one supplied by the HandleGatewayEventResponse
     * provider, if that provider is registered under this key.
     */
    override fun invoke(): UniversalRequestEventSender =
        UniversalRequestEventSender(
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(GatewayClient::class.java))) as GatewayClient,
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(HandleGatewayEventResponse::class.java))) as HandleGatewayEventResponse
        )
}
