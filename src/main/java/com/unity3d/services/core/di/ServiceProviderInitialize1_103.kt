/*
 * Assembles the Android handler for gateway initialization responses from four registry services:
 * a TransactionEventManager, a TriggerInitializationCompletedRequest, the SessionRepository and
 * the o00000OO_2 stored under "init_scope". The concrete
 * HandleAndroidGatewayInitializationResponse is handed out as the
 * HandleGatewayInitializationResponse interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleAndroidGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest

import kotlin.jvm.internal.Lambda

import app.job.o00000OO_2

internal class ServiceProviderInitialize1_103 : Lambda<HandleGatewayInitializationResponse>, Function0<HandleGatewayInitializationResponse> {
    public constructor(registry: ServicesRegistry) : super(0) {
        this.registry = registry
    }

    public override operator fun invoke(): HandleGatewayInitializationResponse {
        // Arguments are resolved left to right in constructor order;
        // TriggerInitializationCompletedRequest is the interface ServiceProviderInitialize1_108
        // produces, and the "init_scope" name keeps this o00000OO_2 apart from entries of the same
        // class stored under other names.
        return HandleAndroidGatewayInitializationResponse(
            registry.resolveService(
                ServiceKey(
                    "",
                    TransactionEventManager::class
                )
            ) as TransactionEventManager,
            registry.resolveService(
                ServiceKey(
                    "",
                    TriggerInitializationCompletedRequest::class
                )
            ) as TriggerInitializationCompletedRequest,
            registry.resolveService(
                ServiceKey(
                    "",
                    SessionRepository::class
                )
            ) as SessionRepository,
            registry.resolveService(
                ServiceKey(
                    "init_scope",
                    o00000OO_2::class
                )
            ) as o00000OO_2
        );
    }

    @JvmField
    val registry: ServicesRegistry;
}
