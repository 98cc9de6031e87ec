/*
 * Constructs HandleGatewayAndroidAdResponse, returned as the HandleGatewayAdResponse interface,
 * from eleven services fetched from the ServicesRegistry when invoke is called. Every key here
 * uses the empty name, so each collaborator is picked by its class alone. The built object ties
 * together several other providers' products: it receives the AndroidGetWebViewContainerUseCase,
 * AdPlayerScope and GetAdPlayer types that AndroidGetWebViewContainerUseCaseProvider,
 * AdPlayerScopeProvider and CommonGetAdPlayerProvider create. It is itself the
 * HandleGatewayAdResponse type that AndroidLoadProvider asks the registry for.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetOperativeEventApi

/**
 * Stores only the registry, so no lookup happens at construction. Each collaborator is fetched
 * when invoke runs, in the order the arguments are written.
 */
internal class HandleGatewayAndroidAdResponseProvider (val registry: ServicesRegistry) : () -> HandleGatewayAdResponse {
    override fun invoke(): HandleGatewayAdResponse {
        // The parameter getWebViewContainer receives the AndroidGetWebViewContainerUseCase entry,
        // and getWebViewBridge receives the GetWebViewBridgeUseCase entry. Each as cast throws
        // ClassCastException if the registry returns an object of another type. A new handler is
        // built on every call.
        return com.unity3d.ads.core.domain.HandleGatewayAndroidAdResponse(
            adRepository = registry.resolveService(
                key = ServiceKey(
                    "",
                    AdRepository::class
                )
            ) as AdRepository,
            getWebViewContainer = registry.resolveService(
                key = ServiceKey(
                    "",
                    AndroidGetWebViewContainerUseCase::class
                )
            ) as AndroidGetWebViewContainerUseCase,
            getWebViewBridge = registry.resolveService(
                key = ServiceKey(
                    "",
                    GetWebViewBridgeUseCase::class
                )
            ) as GetWebViewBridgeUseCase,
            deviceInfoRepository = registry.resolveService(
                key = ServiceKey(
                    "",
                    DeviceInfoRepository::class
                )
            ) as DeviceInfoRepository,
            handleInvocationsFromAdViewer = registry.resolveService(
                key = ServiceKey(
                    "",
                    HandleInvocationsFromAdViewer::class
                )
            ) as HandleInvocationsFromAdViewer,
            campaignRepository = registry.resolveService(
                key = ServiceKey(
                    "",
                    CampaignRepository::class
                )
            ) as CampaignRepository,
            sendDiagnosticEvent = registry.resolveService(
                key = ServiceKey(
                    "",
                    SendDiagnosticEvent::class
                )
            ) as SendDiagnosticEvent,
            getOperativeEventApi = registry.resolveService(
                key = ServiceKey(
                    "",
                    GetOperativeEventApi::class
                )
            ) as GetOperativeEventApi,
            getLatestWebViewConfiguration = registry.resolveService(
                key = ServiceKey(
                    "",
                    GetLatestWebViewConfiguration::class
                )
            ) as GetLatestWebViewConfiguration,
            adPlayerScope = registry.resolveService(
                key = ServiceKey(
                    "",
                    AdPlayerScope::class
                )
            ) as AdPlayerScope,
            getAdPlayer = registry.resolveService(
                key = ServiceKey(
                    "",
                    GetAdPlayer::class
                )
            ) as GetAdPlayer
        )
    }
}
