package com.unity3d.services.core.di

/**
 * Singleton factory whose invoke builds a new ConfigurationReader on each call, with no registry
 * lookups.
 */
internal object ConfigurationReaderFactory : () -> com.unity3d.services.core.configuration.ConfigurationReader {
    override fun invoke(): com.unity3d.services.core.configuration.ConfigurationReader {
        return com.unity3d.services.core.configuration.ConfigurationReader()
    }
}
