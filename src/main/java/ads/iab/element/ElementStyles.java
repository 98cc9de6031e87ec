/*
 * Holds shared preset IabElementStyle objects, all built once in the static initializer, plus
 * helpers that decode a Base64 image and choose a cross style by a custom style's name. Several
 * presets repeat the same geometry (stroke 2, margin 8, 30 by 30, hideAfter 3) and differ in
 * position, style name, font or padding. Each field holds one shared object with setters, so a
 * setter call on a preset by any caller is seen by every other user of it.
 */
package ads.iab.element;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.iab.utils.IabElementStyle;

public final class ElementStyles {

    /**
     * White with alpha 0xB4, roughly 71 percent opaque.
     */
    public static final int semiWhite = Color.parseColor("#B4FFFFFF");
    public static final int scrim;

    public static final IabElementStyle dotStyle;
    public static final IabElementStyle linearStyle;
    public static final IabElementStyle crossStyle;
    public static final IabElementStyle fullscreenStyle;
    public static final IabElementStyle circularStyle;
    public static final IabElementStyle textStyle;
    public static final IabElementStyle smallTextStyle;
    public static final IabElementStyle outlinedCircularStyle;
    public static final IabElementStyle bottomTextStyle;
    public static final IabElementStyle plainStyle;
    public static final IabElementStyle hiddenStyle;

    public static final IabElementStyle transparentBase;
    public static final IabElementStyle transparentBaseNoMargin;

    static {
        Color.parseColor("#5c000000");
        // Black with alpha 0x52, roughly 32 percent opaque.
        scrim = Color.parseColor("#52000000");

        // Base for the no-margin variant, so it must be fully configured before
        // transparentBaseNoMargin is built from it.
        transparentBase = new IabElementStyle();
        transparentBase.setHorizontalPosition(17);
        transparentBase.setVerticalPosition(80);
        transparentBase.setFillColor(Color.TRANSPARENT);
        transparentBase.setMargin(3, 3, 3, 3);

        // Takes transparentBase as its starting point and then overrides only the margin, setting
        // it to zero on all sides.
        transparentBaseNoMargin = new IabElementStyle(transparentBase);
        transparentBaseNoMargin.setMargin(0, 0, 0, 0);

        crossStyle = new IabElementStyle();
        crossStyle.setHorizontalPosition(5);
        crossStyle.setVerticalPosition(48);
        crossStyle.setStrokeWidth(2f);
        crossStyle.setStyle("cross");
        crossStyle.setMargin(8, 8, 8, 8);
        crossStyle.setWidth(30f);
        crossStyle.setHeight(30f);
        crossStyle.setHideAfter(3f);

        IabElementStyle skipStyle = new IabElementStyle();
        skipStyle.setHorizontalPosition(5);
        skipStyle.setVerticalPosition(48);
        skipStyle.setStrokeWidth(2f);
        skipStyle.setStyle("skip");
        skipStyle.setMargin(8, 8, 8, 8);
        skipStyle.setWidth(30f);
        skipStyle.setHeight(30f);
        skipStyle.setHideAfter(3f);

        // Same geometry as crossStyle plus font style 1; CountdownViewFactory.resolveStyle returns
        // it for any style that is not "text".
        circularStyle = new IabElementStyle();
        circularStyle.setHorizontalPosition(5);
        circularStyle.setVerticalPosition(48);
        circularStyle.setStrokeWidth(2f);
        circularStyle.setStyle("circular");
        circularStyle.setMargin(8, 8, 8, 8);
        circularStyle.setWidth(30f);
        circularStyle.setHeight(30f);
        circularStyle.setFontStyle(1);
        circularStyle.setHideAfter(3f);

        // Text countdown preset returned by CountdownViewFactory for "text"; it sets padding and
        // font size instead of a width and height.
        textStyle = new IabElementStyle();
        textStyle.setHorizontalPosition(5);
        textStyle.setVerticalPosition(48);
        textStyle.setFontSize(16f);
        textStyle.setStrokeWidth(2f);
        textStyle.setPadding(12, 2, 12, 2);
        textStyle.setContent("%1.0f%");
        textStyle.setStyle("text");
        textStyle.setMargin(8, 8, 8, 8);
        textStyle.setFontStyle(1);
        textStyle.setHideAfter(3f);

        plainStyle = new IabElementStyle();
        plainStyle.setHorizontalPosition(3);
        plainStyle.setVerticalPosition(48);
        plainStyle.setStrokeWidth(2f);
        plainStyle.setMargin(8, 8, 8, 8);
        plainStyle.setWidth(30f);
        plainStyle.setHeight(30f);
        plainStyle.setHideAfter(3f);

        // Like plainStyle but with horizontal position 17 and visibility set to false.
        hiddenStyle = new IabElementStyle();
        hiddenStyle.setHorizontalPosition(17);
        hiddenStyle.setVerticalPosition(48);
        hiddenStyle.setStrokeWidth(2f);
        hiddenStyle.setMargin(8, 8, 8, 8);
        hiddenStyle.setWidth(30f);
        hiddenStyle.setHeight(30f);
        hiddenStyle.setVisible(Boolean.FALSE);
        hiddenStyle.setHideAfter(3f);

        // Fill color 0 is the same value as Color.TRANSPARENT, and unlike the 30 by 30 presets no
        // margin is set.
        linearStyle = new IabElementStyle();
        linearStyle.setHorizontalPosition(17);
        linearStyle.setVerticalPosition(80);
        linearStyle.setFillColor(0);
        linearStyle.setStrokeWidth(3f);
        linearStyle.setWidth(-1);
        linearStyle.setHeight(3);
        linearStyle.setStyle("linear");
        linearStyle.setHideAfter(3f);

        // Matches textStyle except for its position values and a margin of 3 instead of 8.
        smallTextStyle = new IabElementStyle();
        smallTextStyle.setHorizontalPosition(17);
        smallTextStyle.setVerticalPosition(80);
        smallTextStyle.setFontSize(16f);
        smallTextStyle.setStrokeWidth(2f);
        smallTextStyle.setPadding(12, 2, 12, 2);
        smallTextStyle.setContent("%1.0f%");
        smallTextStyle.setStyle("text");
        smallTextStyle.setMargin(3, 3, 3, 3);
        smallTextStyle.setFontStyle(1);
        smallTextStyle.setHideAfter(3f);

        // circularStyle with the outline flag set and the position values of smallTextStyle.
        outlinedCircularStyle = new IabElementStyle();
        outlinedCircularStyle.setHorizontalPosition(17);
        outlinedCircularStyle.setVerticalPosition(80);
        outlinedCircularStyle.setStrokeWidth(2f);
        outlinedCircularStyle.setOutlined(Boolean.TRUE);
        outlinedCircularStyle.setStyle("circular");
        outlinedCircularStyle.setMargin(8, 8, 8, 8);
        outlinedCircularStyle.setWidth(30f);
        outlinedCircularStyle.setHeight(30f);
        outlinedCircularStyle.setFontStyle(1);
        outlinedCircularStyle.setHideAfter(3f);

        // A third text preset with wider padding (16 by 6) and no content format, unlike textStyle
        // and smallTextStyle.
        bottomTextStyle = new IabElementStyle();
        bottomTextStyle.setHorizontalPosition(5);
        bottomTextStyle.setVerticalPosition(80);
        bottomTextStyle.setFontSize(16f);
        bottomTextStyle.setStrokeWidth(2f);
        bottomTextStyle.setPadding(16, 6, 16, 6);
        bottomTextStyle.setStyle("text");
        bottomTextStyle.setMargin(3, 3, 3, 3);
        bottomTextStyle.setFontStyle(1);
        bottomTextStyle.setHideAfter(3f);

        // 48 by 48 with padding 8 on each side and no margin or style name.
        dotStyle = new IabElementStyle();
        dotStyle.setHorizontalPosition(1);
        dotStyle.setVerticalPosition(16);
        dotStyle.setPadding(8, 8, 8, 8);
        dotStyle.setStrokeWidth(3f);
        dotStyle.setWidth(48);
        dotStyle.setHeight(48);

        // Sets only position, black fill and the style name; size and margin stay at whatever
        // IabElementStyle defaults to.
        fullscreenStyle = new IabElementStyle();
        fullscreenStyle.setHorizontalPosition(3);
        fullscreenStyle.setVerticalPosition(48);
        fullscreenStyle.setFillColor(Color.BLACK);
        fullscreenStyle.setStyle("fullscreen");
    }

    /**
     * Decodes with Base64 flag 0 (DEFAULT), then with BitmapFactory, which returns null when the
     * bytes are not a decodable image; malformed Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static Bitmap decodeBase64Bitmap(String str) {
        byte[] decode = Base64.decode(str, 0);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    /**
     * Returns an outlined variant of crossStyle only for the style names "crossfill" and
     * "skipfill". For anything else, including null or plain "skip", it returns the shared
     * crossStyle object itself, so callers must not modify the result.
     */
    @NonNull
    public static IabElementStyle withOutline(@Nullable IabElementStyle customStyle) {
        if (customStyle != null && ("crossfill".equals(customStyle.getStyle()) || "skipfill".equals(customStyle.getStyle()))) {
            IabElementStyle outlinedStyle = new IabElementStyle();
            outlinedStyle.setOutlined(Boolean.TRUE);
            // outlinedStyle sets nothing but the outline flag, so copyWith combines crossStyle
            // with just that change.
            return crossStyle.copyWith(outlinedStyle);
        } else {
            return crossStyle;
        }
    }

}
