package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.privacy.DeveloperConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase

import kotlin.jvm.internal.Lambda

import app.functions.Callback

/**
 * Two factories produce FlattenerRulesUseCase; this one yields the developer-consent variant and
 * needs no dependencies.
 */
internal object ServiceProviderInitialize128 : Lambda<FlattenerRulesUseCase>(0), Callback<FlattenerRulesUseCase> {
    override fun invoke(): FlattenerRulesUseCase = DeveloperConsentFlattenerRulesUseCase()
}
