/*
 * Returns (i + i2) * i3, because Integer.hashCode(i) is i itself; overflow wraps.
 */
package app.ui.tasks;

public final class HashUtil {
   public static int combineHash(int i, int i2, int i3) {
      return (Integer.hashCode(i) + i2) * i3;
   }
}
