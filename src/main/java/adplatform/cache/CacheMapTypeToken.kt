/*
 * Gson type token for reading a map of strings to strings.
 */
package adplatform.cache

import com.google.gson.reflect.TypeToken

internal class CacheMapTypeToken : TypeToken<Map<String, String>>()
