/*
 * Static instanceof checks for two android.media DRM exception types, kept in a class marked for
 * API 18 so those classes are referenced only there; a null throwable yields false.
 */
package app.media2;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(18)
public final class DrmExceptionChecks {
   @DoNotInline
   public static boolean isDeniedByServerException(@Nullable final Throwable throwable) {
      return throwable instanceof DeniedByServerException;
   }

   @DoNotInline
   public static boolean isNotProvisionedException(@Nullable final Throwable throwable) {
      return throwable instanceof NotProvisionedException;
   }
}
