/*
 * Supplies the application Context by reading it from ClientProperties on every invoke, so each
 * call returns whatever context ClientProperties holds at that moment.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.services.core.properties.ClientProperties

import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitialize1_1 : Lambda<Context>(0), Function0<Context> {
    public override operator fun invoke(): Context {
        return ClientProperties.getApplicationContext();
    }

    companion object {
        // Shared instance; the factory captures no state.
        @JvmField
        val INSTANCE = ServiceProviderInitialize1_1()
    }
}
