/*
 * Models a parsed VAST ad response as a tree of Serializable classes: VASTData holds an AdBean,
 * then an InLine, then Creatives with a list of Creative entries, each with a Linear that carries
 * click, media-file and tracking-event data. Most children sit in private nullable fields behind
 * getters that create an empty child on first access, so callers can walk down and fill the tree
 * without null checks. Each toString joins strings from StringDecryptor, values passed through
 * FieldAppender and the children's own toString, reading the fields directly so that printing
 * never creates a missing child.
 */
package com.common.statistics.utils.vast

import java.io.Serializable
import format.FieldAppender
import strings.StringDecryptor

/**
 * Every nested class is Serializable too, and the lists start as ArrayLists, so the whole tree can
 * go through Java serialization together.
 */
class VASTData : Serializable {
  var version: String? = null
  private var ad: AdBean? = null

  /**
   * Returns a non-null AdBean: the first call with no ad stores a new empty one, and later calls
   * return that same instance, so fields set through it stay in the tree.
   */
  fun getAd(): AdBean {
    if (ad == null) {
      ad = AdBean()
    }
    return ad!!
  }

  /**
   * Accepts null; after clearing, the next getAd call builds a fresh empty AdBean rather than
   * returning null.
   */
  fun setAd(ad: AdBean?) {
    this.ad = ad
  }

  /**
   * Reads the ad field and not getAd, so an unset ad prints as null through StringBuilder.append
   * and no AdBean is created just by printing.
   */
  override fun toString(): String {
    val builder = StringBuilder()
    builder.append(StringDecryptor.decrypt(-10354168965133L))
    FieldAppender.append(builder, version, -10435773343757L)
    return builder.append(ad).append('}').toString()
  }

  class AdBean : Serializable {
    var id: String? = null
    private var inLine: InLine? = null

    fun getInLine(): InLine {
      if (inLine == null) {
        inLine = InLine()
      }
      return inLine!!
    }

    fun setInLine(inLine: InLine?) {
      this.inLine = inLine
    }

    override fun toString(): String {
      val builder = StringBuilder()
      builder.append(StringDecryptor.decrypt(-9142988187661L))
      FieldAppender.append(builder, id, -9194527795213L)
      return builder.append(inLine).append('}').toString()
    }

    class InLine : Serializable {
      var adSystem: String? = null
      var adTitle: String? = null
      var description: String? = null
      var impression: String? = null
      private var creatives: Creatives? = null
      /**
       * Its type is non-null and it starts as an empty ArrayList, so it is never null, though
       * callers may assign a different list.
       */
      var errors: MutableList<String> = ArrayList<String>()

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
        builder.append(StringDecryptor.decrypt(-12574667057165L))
        FieldAppender.append(builder, adSystem, -12651976468493L)
        FieldAppender.append(builder, adTitle, -12707811043341L)
        FieldAppender.append(builder, description, -12780825487373L)
        FieldAppender.append(builder, impression, -12849544964109L)
        // Creatives is appended from the field, so it prints as null when unset; errors uses the
        // list's own toString after a decoded separator.
        return builder.append(creatives).append(StringDecryptor.decrypt(-12909674506253L)).append(errors)
          .append('}').toString()
      }

      class Creatives : Serializable {
        /**
         * Starts empty, and no getter creates entries; callers add each Creative themselves.
         */
        var creativeList: ArrayList<Creative> = ArrayList<Creative>()

        override fun toString(): String {
          return StringDecryptor.decrypt(-9039908972557L) + creativeList + "}"
        }

        class Creative : Serializable {
          var id: String? = null
          var adId: String? = null
          var sequence: String? = null
          private var linear: Linear? = null

          /**
           * There is no setter, so once this getter creates a Linear, that same instance stays
           * attached to this Creative.
           */
          fun getLinear(): Linear {
            if (linear == null) {
              linear = Linear()
            }
            return linear!!
          }

          override fun toString(): String {
            val builder = StringBuilder()
            builder.append(StringDecryptor.decrypt(-10590392166413L))
            FieldAppender.append(builder, id, -10650521708557L)
            FieldAppender.append(builder, adId, -10693471381517L)
            FieldAppender.append(builder, sequence, -10753600923661L)
            return builder.append(linear).append('}').toString()
          }

          /**
           * trackingEvents has no creating getter, unlike its siblings, so callers must assign or
           * null-check it, and toString prints null when it is absent.
           */
          class Linear : Serializable {
            var duration: String? = null
            private var videoClicks: VideoClicks? = null
            private var mediaFiles: MediaFiles? = null
            var trackingEvents: TrackingEvents? = null

            /**
             * mediaFiles and videoClicks have creating getters but no setters, so each Linear
             * keeps the first instance these calls build.
             */
            fun getMediaFiles(): MediaFiles {
              if (mediaFiles == null) {
                mediaFiles = MediaFiles()
              }
              return mediaFiles!!
            }

            fun getVideoClicks(): VideoClicks {
              if (videoClicks == null) {
                videoClicks = VideoClicks()
              }
              return videoClicks!!
            }

            override fun toString(): String {
              val builder = StringBuilder()
              builder.append(StringDecryptor.decrypt(-9241772435469L))
              FieldAppender.append(builder, duration, -9319081846797L)
              return builder.append(videoClicks).append(StringDecryptor.decrypt(-9387801323533L))
                .append(mediaFiles).append(StringDecryptor.decrypt(-9447930865677L)).append(trackingEvents)
                .append('}').toString()
            }

            class VideoClicks : Serializable {
              var customClick: String? = null
              private var clickThrough: ClickThrough? = null

              fun getClickThrough(): ClickThrough {
                if (clickThrough == null) {
                  clickThrough = ClickThrough()
                }
                return clickThrough!!
              }

              override fun toString(): String {
                // String concatenation turns a null clickThrough or customClick into the text
                // null, with the click-through first and then the custom click.
                return StringDecryptor.decrypt(-12338443855885L) + clickThrough +
                  StringDecryptor.decrypt(-12450113005581L) + customClick +
                  StringDecryptor.decrypt(-12527422416909L)
              }

              class ClickThrough : Serializable {
                var url: String? = null
                var id: String? = null

                override fun toString(): String {
                  val builder = StringBuilder()
                  builder.append(StringDecryptor.decrypt(-10225319946253L))
                  FieldAppender.append(builder, id, -10302629357581L)
                  // Only id goes through FieldAppender; url is appended raw before the closing
                  // decoded text, so a null url prints as null.
                  return builder.append(url).append(StringDecryptor.decrypt(-10341284063245L))
                    .toString()
                }
              }
            }

            class MediaFiles : Serializable {
              /**
               * Each MediaFile keeps its attributes as strings, so width, height and bitrate are
               * not parsed as numbers here.
               */
              var mediaFileList: ArrayList<MediaFile> = ArrayList<MediaFile>()

              override fun toString(): String {
                return StringDecryptor.decrypt(-10126535698445L) + mediaFileList + "}"
              }

              class MediaFile : Serializable {
                var url: String? = null
                var delivery: String? = null
                var type: String? = null
                var width: String? = null
                var height: String? = null
                var bitrate: String? = null
                var mimeType: String? = null

                override fun toString(): String {
                  val builder = StringBuilder()
                  builder.append(StringDecryptor.decrypt(-9525240277005L))
                  FieldAppender.append(builder, url, -9589664786445L)
                  FieldAppender.append(builder, delivery, -9645499361293L)
                  FieldAppender.append(builder, type, -9692744001549L)
                  FieldAppender.append(builder, width, -9744283609101L)
                  FieldAppender.append(builder, bitrate, -9787233282061L)
                  FieldAppender.append(builder, height, -9847362824205L)
                  // The output order is url, delivery, type, width, bitrate, height, then mimeType
                  // appended raw, which differs from the field order above.
                  return builder.append(mimeType).append(StringDecryptor.decrypt(-9907492366349L))
                    .toString()
                }
              }
            }

            class TrackingEvents : Serializable {
              var trackingList: ArrayList<TrackingEvent> = ArrayList<TrackingEvent>()

              override fun toString(): String {
                return StringDecryptor.decrypt(-9954737006605L) + trackingList + "}"
              }

              class TrackingEvent : Serializable {
                var event: String? = null
                var url: String? = null

                override fun toString(): String {
                  val builder = StringBuilder()
                  builder.append(StringDecryptor.decrypt(-10465838114829L))
                  FieldAppender.append(builder, event, -10538852558861L)
                  // event goes through FieldAppender, while url is appended raw, so a missing url
                  // prints as null.
                  return builder.append(url).append(StringDecryptor.decrypt(-10577507264525L))
                    .toString()
                }
              }
            }
          }
        }
      }
    }
  }
}
