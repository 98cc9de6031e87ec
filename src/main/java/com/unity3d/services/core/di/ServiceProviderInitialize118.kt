/*
 * Supplies a new HandleGatewayAndroidEventResponse typed as HandleGatewayEventResponse; as a
 * singleton object it needs no registry and resolves no dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.HandleGatewayAndroidEventResponse
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse

import kotlin.jvm.internal.Lambda

import kotlin.jvm.functions.Function0

internal object ServiceProviderInitialize118 : Lambda<HandleGatewayEventResponse>(0), Function0<HandleGatewayEventResponse> {
    override fun invoke(): HandleGatewayEventResponse = HandleGatewayAndroidEventResponse()
}
