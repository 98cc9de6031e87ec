/*
 * Builds LegacyLoadUseCase from seven services resolved from the ServicesRegistry whenever invoke
 * runs. Its inputs are the Load type that AndroidLoadProvider produces, the GetInitializationState
 * and AwaitInitialization use cases, the session and ad repositories, SendDiagnosticEvent, and a
 * dispatcher. The dispatcher is registered as main_dispatcher, the only non-empty name among this
 * file's keys.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlinx.coroutines.CoroutineDispatcher

internal class LegacyLoadUseCaseProvider (val registry: ServicesRegistry) : () -> LegacyLoadUseCase {
    override fun invoke(): LegacyLoadUseCase {
        // Unlike AndroidLoad, which is given default_dispatcher, this use case is handed the
        // dispatcher looked up under main_dispatcher. Each cast throws ClassCastException on an
        // entry of another type.
        return com.unity3d.ads.core.domain.LegacyLoadUseCase(
            mainDispatcher = registry.resolveService(
                key = ServiceKey(
                    "main_dispatcher",
                    CoroutineDispatcher::class
                )
            ) as CoroutineDispatcher,
            load = registry.resolveService(
                key = ServiceKey(
                    "",
                    Load::class
                )
            ) as Load,
            sendDiagnosticEvent = registry.resolveService(
                key = ServiceKey(
                    "",
                    SendDiagnosticEvent::class
                )
            ) as SendDiagnosticEvent,
            getInitializationState = registry.resolveService(
                key = ServiceKey(
                    "",
                    GetInitializationState::class
                )
            ) as GetInitializationState,
            awaitInitialization = registry.resolveService(
                key = ServiceKey(
                    "",
                    AwaitInitialization::class
                )
            ) as AwaitInitialization,
            sessionRepository = registry.resolveService(
                key = ServiceKey(
                    "",
                    SessionRepository::class
                )
            ) as SessionRepository,
            adRepository = registry.resolveService(
                key = ServiceKey(
                    "",
                    AdRepository::class
                )
            ) as AdRepository
        )
    }
}
