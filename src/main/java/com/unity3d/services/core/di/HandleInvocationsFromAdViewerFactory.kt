package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer

/**
 * Singleton factory that builds a new HandleInvocationsFromAdViewer with no arguments on each
 * invoke, so it needs nothing from the registry.
 */
internal object HandleInvocationsFromAdViewerFactory : () -> HandleInvocationsFromAdViewer {
    override fun invoke(): HandleInvocationsFromAdViewer {
        return com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer()
    }
}
