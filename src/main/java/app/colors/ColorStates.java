/*
 * Builds and inspects ColorStateLists using the int-array state constants below.
 * createSelectableTint gets both of its colors from getDoubledAlphaColor, which looks up the color
 * for a state and doubles its alpha.
 */
package app.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.StateSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ColorStates {
    public static final int[] PRESSED_STATE = {16842919};
    public static final int[] SELECTED_PRESSED_STATE = {16842913, 16842919};
    public static final int[] SELECTED_STATE = {16842913};

    @NonNull
    public static ColorStateList createSelectableTint(@Nullable ColorStateList baseTint) {
        // ColorStateList uses the first matching spec, and the empty StateSet.NOTHING matches any
        // state, so it must stay last or the selected entry would never be chosen.
        return new ColorStateList(new int[][]{SELECTED_STATE, StateSet.NOTHING}, new int[]{getDoubledAlphaColor(baseTint, SELECTED_PRESSED_STATE), getDoubledAlphaColor(baseTint, PRESSED_STATE)});
    }

    @NonNull
    public static ColorStateList orTransparent(@Nullable ColorStateList colors) {
        return colors != null ? colors : ColorStateList.valueOf(0);
    }

    public static boolean isEnabledAndInteractive(@NonNull int[] states) {
        boolean interactive = false;
        boolean enabled = false;
        // Returns true only when 16842910 is present and at least one of the other three listed
        // values is too; an empty array returns false.
        for (int state : states) {
            if (state == 16842910) {
                enabled = true;
            } else if (state == 16842908 || state == 16842919 || state == 16843623) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }

    /** Returns the color for the given states with its alpha doubled (capped at 255). */
    @ColorInt
    public static int getDoubledAlphaColor(@Nullable ColorStateList tint, int[] states) {
        // A null tint gives color 0, whose alpha stays 0.
        int baseColor = 0;
        if (tint != null) {
            int defaultColor = tint.getDefaultColor();
            baseColor = tint.getColorForState(states, defaultColor);
        }
        // Alpha 64 becomes 128; alpha 160 would become 320 and is capped at 255; the RGB channels
        // are kept.
        return ColorUtils.setAlphaComponent(baseColor, Math.min(Color.alpha(baseColor) * 2, 255));
    }
}
