/*
 * Named Gson type token for Map<Integer, Integer>, used to parse the banner count JSON.
 */
package app.util4;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * TypeToken for Map<Integer, Integer>.
 */
class IntMapTypeToken extends TypeToken<Map<Integer, Integer>> {
    public IntMapTypeToken() {}
}
