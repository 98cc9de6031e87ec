/*
 * Groups three event observers into an EventObservers object, resolving the
 * OperativeEventObserver, DiagnosticEventObserver and TransactionEventObserver from the registry
 * by class each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver

import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitialize1_111 : Lambda<EventObservers>, Function0<EventObservers> {
    public constructor(registry: ServicesRegistry) : super(0) {
        this.registry = registry
    }

    public override operator fun invoke(): EventObservers {
        // The DiagnosticEventObserver lookup asks for the type ServiceProviderInitialize1_110
        // constructs, so when that provider backs the key, building EventObservers also needs its
        // six inputs; EventObservers is in turn one of the SDK initializer's dependencies.
        return EventObservers(
            registry.resolveService(
                ServiceKey(
                    "",
                    OperativeEventObserver::class
                )
            ) as OperativeEventObserver,
            registry.resolveService(
                ServiceKey(
                    "",
                    DiagnosticEventObserver::class
                )
            ) as DiagnosticEventObserver,
            registry.resolveService(
                ServiceKey(
                    "",
                    TransactionEventObserver::class
                )
            ) as TransactionEventObserver
        );
    }

    @JvmField
    val registry: ServicesRegistry;
}
