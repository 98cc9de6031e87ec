/*
 * Static helpers that join values by plain string concatenation and wrap a copied map as
 * read-only.
 */
package app.logging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Utility methods for working with {@link String}s.
 */
public final class Strings {

  public static String concatStrings(String string1, String string2, String string3,
      String string4, String string5) {
    // A null argument is appended as the text "null" rather than throwing.
    return string1 + string2 + string3 + string4 + string5;
  }
  public static String concatWithInts(String string1, int int1, String string2, int int2) {
    // Ints are written in decimal, so ("a", 1, "b", 2) gives "a1b2".
    return string1 + int1 + string2 + int2;
  }
  public static Map unmodifiableCopy(HashMap map) {
    // Copying first means later changes to the passed map do not show through the returned view.
    return Collections.unmodifiableMap(new HashMap(map));
  }
}
