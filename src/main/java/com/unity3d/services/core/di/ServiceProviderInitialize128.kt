/*
 * Returns a new DeveloperConsentFlattenerRulesUseCase as FlattenerRulesUseCase on each invoke;
 * this singleton needs no registry and no dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.privacy.DeveloperConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase

import kotlin.jvm.internal.Lambda

import kotlin.jvm.functions.Function0

internal object ServiceProviderInitialize128 : Lambda<FlattenerRulesUseCase>(0), Function0<FlattenerRulesUseCase> {
    override fun invoke(): FlattenerRulesUseCase = DeveloperConsentFlattenerRulesUseCase()
}
