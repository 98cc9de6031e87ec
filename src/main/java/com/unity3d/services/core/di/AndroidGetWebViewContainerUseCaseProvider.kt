/*
 * Assembles an AndroidGetWebViewContainerUseCase by pulling its five collaborators from the
 * ServicesRegistry at the moment invoke runs, so each call yields a fresh use case wired to
 * whatever the registry returns then. Context, AndroidWebViewClient and
 * SendWebViewClientErrorDiagnostics are looked up under the empty name plus their class. The two
 * dispatchers share a class and are told apart by the names main_dispatcher and
 * default_dispatcher.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics

import kotlinx.coroutines.CoroutineDispatcher

internal class AndroidGetWebViewContainerUseCaseProvider (val registry: ServicesRegistry) : () -> AndroidGetWebViewContainerUseCase {
    override fun invoke(): AndroidGetWebViewContainerUseCase {
        // Arguments are resolved top to bottom, and each as cast throws ClassCastException if the
        // registry hands back an object of another type.
        return com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase(
            context = registry.resolveService(
                key = ServiceKey(
                    "",
                    Context::class
                )
            ) as Context,
            webViewClient = registry.resolveService(
                key = ServiceKey(
                    "",
                    AndroidWebViewClient::class
                )
            ) as AndroidWebViewClient,
            sendWebViewClientErrorDiagnostics = registry.resolveService(
                key = ServiceKey(
                    "",
                    SendWebViewClientErrorDiagnostics::class
                )
            ) as SendWebViewClientErrorDiagnostics,
            mainDispatcher = registry.resolveService(
                key = ServiceKey(
                    "main_dispatcher",
                    CoroutineDispatcher::class
                )
            ) as CoroutineDispatcher,
            defaultDispatcher = registry.resolveService(
                key = ServiceKey(
                    "default_dispatcher",
                    CoroutineDispatcher::class
                )
            ) as CoroutineDispatcher
        )
    }
}
