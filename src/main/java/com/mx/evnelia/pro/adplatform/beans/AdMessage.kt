/*
 * Gson-mapped, Serializable ad display policy: a daily show cap, two further count settings and
 * the list of ads allowed to show.
 */
package com.mx.evnelia.pro.adplatform.beans

import com.google.gson.annotations.SerializedName
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import java.io.Serializable

/**
 * Java serialization of an instance fails unless every LogStatus in ads is itself Serializable.
 */
data class AdMessage(
        // 每天最多展示次数
        @SerializedName("dayMaxTimes")
        var dayMaxTimes: Int,
        @SerializedName("intervalTimes")
        var intervalTimes: Int,
        @SerializedName("firstTimes")
        var firstTimes: Int,
        //可展示的广告
        @SerializedName("ads")
        var ads: List<LogStatus>

) : Serializable
