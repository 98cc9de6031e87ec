/*
 * Builds an InitializeStateNetworkError task around the ISDKDispatchers resolved from the
 * ServicesRegistry under the empty name. Each invoke creates a new task, and an entry of another
 * type makes the cast throw ClassCastException.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateNetworkError

internal class InitializeStateNetworkErrorProvider (val registry: ServicesRegistry) : () -> InitializeStateNetworkError {
    override fun invoke(): InitializeStateNetworkError {
        return com.unity3d.services.core.domain.task.InitializeStateNetworkError(
            dispatchers = registry.resolveService(
                key = ServiceKey(
                    "",
                    ISDKDispatchers::class
                )
            ) as ISDKDispatchers
        )
    }
}
