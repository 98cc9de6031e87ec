/*
 * Supplies a new GetDiagnosticEventBatchRequest on each invoke; as a singleton object with no
 * registry reference, it resolves nothing and holds no state.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest

import kotlin.jvm.internal.Lambda

import kotlin.jvm.functions.Function0

internal object ServiceProviderInitialize114 : Lambda<GetDiagnosticEventBatchRequest>(0), Function0<GetDiagnosticEventBatchRequest> {
    override fun invoke(): GetDiagnosticEventBatchRequest = GetDiagnosticEventBatchRequest()
}
