/*
 * Helpers that send JavaScript calls to a nativeStorage object inside an MRAID view, and that
 * check a view and its string arguments before a command runs. Failures are reported to the page
 * as an 'internal error' event.
 */
package app.mraid;

import ads.iab.element.NativeStorage;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.iab.mraid.d;

import org.json.JSONObject;

public final class MraidUtils {

    @NonNull public static final NativeStorage storage = new NativeStorage();

    public static void fireInternalError(@Nullable d mraidView) {
        if (mraidView != null) {
            mraidView.a("nativeStorage.fireErrorEvent('internal error');");
        }
    }

    public static void callStorage(
            @Nullable d mraidView,
            @NonNull String methodName,
            @NonNull String key,
            @NonNull String value) {
        if (mraidView != null) {
            // methodName is inserted raw, while JSONObject.quote escapes the key and value and
            // wraps each in quotes, so "set", "a" and "b" give nativeStorage.set("a", "b");
            String format = String.format("nativeStorage.%s(%s, %s);",
                    methodName, JSONObject.quote(key), JSONObject.quote(value));
            mraidView.a(format);
        }
    }

    // Returns true when the view or one of the values is unusable; an internal error is fired then.
    public static boolean hasValidArgs(@Nullable d mraidView, @Nullable String... values) {
        // The view fails this check when it is null, when its c() returns true, or when it has no
        // context; fireInternalError does nothing for a null view.
        final boolean invalidView = mraidView == null || mraidView.c() || mraidView.getContext() == null;
        if (invalidView) {
            fireInternalError(mraidView);
            return true;
        }

        // Any null or empty value fails the check; if no values are passed, only the view check
        // applies.
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                fireInternalError(mraidView);
                return true;
            }
        }

        return false;
    }

}
