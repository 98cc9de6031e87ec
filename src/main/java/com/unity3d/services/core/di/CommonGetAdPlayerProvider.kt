/*
 * Assembles CommonGetAdPlayer, exposed as the GetAdPlayer interface, from seven services resolved
 * from the ServicesRegistry each time invoke is called. The repositories, ExecuteAdViewerRequest,
 * SendDiagnosticEvent and the scope come from empty-name keys. The coroutine dispatcher comes from
 * the default_dispatcher key.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Holds only the registry and stores no resolved service, so every invoke repeats all seven
 * lookups.
 */
internal class CommonGetAdPlayerProvider (val registry: ServicesRegistry) : () -> GetAdPlayer {
    override fun invoke(): GetAdPlayer {
        // The adPlayerScope entry is looked up by the AdPlayerScope class but cast only to
        // CoroutineScope, so whatever is registered there must be a CoroutineScope or the cast
        // throws ClassCastException. Every other cast likewise requires an instance of its named
        // type.
        return com.unity3d.ads.core.domain.CommonGetAdPlayer(
            deviceInfoRepository = registry.resolveService(
                key = ServiceKey(
                    "",
                    DeviceInfoRepository::class
                )
            ) as DeviceInfoRepository,
            sessionRepository = registry.resolveService(
                key = ServiceKey(
                    "",
                    SessionRepository::class
                )
            ) as SessionRepository,
            executeAdViewerRequest = registry.resolveService(
                key = ServiceKey(
                    "",
                    ExecuteAdViewerRequest::class
                )
            ) as ExecuteAdViewerRequest,
            sendDiagnosticEvent = registry.resolveService(
                key = ServiceKey(
                    "",
                    SendDiagnosticEvent::class
                )
            ) as SendDiagnosticEvent,
            defaultDispatcher = registry.resolveService(
                key = ServiceKey(
                    "default_dispatcher",
                    CoroutineDispatcher::class
                )
            ) as CoroutineDispatcher,
            adPlayerScope = registry.resolveService(
                key = ServiceKey(
                    "",
                    AdPlayerScope::class
                )
            ) as CoroutineScope,
            openMeasurementRepository = registry.resolveService(
                key = ServiceKey(
                    "",
                    OpenMeasurementRepository::class
                )
            ) as OpenMeasurementRepository
        )
    }
}
