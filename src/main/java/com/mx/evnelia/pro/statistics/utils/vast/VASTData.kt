/*
 * Serializable tree of VAST ad data: a VASTData holds one AdBean, which holds one InLine, which
 * holds one Creatives list. Each nested object is created by its getter on first access, so
 * callers can chain getAd().getInLine().getCreatives() without null checks. Setters accept null to
 * clear a level. Each toString builds its level from decoded fragments and then appends its
 * child's own toString.
 */
package com.mx.evnelia.pro.statistics.utils.vast

import app.strings2.StringTable
import app.provider.StringAppender
import java.io.Serializable

class VASTData : Serializable {
    var version: String? = null
    private var ad: AdBean? = null

    // Creates the ad on first access
    fun getAd(): AdBean {
        if (ad == null) {
            ad = AdBean()
        }
        // The null check above ensures a value here. After setAd(null), the next call builds a
        // fresh, empty AdBean instead of returning null.
        return ad!!
    }

    fun setAd(ad: AdBean?) {
        this.ad = ad
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringTable.decode(-10015729007486L))
        StringAppender.appendEncoded(builder, version, -10097333386110L)
        // Reads the ad field instead of calling getAd(), so printing never creates an AdBean, and
        // an unset ad prints as "null".
        return builder.append(ad).append('}').toString()
    }

    class AdBean : Serializable {
        var id: String? = null
        private var inLine: InLine? = null

        // Creates the in-line block on first access
        fun getInLine(): InLine {
            if (inLine == null) {
                inLine = InLine()
            }
            // Same lazy rule as getAd: after setInLine(null), the next call returns a new, empty
            // InLine.
            return inLine!!
        }

        fun setInLine(inLine: InLine?) {
            this.inLine = inLine
        }

        override fun toString(): String {
            val builder = StringBuilder()
            builder.append(StringTable.decode(-9916944759678L))
            StringAppender.appendEncoded(builder, id, -9968484367230L)
            return builder.append(inLine).append('}').toString()
        }

        class InLine : Serializable {
            var adSystem: String? = null
            var adTitle: String? = null
            var description: String? = null
            var impression: String? = null
            /**
             * Typed as a read-only List but started as an empty ArrayList, so a new InLine prints
             * its errors as [].
             */
            var errors: List<String> = ArrayList()
            private var creatives: Creatives? = null

            // Creates the creatives holder on first access
            fun getCreatives(): Creatives {
                if (creatives == null) {
                    creatives = Creatives()
                }
                return creatives!!
            }

            fun setCreatives(creatives: Creatives?) {
                this.creatives = creatives
            }

            override fun toString(): String {
                val builder = StringBuilder()
                builder.append(StringTable.decode(-9538987637630L))
                StringAppender.appendEncoded(builder, adSystem, -9616297048958L)
                StringAppender.appendEncoded(builder, adTitle, -9672131623806L)
                StringAppender.appendEncoded(builder, description, -9745146067838L)
                StringAppender.appendEncoded(builder, impression, -9813865544574L)
                // Uses the creatives field rather than getCreatives(), so an unset holder prints
                // as "null". The errors list follows after a second decoded fragment.
                return builder.append(creatives).append(StringTable.decode(-9873995086718L)).append(errors).append('}')
                    .toString()
            }

            class Creatives : Serializable {
                /**
                 * Elements are typed as Any, so any object can be stored, and printing relies on
                 * each element's own toString.
                 */
                var creativeList: ArrayList<Any> = ArrayList()
                override fun toString(): String {
                    return StringTable.decode(-9401548684158L) + creativeList + "}"
                }
            }
        }
    }
}
