package com.unity3d.services.core.di

import com.unity3d.services.store.core.StoreExceptionHandler

/**
 * Singleton factory that returns a new GatewayStoreExceptionHandler, typed as
 * StoreExceptionHandler, on every invoke without registry lookups.
 */
internal object GatewayStoreExceptionHandlerFactory : () -> StoreExceptionHandler {
    override fun invoke(): StoreExceptionHandler {
        return com.unity3d.services.store.core.GatewayStoreExceptionHandler()
    }
}
