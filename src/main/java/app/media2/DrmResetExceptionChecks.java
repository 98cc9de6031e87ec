/*
 * Reports whether a throwable is a MediaDrmResetException, isolated in an API 23 class; null or
 * any other type gives false.
 */
package app.media2;

import android.media.MediaDrmResetException;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(23)
public final class DrmResetExceptionChecks {
   @DoNotInline
   public static boolean isMediaDrmResetException(@Nullable final Throwable throwable) {
      return throwable instanceof MediaDrmResetException;
   }
}
