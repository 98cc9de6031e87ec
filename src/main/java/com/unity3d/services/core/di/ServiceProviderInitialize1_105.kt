/*
 * Wires InitializeAndroidBoldSDK from fifteen services resolved out of the registry and returns it
 * as InitializeBoldSDK. Two of the lookups are named: the o000000_2 under "default_dispatcher" and
 * the GetRequestPolicy under "init_req"; the other thirteen are found by class. Several resolved
 * types are ones other providers in this package build, such as
 * HandleGatewayInitializationResponse, EventObservers and TriggerInitializeListener, so this
 * lookup can succeed only once those can be resolved too.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeAndroidBoldSDK
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader

import kotlin.jvm.internal.Lambda

import app.job.o000000_2

internal class ServiceProviderInitialize1_105 : Lambda<InitializeBoldSDK>, Function0<InitializeBoldSDK> {
    /**
     * Only the registry is captured and nothing is fetched here, so this object can be created
     * before the services it needs are registered, as long as they are present when invoke runs.
     */
    public constructor(registry: ServicesRegistry) : super(0) {
        this.registry = registry
    }

    /**
     * Every call builds a new InitializeAndroidBoldSDK and repeats all fifteen lookups.
     */
    public override operator fun invoke(): InitializeBoldSDK {
        // The fifteen arguments are resolved in the order the InitializeAndroidBoldSDK constructor
        // declares them, and each as cast throws ClassCastException at runtime if a key maps to an
        // object of another type. The "init_req" policy key is the same one
        // TriggerAndroidInitializationCompletedRequest receives, whereas SendPrivacyUpdateRequest
        // asks for "other_req".
        return InitializeAndroidBoldSDK(
            registry.resolveService(
                ServiceKey(
                    "default_dispatcher",
                    o000000_2::class
                )
            ) as o000000_2,
            registry.resolveService(
                ServiceKey(
                    "",
                    InitializeOMSDK::class
                )
            ) as InitializeOMSDK,
            registry.resolveService(
                ServiceKey(
                    "",
                    GetInitializationRequest::class
                )
            ) as GetInitializationRequest,
            registry.resolveService(
                ServiceKey(
                    "init_req",
                    GetRequestPolicy::class
                )
            ) as GetRequestPolicy,
            registry.resolveService(
                ServiceKey(
                    "",
                    ClearCache::class
                )
            ) as ClearCache,
            registry.resolveService(
                ServiceKey(
                    "",
                    HandleGatewayInitializationResponse::class
                )
            ) as HandleGatewayInitializationResponse,
            registry.resolveService(
                ServiceKey(
                    "",
                    GatewayClient::class
                )
            ) as GatewayClient,
            registry.resolveService(
                ServiceKey(
                    "",
                    SessionRepository::class
                )
            ) as SessionRepository,
            registry.resolveService(
                ServiceKey(
                    "",
                    EventObservers::class
                )
            ) as EventObservers,
            registry.resolveService(
                ServiceKey(
                    "",
                    TriggerInitializeListener::class
                )
            ) as TriggerInitializeListener,
            registry.resolveService(
                ServiceKey(
                    "",
                    SendDiagnosticEvent::class
                )
            ) as SendDiagnosticEvent,
            registry.resolveService(
                ServiceKey(
                    "",
                    DiagnosticEventRepository::class
                )
            ) as DiagnosticEventRepository,
            registry.resolveService(
                ServiceKey(
                    "",
                    StorageManager::class
                )
            ) as StorageManager,
            registry.resolveService(
                ServiceKey(
                    "",
                    ConfigurationReader::class
                )
            ) as ConfigurationReader,
            registry.resolveService(
                ServiceKey(
                    "",
                    SDKPropertiesManager::class
                )
            ) as SDKPropertiesManager
        );
    }

    /**
     * Set once in the constructor and read again on every invoke.
     */
    @JvmField
    val registry: ServicesRegistry;
}
