/*
 * Recognizes MediaDrm.MediaDrmStateException on API 21 and reads a numeric error code from the
 * tail of its diagnostic info string, passing the result through C.OooO00o.
 */
package app.media2;

import android.media.MediaDrm;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.C;

import java.util.Objects;

import com.google.android.exoplayer2.util.Util;

@RequiresApi(21)
public final class DrmStateExceptionChecks {
   @DoNotInline
   public static int getDiagnosticErrorCode(final Throwable throwable) {
      // The cast throws ClassCastException unless the caller has first checked
      // isMediaDrmStateException.
      final String diagnosticInfo = ((MediaDrm.MediaDrmStateException)throwable).getDiagnosticInfo();
      final int sdkInt = Util.SDK_INT;
      int errorCode = 0;
      // The error code is the last "_"-separated part, preceded by "neg" when negative.
      if (diagnosticInfo != null) {
         final String[] split = diagnosticInfo.split("_", -1);
         final int length = split.length;
         if (length >= 2) {
            final String s = split[length - 1];
            // For example "x_neg_2000" splits into [x, neg, 2000] and gives -2000, "x_2000" gives
            // 2000, and a string with no underscore leaves 0.
            final boolean negative = length >= 3 && "neg".equals(split[length - 2]);
            try {
               Objects.requireNonNull(s);
               final int parsed = Integer.parseInt(s);
               if (negative) {
                  errorCode = -parsed;
               }
               else {
                  errorCode = parsed;
               }
            }
            catch (final NumberFormatException ex) {}
         }
      }
      // An unparsable tail such as "x_abc" also leaves errorCode at 0 before this call.
      return C.OooO00o(errorCode);
   }

   @DoNotInline
   public static boolean isMediaDrmStateException(@Nullable final Throwable throwable) {
      return throwable instanceof MediaDrm.MediaDrmStateException;
   }
}
