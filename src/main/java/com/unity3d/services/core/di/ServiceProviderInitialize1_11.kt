/*
 * Builds an o00000OO_2 by passing the registry's ISDKDispatchers, the "sdk" o000000O_2 and the
 * "public_job" o00O00OO_2 to UnityAdsModule.getTokenCoroutineScope.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.internal.Lambda

import app.job.o000000O_2
import app.job.o00000OO_2
import app.job.o00O00OO_2

internal class ServiceProviderInitialize1_11 : Lambda<o00000OO_2>, Function0<o00000OO_2> {
    public constructor(moduleInstance: UnityAdsModule, registry: ServicesRegistry) : super(0) {
        this.moduleInstance = moduleInstance;
        this.registry = registry
    }

    public override operator fun invoke(): o00000OO_2 {
        // The inputs are resolved exactly as in ServiceProviderInitialize1_10, so the two
        // providers differ only in which module method turns those same inputs into a scope.
        return moduleInstance.getTokenCoroutineScope(
            registry.resolveService(
                ServiceKey("", ISDKDispatchers::class)
            ) as ISDKDispatchers,
            registry.resolveService(
                ServiceKey("sdk", o000000O_2::class)
            ) as o000000O_2,
            registry.resolveService(
                ServiceKey("public_job", o00O00OO_2::class)
            ) as o00O00OO_2
        );
    }

    @JvmField
    val moduleInstance: UnityAdsModule
    @JvmField
    val registry: ServicesRegistry;
}
