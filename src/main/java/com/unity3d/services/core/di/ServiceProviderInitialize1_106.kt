/*
 * Creates a LegacyShowUseCase from seven registry services, taking the o000000_2 looked up as
 * "main_dispatcher" and the rest, namely Show, AdRepository, SendDiagnosticEvent,
 * GetOperativeEventApi, GetInitializationState and SessionRepository, by class alone.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.events.GetOperativeEventApi

import kotlin.jvm.internal.Lambda

import app.job.o000000_2

internal class ServiceProviderInitialize1_106 : Lambda<LegacyShowUseCase>, Function0<LegacyShowUseCase> {
    public constructor(registry: ServicesRegistry) : super(0) {
        this.registry = registry
    }

    /**
     * A new use case object is returned on every call, though the services passed in are whatever
     * instances the registry holds for each key.
     */
    public override operator fun invoke(): LegacyShowUseCase {
        // The dispatcher comes first because the constructor declares it first; it uses the same
        // "main_dispatcher" key as the TriggerInitializeListener provider, whereas the initializer
        // and diagnostic providers ask for "default_dispatcher".
        return LegacyShowUseCase(
            registry.resolveService(
                ServiceKey("main_dispatcher", o000000_2::class)
            ) as o000000_2,
            registry.resolveService(
                ServiceKey(
                    "",
                    Show::class
                )
            ) as Show,
            registry.resolveService(
                ServiceKey(
                    "",
                    AdRepository::class
                )
            ) as AdRepository,
            registry.resolveService(
                ServiceKey(
                    "",
                    SendDiagnosticEvent::class
                )
            ) as SendDiagnosticEvent,
            registry.resolveService(
                ServiceKey(
                    "",
                    GetOperativeEventApi::class
                )
            ) as GetOperativeEventApi,
            registry.resolveService(
                ServiceKey(
                    "",
                    GetInitializationState::class
                )
            ) as GetInitializationState,
            registry.resolveService(
                ServiceKey(
                    "",
                    SessionRepository::class
                )
            ) as SessionRepository
        );
    }

    /**
     * Read on each invoke and never replaced after construction, since it is a val.
     */
    @JvmField
    val registry: ServicesRegistry;
}
