/*
 * Describes one ad creative read from JSON: its id, media type, optional media and text, reward
 * time, call-to-action settings and an update timestamp.
 */
package com.github.mitefen.beans

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every String field except adid is nullable, so the JSON may omit media, icon, title,
 * description, link or CTA text; each Gson key matches its property name.
 */
data class PlatformMessage(
        @SerializedName(value = "adid")
        var adid: String,
        @SerializedName(value = "mediaType")
        var mediaType: Int,
        @SerializedName(value = "mediaVideo")
        var mediaVideo: String?,
        @SerializedName(value = "mediaImage")
        var mediaImage: String?,
        @SerializedName(value = "iconImage")
        var iconImage: String?,
        @SerializedName(value = "title")
        var title: String?,
        @SerializedName(value = "description")
        var description: String?,
        @SerializedName(value = "rewardedTime")
        var rewardedTime: Int,
        @SerializedName(value = "link")
        var link: String?,
        @SerializedName(value = "showCta")
        var showCta: Boolean,
        @SerializedName(value = "ctaText")
        var ctaText: String?,
        @SerializedName(value = "updateTime")
        var updateTime: Long
) : Serializable
