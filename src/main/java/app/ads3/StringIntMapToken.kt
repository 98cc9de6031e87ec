/*
 * Captures Map<String, Int> as a Gson TypeToken, keeping the generic type for deserialization.
 */
package app.ads3

import com.google.gson.reflect.TypeToken

class StringIntMapToken : TypeToken<Map<String, Int>>()
