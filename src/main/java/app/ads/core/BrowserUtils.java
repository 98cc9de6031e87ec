package app.ads.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.Spannable;

import com.facebook.LoggingBehavior;
import com.facebook.OooO00o_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.crash.DialogErrorUtil;

public final class BrowserUtils {
    public static final String[] CHROME_PACKAGES = {"com.android.chrome", "com.chrome.beta", "com.chrome.dev"};


    /**
     * Removes only spans of the same class that cover exactly start..end with
     * SPAN_EXCLUSIVE_EXCLUSIVE flags, so styling the same range again does not stack duplicates.
     * Spans with other bounds or flags are kept.
     */
    public static void replaceSpan(Spannable spannable, Object span, int start, int end) {
        for (Object objectToRemove : spannable.getSpans(start, end, span.getClass())) {
            if (spannable.getSpanStart(objectToRemove) == start &&
                spannable.getSpanEnd(objectToRemove) == end &&
                spannable.getSpanFlags(objectToRemove) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
                spannable.removeSpan(objectToRemove);
            }
        }
        // The new span gets the same flags the removal loop matches, so a later call on the same
        // range replaces it.
        spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static String getRedirectUri() {
        if (DialogErrorUtil.isObjectCrashing(BrowserUtils.class)) {
            return null;
        }
        try {
            HashSet<LoggingBehavior> loggingBehaviors = OooO00o_2.OooO00o;
            // Runs before OooO00o_2.OooOO0 is read.
            SdkValidator.sdkInitialized();
            return "fbconnect://cct." + OooO00o_2.OooOO0.getPackageName();
        } catch (Throwable th) {
            DialogErrorUtil.handleThrowable(th, BrowserUtils.class);
            return null;
        }
    }

    /**
     * Returns the given redirect URI if a matching redirect activity is registered, otherwise the
     * default redirect URI if that one is registered, otherwise an empty string.
     */
    public static String getValidRedirectUri(String redirectUri) {
        // null here means the class is flagged or a call failed, while "" below means no redirect
        // activity is registered. Callers must tell these apart.
        if (DialogErrorUtil.isObjectCrashing(BrowserUtils.class)) {
            return null;
        }
        try {
            HashSet<LoggingBehavior> loggingBehaviors = OooO00o_2.OooO00o;
            SdkValidator.sdkInitialized();
            // The caller's URI wins. The default is checked only as a fallback.
            if (SdkValidator.hasCustomTabRedirectActivity(OooO00o_2.OooOO0, redirectUri)) {
                return redirectUri;
            }
            SdkValidator.sdkInitialized();
            if (SdkValidator.hasCustomTabRedirectActivity(OooO00o_2.OooOO0, getRedirectUri())) {
                return getRedirectUri();
            }
            return "";
        } catch (Throwable th) {
            DialogErrorUtil.handleThrowable(th, BrowserUtils.class);
            return null;
        }
    }

    /**
     * Extracts the first "major.minor" number from the text, or the first plain number if there is none.
     * Returns null for null or empty text.
     */
    public static String extractVersion(String text) {
        // Null and "" both return null. Text with no digits returns "".
        if (text != null) {
            String version = "";
            if (!"".equals(text)) {
                // Only the first match counts: "Chrome 120.0.6099" gives "120.0", "v7" gives "7",
                // "abc" gives "".
                Matcher matcher = Pattern.compile("(\\d+\\.\\d+)").matcher(text);
                if (matcher.find()) {
                    if (matcher.group(1) != null) {
                        version = matcher.group(1);
                    }
                } else {
                    Matcher numberMatcher = Pattern.compile("(\\d+)").matcher(text);
                    if (numberMatcher.find() && numberMatcher.group(1) != null) {
                        version = numberMatcher.group(1);
                    }
                }
                return version;
            }
        }
        return null;
    }

    /**
     * Reads a raw resource as text with its line breaks removed; returns an empty string on a read error.
     */
    public static String readRawResource(Context context, int resId) {
        InputStream stream = context.getResources().openRawResource(resId);
        InputStreamReader streamReader = new InputStreamReader(stream);
        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(streamReader);
        try {
            while (true) {
                // readLine drops line terminators and the builder adds none, so "a\nb" becomes
                // "ab".
                String line = bufferedReader.readLine();
                if (line == null) {
                    return builder.toString();
                }
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the package name of an installed Chrome build that provides a Custom Tabs service,
     * or null if there is none.
     */
    public static String getCustomTabsPackage() {
        if (DialogErrorUtil.isObjectCrashing(BrowserUtils.class)) {
            return null;
        }
        try {
            HashSet<LoggingBehavior> loggingBehaviors = OooO00o_2.OooO00o;
            SdkValidator.sdkInitialized();
            Context    context = OooO00o_2.OooOO0;
            Intent     intent  = new Intent("android.support.customtabs.action.CustomTabsService");
            // Only services that declare the Custom Tabs action are returned, with no extra flags.
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentServices(intent, 0);
            if (resolveInfoList != null) {
                // The first resolved service in PackageManager order that belongs to any listed
                // package wins. The order of CHROME_PACKAGES plays no part.
                HashSet<String> chromePackages = new HashSet<>(Arrays.asList(CHROME_PACKAGES));
                for (ResolveInfo resolveInfo : resolveInfoList) {
                    ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                    // Entries with no service info are skipped rather than dereferenced.
                    if (serviceInfo == null) {
                        continue;
                    }
                    if (chromePackages.contains(serviceInfo.packageName)) {
                        return serviceInfo.packageName;
                    }
                }
            }
        } catch (Throwable th) {
            DialogErrorUtil.handleThrowable(th, BrowserUtils.class);
            return null;
        }
        return null;
    }

    /**
     * The number that a price placeholder in a server text carries (the first run of digits), or
     * "" when the text has none.
     */
    public static String parseVersion(String text) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\d+").matcher(text);
        return matcher.find() ? matcher.group() : "";
    }
}
