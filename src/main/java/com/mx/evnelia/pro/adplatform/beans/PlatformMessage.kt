/*
 * Holds one ad creative as Gson reads it from JSON, with each key named by @SerializedName, and is
 * Serializable for Java object streams.
 */
package com.mx.evnelia.pro.adplatform.beans

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills this class without running its constructor, so a JSON key left out stays at its
 * default: adid can be null despite its type, mediaType becomes 0 and showCta false.
 */
data class PlatformMessage(
        @SerializedName("adid")
        var adid: String,
        @SerializedName("mediaType")
        var mediaType: Int,
        @SerializedName("mediaVideo")
        var mediaVideo: String?,
        @SerializedName("mediaImage")
        var mediaImage: String?,
        @SerializedName("iconImage")
        var iconImage: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("description")
        var description: String?,
        @SerializedName("rewardedTime")
        var rewardedTime: Int,
        @SerializedName("link")
        var link: String?,
        @SerializedName("showCta")
         var showCta: Boolean,
        @SerializedName("ctaText")
         var ctaText: String?,
        @SerializedName("updateTime")
        var updateTime: Long
) : Serializable
