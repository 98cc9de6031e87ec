/*
 * Produces a ByteStringDataSource by handing UnityAdsModule.privacyDataStore the DataStore
 * registered under the name privacy.pb.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore

import com.unity3d.ads.core.data.datasource.ByteStringDataSource

import unnamed.ByteMessage

internal class ByteStringDataSourceProvider (val module: UnityAdsModule, val registry: ServicesRegistry) : () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource {
        // At run time the cast to DataStore<ByteMessage> checks only the DataStore class, not its
        // type argument.
        return module.privacyDataStore(
            dataStore = registry.resolveService(
                key = ServiceKey(
                    "privacy.pb",
                    DataStore::class
                )
            ) as DataStore<ByteMessage>
        )
    }
}
