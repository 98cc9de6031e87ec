/*
 * Static helpers that format phone numbers and second counts for display.
 */
package app.player;

import android.text.TextUtils;

import zennonor.TextConcat;

public final class TextFormat {

    public static String formatPhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
            // Only 11-character input is split 3-4-4, so "01234567890" becomes "012-3456-7890";
            // other lengths, empty or null return unchanged.
            return phoneNumber.substring(0, 3) + "-" + phoneNumber.substring(3, 7) + "-" + phoneNumber.substring(7);
        }
        return phoneNumber;
    }

    public static String formatMinutesSeconds(int totalSeconds) {
        int minutes = totalSeconds / 60;
        // 125 seconds gives 2 and 5, padded to "02:05"; minutes are not capped, so 6000 gives
        // "100:00".
        int seconds = totalSeconds % 60;
        return TextConcat
                .concat(minutes < 10 ? "0" + minutes : String.valueOf(minutes), ":",
                        seconds < 10 ? "0" + seconds : String.valueOf(seconds));
    }

}
