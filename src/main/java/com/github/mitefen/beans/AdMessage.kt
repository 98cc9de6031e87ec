/*
 * Holds an ad configuration read from JSON, pairing three integer counters with a list of
 * AdsStatus entries.
 */
package com.github.mitefen.beans

import com.common.statistics.repository.beans.AdsStatus
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of an instance also requires each AdsStatus in ads to be serializable.
 */
data class AdMessage(
        @SerializedName(value = "dayMaxTimes")
        var dayMaxTimes: Int,
        @SerializedName(value = "intervalTimes")
        var intervalTimes: Int,
        @SerializedName(value = "firstTimes")
        var firstTimes: Int,
        @SerializedName(value = "ads")
        var ads: List<AdsStatus>
) : Serializable
