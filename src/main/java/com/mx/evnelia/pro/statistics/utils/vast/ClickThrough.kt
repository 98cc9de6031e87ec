/*
 * Serializable holder for a click-through id and url. Its toString builds a text form from two
 * decoded fragments, passes id through StringAppender.appendEncoded and appends url as is, so a
 * null url prints as "null".
 */
package com.mx.evnelia.pro.statistics.utils.vast

import app.strings2.StringTable
import app.provider.StringAppender
import java.io.Serializable

class `VASTData$AdBean$InLine$Creatives$Creative$Linear$VideoClicks$ClickThrough` : Serializable {
    var id: String? = null
    var url: String? = null

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringTable.decode(-8542555224958L))
        StringAppender.appendEncoded(builder, id, -8619864636286L)
        return builder.append(url).append(StringTable.decode(-8658519341950L)).toString()
    }
}
