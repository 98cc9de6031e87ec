/*
 * Gson type token that readCounts uses to parse daily counts as a map from page to Int.
 */
package app.ads.model

import com.google.gson.reflect.TypeToken

class StringIntMapType : TypeToken<MutableMap<String?, Int?>?>()
