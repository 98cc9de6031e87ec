/*
 * Creates a TriggerInitializeListener around the o000000_2 stored under "main_dispatcher", the
 * same key the legacy show use case resolves.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.TriggerInitializeListener

import kotlin.jvm.internal.Lambda

import app.job.o000000_2

internal class ServiceProviderInitialize1_109 : Lambda<TriggerInitializeListener>, Function0<TriggerInitializeListener> {
    public constructor(registry: ServicesRegistry) : super(0) {
        this.registry = registry
    }

    public override operator fun invoke(): TriggerInitializeListener {
        // The lookup runs again on each invoke, and the cast throws ClassCastException if that key
        // holds another type.
        return TriggerInitializeListener(
            registry.resolveService(
                ServiceKey("main_dispatcher", o000000_2::class)
            ) as o000000_2
        );
    }

    @JvmField
    val registry: ServicesRegistry;
}
