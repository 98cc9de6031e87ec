/*
 * Converts dp to pixels with the system-wide display density; for instance 10 dp at density 2.625
 * is 26.25, cast to 26.
 */
package app.billing;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DimensionUtils {
   public static int dpToPx(int dp) {
      // 获取系统的显示度量信息
      DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
      // 将 dp 转换为像素（截断取整）
      return (int) (dp * displayMetrics.density);
   }
}
