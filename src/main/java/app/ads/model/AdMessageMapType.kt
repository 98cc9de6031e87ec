/*
 * Gson type token that lets loadAds parse stored JSON as a map from page to AdMessage.
 */
package app.ads.model

import com.google.gson.reflect.TypeToken
import com.mx.evnelia.pro.adplatform.beans.AdMessage

class AdMessageMapType : TypeToken<MutableMap<String?, AdMessage?>?>()
