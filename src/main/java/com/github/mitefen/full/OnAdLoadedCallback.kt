/*
 * Parses a VAST XML string into a VASTData tree with a pull parser, then stores it on a
 * FullMobfoxWeb and starts the asset download. Parsing walks the events once: each start tag is
 * matched against a fixed set of names, and each handler fills a field of the ad, its in-line
 * section, or the most recently added creative. Handlers that write into the last creative depend
 * on document order, since that creative must already have been created by an earlier element.
 * Empty input and a result with no creative are reported through errorCallback; otherwise control
 * passes to downloadAssets with DownloadSuccessAction and DownloadErrorAction.
 */
package com.github.mitefen.full

import actions.DownloadErrorAction
import actions.DownloadSuccessAction
import android.text.TextUtils
import android.util.Xml
import com.common.statistics.utils.L
import com.common.statistics.utils.action.Action1
import com.github.mitefen.utils.vast.VASTData
import strings.EncodedStrings
import encoding.Encodings
import org.xmlpull.v1.XmlPullParser
import java.io.ByteArrayInputStream
import java.util.Stack

class OnAdLoadedCallback(
    private val errorCallback: Action1<Exception>,
    private val web: FullMobfoxWeb
) : Action1<String> {
    override fun call(t: String) {
        // An empty string is rejected before any parser is created, so no partial VASTData is ever
        // stored.
        if (TextUtils.isEmpty(t)) {
            errorCallback.call(Exception(EncodedStrings.decode(5478339618118160352L)))
            return
        }
        // The text is encoded with Encodings.charset and handed to the parser together with an
        // encoding name, which the parser uses to decode the bytes.
        val vastString = t.toByteArray(Encodings.charset)
        val ins = ByteArrayInputStream(vastString)
        val xmlPullParser = Xml.newPullParser()
        // XmlPullParser accepts feature changes only before parsing starts, so this must come
        // before setInput and the first next().
        xmlPullParser.setFeature(EncodedStrings.decode(5478273999607812064L), false)
        xmlPullParser.setInput(ins, EncodedStrings.decode(5478273746204741600L))
        // eventType starts at the parser's initial event and is advanced by next() at the bottom
        // of the loop until END_DOCUMENT.
        var eventType = xmlPullParser.eventType
        val vastData =
            VASTData()
        // Pushed on every START_TAG and popped on every END_TAG that reaches the loop, mirroring
        // the open elements.
        val stack = Stack<String>()
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    val tagName = xmlPullParser.name
                    L.log(EncodedStrings.decode(5478273720434937824L) + tagName)
                    stack.push(tagName)
                    EncodedStrings.decode(5478273690370166752L)
                    // Set to false only by the else branch, so only unmatched tag names are logged
                    // as unhandled.
                    var handled = true
                    when (tagName) {
                        EncodedStrings.decode(
                            5478273299528142816L
                        ) -> {
                            // A null namespace reads an attribute that has no namespace prefix; a
                            // missing attribute leaves the field null.
                            vastData.version =
                                xmlPullParser.getAttributeValue(null, EncodedStrings.decode(5478272998880432096L))
                        }

                        EncodedStrings.decode(
                            5478273402607357920L
                        ) -> {
                            vastData.ad.id =
                                xmlPullParser.getAttributeValue(null, EncodedStrings.decode(5478272964520693728L))
                        }

                        EncodedStrings.decode(
                            5478273213628796896L
                        ) -> {
                            // nextText returns the element's text and leaves the parser on its end
                            // tag; the next() at the loop bottom moves past it, so that end tag
                            // never reaches the END_TAG branch.
                            vastData.ad.inLine.impression = xmlPullParser.nextText()
                        }

                        EncodedStrings.decode(
                            5478273166384156640L
                        ) -> {
                            vastData.ad.inLine.adSystem = xmlPullParser.nextText()
                        }

                        EncodedStrings.decode(
                            5478273278053306336L
                        ) -> {
                            // Each matching element appends, so repeated elements accumulate in
                            // document order.
                            vastData.ad.inLine.errors.add(xmlPullParser.nextText())
                        }

                        EncodedStrings.decode(
                            5478273445557030880L
                        ) -> {
                            // The media file belongs to the last creative added so far; a creative
                            // element must come first, because with an empty list size - 1 is -1
                            // and the lookup throws.
                            val houZhuiFiles =
                                vastData.ad.inLine.creatives.creativeList[vastData.ad.inLine.creatives.creativeList.size - 1].linear.mediaFiles.mediaFileList
                            val mediaFile =
                                VASTData.AdBean.InLine.Creatives.Creative.Linear.MediaFiles.MediaFile()
                            // Attributes here are read with a namespace argument, unlike the null
                            // used for ad and creative attributes; absent attributes yield null.
                            mediaFile.type =
                                xmlPullParser.getAttributeValue(
                                    EncodedStrings.decode(5478272861441478624L),
                                    EncodedStrings.decode(5478272857146511328L)
                                )
                            val width =
                                xmlPullParser.getAttributeValue(
                                    EncodedStrings.decode(5478272831376707552L),
                                    EncodedStrings.decode(5478272827081740256L)
                                )
                            mediaFile.width = width
                            val bitrate =
                                xmlPullParser.getAttributeValue(
                                    EncodedStrings.decode(5478272797016969184L),
                                    EncodedStrings.decode(5478272792722001888L)
                                )
                            mediaFile.bitrate = bitrate
                            val height =
                                xmlPullParser.getAttributeValue(
                                    EncodedStrings.decode(5478272771247165408L),
                                    EncodedStrings.decode(5478272766952198112L)
                                )
                            mediaFile.height = height
                            val id = xmlPullParser.getAttributeValue(
                                EncodedStrings.decode(5478272728297492448L),
                                EncodedStrings.decode(5478272724002525152L)
                            )
                            mediaFile.id = id
                            mediaFile.delivery =
                                xmlPullParser.getAttributeValue(
                                    EncodedStrings.decode(5478272711117623264L),
                                    EncodedStrings.decode(5478272706822655968L)
                                )
                            // Read last because nextText moves the parser off the start tag, after
                            // which its attributes can no longer be read.
                            mediaFile.url = xmlPullParser.nextText()
                            houZhuiFiles.add(mediaFile)
                        }

                        EncodedStrings.decode(
                            5478273033240170464L
                        ) -> {
                            vastData.ad.inLine.adTitle = xmlPullParser.nextText()
                        }

                        EncodedStrings.decode(
                            5478273389722456032L
                        ) -> {
                            vastData.ad.inLine.description = xmlPullParser.nextText()
                        }

                        EncodedStrings.decode(
                            5478273127729450976L
                        ) -> {
                            // The new creative becomes the target of every later per-creative
                            // branch: with two creatives each holding one media file, each file
                            // lands in its own enclosing creative.
                            val inLine = vastData.ad.inLine
                            inLine.creatives.creativeList.add(
                                VASTData.AdBean.InLine.Creatives.Creative().apply {
                                    id = xmlPullParser.getAttributeValue(
                                        null,
                                        EncodedStrings.decode(5478272951635791840L)
                                    )
                                    adId = xmlPullParser.getAttributeValue(
                                        null,
                                        EncodedStrings.decode(5478272938750889952L)
                                    )
                                    sequence = xmlPullParser.getAttributeValue(
                                        null,
                                        EncodedStrings.decode(5478272917276053472L)
                                    )
                                }
                            )
                        }

                        EncodedStrings.decode(
                            5478273252283502560L
                        ) -> {
                            // Duration text goes to the linear part of the most recent creative.
                            vastData.ad.inLine.creatives.creativeList[vastData.ad.inLine.creatives.creativeList.size - 1].linear.duration =
                                xmlPullParser.nextText()
                        }

                        EncodedStrings.decode(
                            5478273089074745312L
                        ) -> {
                            // The id attribute must be read before nextText for the same reason as
                            // in the media file branch.
                            vastData.ad.inLine.creatives.creativeList[vastData.ad.inLine.creatives.creativeList.size - 1].linear.videoClicks.clickThrough.id =
                                xmlPullParser.getAttributeValue(
                                    EncodedStrings.decode(5478272878621347808L),
                                    EncodedStrings.decode(5478272874326380512L)
                                )
                            vastData.ad.inLine.creatives.creativeList[vastData.ad.inLine.creatives.creativeList.size - 1].linear.videoClicks.clickThrough.url =
                                xmlPullParser.nextText()
                        }

                        EncodedStrings.decode(
                            5478273505686573024L
                        ) -> {
                            vastData.ad.inLine.creatives.creativeList[vastData.ad.inLine.creatives.creativeList.size - 1].linear.videoClicks.customClick =
                                xmlPullParser.nextText()
                        }

                        EncodedStrings.decode(
                            5478273338182848480L
                        ) -> {
                            val content =
                                vastData.ad.inLine.creatives.creativeList[vastData.ad.inLine.creatives.creativeList.size - 1].linear
                            // The tracking container is created on the first tracking element
                            // only; later ones append to the same list.
                            if (content.trackingEvents == null) {
                                content.trackingEvents =
                                    VASTData.AdBean.InLine.Creatives.Creative.Linear.TrackingEvents()
                            }
                            content.trackingEvents!!.trackingList.add(
                                VASTData.AdBean.InLine.Creatives.Creative.Linear.TrackingEvents.Tracking().apply {
                                    event = xmlPullParser.getAttributeValue(
                                        EncodedStrings.decode(5478272672462917600L),
                                        EncodedStrings.decode(5478272668167950304L)
                                    )
                                    // The event attribute is read inside apply before nextText
                                    // advances past the start tag.
                                    trackingUrl = xmlPullParser.nextText()
                                }
                            )
                        }

                        else -> handled = false
                    }
                    if (!handled) L.log(EncodedStrings.decode(5478272552203833312L) + tagName)
                }

                XmlPullParser.END_TAG -> {
                    val tagName = xmlPullParser.name
                    // Every end tag pops; one tag name is matched with an empty branch and all
                    // others are logged.
                    stack.pop()
                    L.log(EncodedStrings.decode(5478273608765788128L) + tagName)
                    EncodedStrings.decode(5478273578701017056L)
                    when (tagName) {
                        EncodedStrings.decode(
                            5478272517844094944L
                        ) -> {
                        }

                        else -> {
                            L.log(EncodedStrings.decode(5478272496369258464L) + tagName)
                        }
                    }
                }
            }
            eventType = xmlPullParser.next()
        }
        L.log(vastData.toString())
        // Only the presence of at least one creative is checked; a document with no creative
        // produces an error and leaves web.vastData unchanged.
        if (vastData.ad.inLine.creatives.creativeList.isEmpty()) {
            errorCallback.call(Exception(EncodedStrings.decode(5478339394779860960L)))
            return
        }
        // Assigned before downloadAssets because that method reads the media URL from
        // web.vastData; both callbacks are built with 0.
        web.vastData = vastData
        web.downloadAssets(DownloadSuccessAction(web, 0), DownloadErrorAction(errorCallback, 0))
    }
}
