package app.ads.core;

import android.content.Context;
import android.text.Spannable;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        try (BufferedReader bufferedReader = new BufferedReader(streamReader)) {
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
     * The number that a price placeholder in a server text carries (the first run of digits), or
     * "" when the text has none.
     */
    public static String parseVersion(String text) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\d+").matcher(text);
        return matcher.find() ? matcher.group() : "";
    }
}
