/*
 * Builds a StoreEventListenerFactory around the StoreWebViewEventSender resolved from the
 * ServicesRegistry under the empty name. A new factory is made on each invoke, and a wrongly typed
 * entry makes the cast throw ClassCastException.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.StoreEventListenerFactory

internal class StoreEventListenerFactoryProvider (val registry: ServicesRegistry) : () -> StoreEventListenerFactory {
    override fun invoke(): StoreEventListenerFactory {
        return com.unity3d.services.store.core.StoreEventListenerFactory(
            storeWebViewEventSender = registry.resolveService(
                key = ServiceKey(
                    "",
                    StoreWebViewEventSender::class
                )
            ) as StoreWebViewEventSender
        )
    }
}
