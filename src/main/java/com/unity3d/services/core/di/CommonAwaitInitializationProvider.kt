/*
 * Builds a CommonAwaitInitialization, returned as the AwaitInitialization interface, around the
 * SessionRepository resolved from the ServicesRegistry under the empty name, and makes a new
 * instance on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization

internal class CommonAwaitInitializationProvider (val registry: ServicesRegistry) : () -> AwaitInitialization {
    override fun invoke(): AwaitInitialization {
        return com.unity3d.ads.core.domain.CommonAwaitInitialization(
            sessionRepository = registry.resolveService(
                key = ServiceKey(
                    "",
                    SessionRepository::class
                )
            ) as SessionRepository
        )
    }
}
