/*
 * Creates a DataStore<ByteMessage> through UnityAdsModule.privacyDataStore, passing the Context
 * resolved under the empty name and the dispatcher registered as io_dispatcher.
 */
package com.unity3d.services.core.di

import android.content.Context

import androidx.datastore.core.DataStore

import kotlinx.coroutines.CoroutineDispatcher

import unnamed.ByteMessage

internal class PrivacyDataStoreProvider (val module: UnityAdsModule, val registry: ServicesRegistry) : () -> DataStore<ByteMessage> {
    override fun invoke(): DataStore<ByteMessage> {
        // This privacyDataStore overload takes a Context and a dispatcher, whereas
        // ByteStringDataSourceProvider calls one that takes an existing DataStore.
        return module.privacyDataStore(
            context = registry.resolveService(
                key = ServiceKey(
                    "",
                    Context::class
                )
            ) as Context,
            ioDispatcher = registry.resolveService(
                key = ServiceKey(
                    "io_dispatcher",
                    CoroutineDispatcher::class
                )
            ) as CoroutineDispatcher
        )
    }
}
