/*
 * Shows a text button on a fixed bottom-text base style. Its label comes from the style's content,
 * and clicks go to the listener given at construction.
 */
package ads.iab.element;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.iab.utils.IabElementStyle;
import com.explorestack.iab.vast.view.IabTextView;

public final class LearnMoreElementView extends IabElementView {

    public LearnMoreElementView(@Nullable View.OnClickListener clickListener) {
        super(clickListener);
    }

    @NonNull
    @Override
    public final View createView(@NonNull Context context, @NonNull IabElementStyle style) {
        return new IabTextView(context);
    }

    /**
     * Runs after every show, so the label follows each new style; null or empty content falls back
     * to "Learn more".
     */
    @Override
    public final void onStyleApplied(@NonNull View view, @NonNull IabElementStyle newStyle) {
        ((IabTextView) view).setText(!TextUtils.isEmpty(newStyle.getContent()) ? newStyle.getContent() : "Learn more");
    }

    @NonNull
    @Override
    public final IabElementStyle resolveStyle(@NonNull Context context,
                                              @Nullable IabElementStyle customStyle) {
        // The custom style is ignored when choosing the base, but show still overlays it on this
        // one.
        return ElementStyles.bottomTextStyle;
    }
}
