/*
 * Assembles GetOperativeEventRequest from four registry services: an id source, device info,
 * session and campaign repositories. The provider holds only the registry and resolves every
 * dependency anew on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

import kotlin.jvm.internal.Lambda

import app.reflect.ReflectionSupport

import kotlin.jvm.functions.Function0

/**
 * The registry passed here is the only state; it is read, not changed, by this provider.
 */
internal class ServiceProviderInitialize117 constructor(
    private val registry: ServicesRegistry,
) : Lambda<GetOperativeEventRequest>(0), Function0<GetOperativeEventRequest> {
    /**
     * Lookups run in constructor order: GetByteStringId, DeviceInfoRepository, SessionRepository,
     * then CampaignRepository; each result is cast to its class, so a mismatched registration
     * throws before the object is built.
     */
    override fun invoke(): GetOperativeEventRequest =
        GetOperativeEventRequest(
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(GetByteStringId::class.java))) as GetByteStringId,
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(DeviceInfoRepository::class.java))) as DeviceInfoRepository,
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(SessionRepository::class.java))) as SessionRepository,
            registry.resolveService(ServiceKey("", ReflectionSupport.getKotlinClass(CampaignRepository::class.java))) as CampaignRepository
        )
}
