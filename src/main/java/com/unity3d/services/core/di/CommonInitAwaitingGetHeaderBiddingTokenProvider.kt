/*
 * Builds CommonInitAwaitingGetHeaderBiddingToken and returns it as a GetAsyncHeaderBiddingToken, a
 * different interface from the GetHeaderBiddingToken it receives. All four collaborators,
 * GetHeaderBiddingToken, SendDiagnosticEvent, GetInitializationState and AwaitInitialization, are
 * resolved from the ServicesRegistry under the empty name at the time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.GetAsyncHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class CommonInitAwaitingGetHeaderBiddingTokenProvider (val registry: ServicesRegistry) : () -> GetAsyncHeaderBiddingToken {
    override fun invoke(): GetAsyncHeaderBiddingToken {
        // Lookups happen in argument order and each result is cast to its parameter type. An entry
        // of another type therefore throws ClassCastException here, before the use case is
        // constructed.
        return com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken(
            getHeaderBiddingToken = registry.resolveService(
                key = ServiceKey(
                    "",
                    GetHeaderBiddingToken::class
                )
            ) as GetHeaderBiddingToken,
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
            ) as AwaitInitialization
        )
    }
}
