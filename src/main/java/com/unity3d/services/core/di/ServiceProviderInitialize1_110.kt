/*
 * Assembles a DiagnosticEventObserver from six registry services: GetUniversalRequestForPayLoad,
 * GetDiagnosticEventBatchRequest, the o000000_2 under "default_dispatcher",
 * DiagnosticEventRepository, UniversalRequestDataSource and BackgroundWorker.
 * ServiceProviderInitialize1_111 combines this observer type with two others into EventObservers.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.work.BackgroundWorker

import kotlin.jvm.internal.Lambda

import app.job.o000000_2

internal class ServiceProviderInitialize1_110 : Lambda<DiagnosticEventObserver>, Function0<DiagnosticEventObserver> {
    public constructor(registry: ServicesRegistry) : super(0) {
        this.registry = registry
    }

    /**
     * Each invoke creates a new observer and repeats all six lookups.
     */
    public override operator fun invoke(): DiagnosticEventObserver {
        // Lookups follow the constructor's parameter order. The dispatcher key is the same
        // "default_dispatcher" the SDK initializer provider resolves, and that provider also
        // requests DiagnosticEventRepository, so whether both get one instance depends only on
        // what the registry stores for those keys.
        return DiagnosticEventObserver(
            registry.resolveService(
                ServiceKey(
                    "",
                    GetUniversalRequestForPayLoad::class
                )
            ) as GetUniversalRequestForPayLoad,
            registry.resolveService(
                ServiceKey(
                    "",
                    GetDiagnosticEventBatchRequest::class
                )
            ) as GetDiagnosticEventBatchRequest,
            registry.resolveService(
                ServiceKey(
                    "default_dispatcher",
                    o000000_2::class
                )
            ) as o000000_2,
            registry.resolveService(
                ServiceKey(
                    "",
                    DiagnosticEventRepository::class
                )
            ) as DiagnosticEventRepository,
            registry.resolveService(
                ServiceKey(
                    "",
                    UniversalRequestDataSource::class
                )
            ) as UniversalRequestDataSource,
            registry.resolveService(
                ServiceKey(
                    "",
                    BackgroundWorker::class
                )
            ) as BackgroundWorker
        );
    }

    @JvmField
    val registry: ServicesRegistry;
}
