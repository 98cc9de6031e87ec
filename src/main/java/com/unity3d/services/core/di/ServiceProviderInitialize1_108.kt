/*
 * Produces TriggerAndroidInitializationCompletedRequest, typed as
 * TriggerInitializationCompletedRequest, from a GetInitializationCompletedRequest, the "init_req"
 * GetRequestPolicy, the GatewayClient and SendDiagnosticEvent taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerAndroidInitializationCompletedRequest
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitialize1_108 : Lambda<TriggerInitializationCompletedRequest>, Function0<TriggerInitializationCompletedRequest> {
    public constructor(registry: ServicesRegistry) : super(0) {
        this.registry = registry
    }

    /**
     * Every call constructs a fresh object after four lookups.
     */
    public override operator fun invoke(): TriggerInitializationCompletedRequest {
        // ServiceProviderInitialize1_103 asks the registry for this interface type by class. The
        // "init_req" policy key here is the same one ServiceProviderInitialize1_105 resolves, and
        // the arguments follow the constructor's parameter order.
        return TriggerAndroidInitializationCompletedRequest(
            registry.resolveService(
                ServiceKey(
                    "",
                    GetInitializationCompletedRequest::class
                )
            ) as GetInitializationCompletedRequest,
            registry.resolveService(
                ServiceKey(
                    "init_req",
                    GetRequestPolicy::class
                )
            ) as GetRequestPolicy,
            registry.resolveService(
                ServiceKey(
                    "",
                    GatewayClient::class
                )
            ) as GatewayClient,
            registry.resolveService(
                ServiceKey(
                    "",
                    SendDiagnosticEvent::class
                )
            ) as SendDiagnosticEvent
        );
    }

    @JvmField
    val registry: ServicesRegistry;
}
