/*
 * Returns a new LegacyUserConsentFlattenerRulesUseCase as FlattenerRulesUseCase on each invoke;
 * like its sibling it takes no dependencies and holds no state.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.LegacyUserConsentFlattenerRulesUseCase

import kotlin.jvm.internal.Lambda

import kotlin.jvm.functions.Function0

internal object ServiceProviderInitialize129 : Lambda<FlattenerRulesUseCase>(0), Function0<FlattenerRulesUseCase> {
    override fun invoke(): FlattenerRulesUseCase = LegacyUserConsentFlattenerRulesUseCase()
}
