/*
 * Holds one parsed video-ad response as a tree of serializable beans, from the root through the
 * ad, its inline block, creatives and linear creative down to click, media-file and tracking
 * entries. Most single-child links are private or nullable fields paired with a getter that
 * creates an empty child on first access, so a parser can chain getters and fill leaves without
 * null checks. Setters may store null, and the next getter call replaces it with a fresh, empty
 * instance. Every level keeps its values as raw strings. Each level's toString embeds its
 * children's toString, so printing the root dumps the whole tree.
 */
package com.github.mitefen.utils.vast

import java.io.Serializable
import strings.EncodedStrings

/**
 * Root of the tree; every nested class also implements Serializable, so the whole tree can be
 * serialized through this object.
 */
class VASTData : Serializable {

    var version: String? = null

    private var ad: AdBean? = null

    /**
     * Lazily creates the ad, so this never returns null even right after setAd(null).
     */
    fun getAd(): AdBean {
        if (ad == null)
            ad = AdBean()
        return ad!!
    }

    /**
     * Accepts null; that only clears the current ad until the next getAd call builds an empty one.
     */
    fun setAd(ad: AdBean?) {
        this.ad = ad
    }


    /**
     * Reads the field rather than calling getAd, so printing never creates children; an absent ad
     * prints as "null".
     */
    override fun toString(): String {
        return EncodedStrings.decode(5478274446284410848L) + version +
                EncodedStrings.decode(5478274364680032224L) + ad +
                "}"
    }

    /**
     * Single ad entry; id is kept as the raw string.
     */
    class AdBean : Serializable {
        var id: String? = null
        private var inLine: InLine? = null

        /**
         * Same lazy pattern as getAd: the first call stores an empty InLine and later calls return
         * that same instance.
         */
        fun getInLine(): InLine {
            if (inLine == null)
                inLine = InLine()
            return inLine!!
        }

        fun setInLine(inLine: InLine?) {
            this.inLine = inLine
        }

        override fun toString(): String {
            return EncodedStrings.decode(5478275657465188320L) + id +
                    EncodedStrings.decode(5478275605925580768L) + inLine +
                    "}"
        }

        /**
         * Inline ad body: plain text fields plus the creatives subtree.
         */
        class InLine : Serializable {
            var adSystem: String?   = null
            var adTitle: String? = null
            var description: String? = null
            var impression: String? = null
            /**
             * Starts as an empty list, so it is never null unless something assigns null through
             * Kotlin-unchecked code.
             */
            var errors: List<String> = ArrayList()
            private var creatives: Creatives? = null

            fun getCreatives(): Creatives {
                if (creatives == null)
                    creatives = Creatives()
                return creatives!!
            }

            fun setCreatives(creatives: Creatives?) {
                this.creatives = creatives
            }

            /**
             * Prints creatives and errors in the opposite order from their declarations; null
             * creatives print as "null".
             */
            override fun toString(): String {
                return EncodedStrings.decode(5478272225786318816L) + adSystem +
                        EncodedStrings.decode(5478272148476907488L) + adTitle +
                        EncodedStrings.decode(5478272092642332640L) + description +
                        EncodedStrings.decode(5478272019627888608L) + impression +
                        EncodedStrings.decode(5478271950908411872L) + creatives +
                        EncodedStrings.decode(5478271890778869728L) + errors +
                        "}"
            }

            /**
             * Wrapper whose list is created eagerly, so callers append to creativeList directly
             * and get an empty list, not null, when nothing was parsed.
             */
            class Creatives : Serializable {
                var creativeList: ArrayList<Creative> = ArrayList()
                override fun toString(): String {
                    return EncodedStrings.decode(5478275760544403424L) + creativeList +
                            "}"
                }

                class Creative : Serializable {
                    var id: String? = null
                    var adId: String? = null
                    var sequence: String? = null
                    /**
                     * Exposed as a public field, so direct reads return null until something
                     * assigns it or getLinear runs; getLinear is the path that guarantees a value.
                     */
                    @JvmField
                    var linear: Linear? = null

                    fun getLinear(): Linear {
                        if (linear == null)
                            linear = Linear()
                        return linear!!
                    }

                    override fun toString(): String {
                        return EncodedStrings.decode(5478274210061209568L) + id +
                                EncodedStrings.decode(5478274149931667424L) + adId +
                                EncodedStrings.decode(5478274106981994464L) + sequence +
                                EncodedStrings.decode(5478274046852452320L) + linear +
                                "}"
                    }

                    /**
                     * Linear creative; duration stays the unparsed string, so any conversion to a
                     * time value happens in the caller.
                     */
                    class Linear : Serializable {

                        var duration: String? = null

                        /**
                         * Like linear above: the raw field may be null, while getVideoClicks
                         * always returns an instance.
                         */
                        @JvmField
                        var videoClicks: VideoClicks? = null
                        @JvmField
                        var mediaFiles: MediaFiles? = null
                        fun getMediaFiles(): MediaFiles {
                            if (mediaFiles == null)
                                mediaFiles = MediaFiles()
                            return mediaFiles!!
                        }

                        /**
                         * Has no lazily creating getter, unlike its siblings, so it stays null,
                         * and prints as "null", until a TrackingEvents object is assigned.
                         */
                        var trackingEvents: TrackingEvents? = null
                        fun getVideoClicks(): VideoClicks {
                            if (videoClicks == null)
                                videoClicks = VideoClicks()
                            return videoClicks!!
                        }

                        override fun toString(): String {
                            return EncodedStrings.decode(5478275558680940512L) + duration +
                                    EncodedStrings.decode(5478275481371529184L) + videoClicks +
                                    EncodedStrings.decode(5478275412652052448L) + mediaFiles +
                                    EncodedStrings.decode(5478275352522510304L) + trackingEvents +
                                    "}"
                        }

                        /**
                         * Click-through target plus an optional custom click string.
                         */
                        class VideoClicks : Serializable {
                            @JvmField
                            var clickThrough: ClickThrough? = null
                            var customClick: String? = null
                            fun getClickThrough(): ClickThrough {
                                if (clickThrough == null)
                                    clickThrough = ClickThrough()
                                return clickThrough!!
                            }

                            /**
                             * Both the labels and the closing suffix come from EncodedStrings
                             * here, unlike the classes that close with a literal "}".
                             */
                            override fun toString(): String {
                                return EncodedStrings.decode(5478272462009520096L) + clickThrough +
                                        EncodedStrings.decode(5478272350340370400L) + customClick +
                                        EncodedStrings.decode(5478272273030959072L)
                            }

                            class ClickThrough : Serializable {
                                var id: String? = null
                                var url: String? = null
                                override fun toString(): String {
                                    return EncodedStrings.decode(5478274575133429728L) + id +
                                            EncodedStrings.decode(5478274497824018400L) + url +
                                            EncodedStrings.decode(5478274459169312736L)
                                }
                            }
                        }

                        /**
                         * Eagerly created list of alternative media files for the same creative.
                         */
                        class MediaFiles : Serializable {
                            var mediaFileList: ArrayList<MediaFile> = ArrayList()
                            override fun toString(): String {
                                return EncodedStrings.decode(5478274673917677536L) + mediaFileList +
                                        "}"
                            }

                            /**
                             * Width, height and bitrate are strings as read, so callers must parse
                             * them and handle null or non-numeric values.
                             */
                            class MediaFile : Serializable {
                                var id: String? = null
                                var delivery: String? = null
                                var type: String? = null
                                var width: String? = null
                                var height: String? = null
                                var bitrate: String? = null
                                var url: String? = null
                                override fun toString(): String {
                                    return EncodedStrings.decode(5478275275213098976L) + id +
                                            EncodedStrings.decode(5478275210788589536L) + delivery +
                                            EncodedStrings.decode(5478275154954014688L) + type +
                                            EncodedStrings.decode(5478275107709374432L) + width +
                                            EncodedStrings.decode(5478275056169766880L) + height +
                                            EncodedStrings.decode(5478275013220093920L) + bitrate +
                                            EncodedStrings.decode(5478274953090551776L) + url +
                                            EncodedStrings.decode(5478274892961009632L)
                                }
                            }
                        }

                        /**
                         * Eagerly created list; entries keep their original order and duplicates
                         * are not merged.
                         */
                        class TrackingEvents : Serializable {
                            var trackingList: ArrayList<Tracking> = ArrayList()
                            override fun toString(): String {
                                return EncodedStrings.decode(5478274845716369376L) + trackingList +
                                        "}"
                            }

                            /**
                             * One event name paired with the URL to request for it.
                             */
                            class Tracking : Serializable {
                                var event: String? = null
                                var trackingUrl: String? = null
                                override fun toString(): String {
                                    return EncodedStrings.decode(5478274334615261152L) + event +
                                            EncodedStrings.decode(5478274261600817120L) + trackingUrl +
                                            EncodedStrings.decode(5478274222946111456L)
                                }
                            }
                        }

                    }

                }
            }

        }
    }
}
