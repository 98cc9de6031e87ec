/*
 * Forwards each value change of a keyframe animation to the BaseLayer it holds, passing true to
 * OooO0o only when OooOOo0's float value is exactly 1.0.
 */
package alarmlist;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class LayerVisibilityListener implements BaseKeyframeAnimation.AnimationListener {
    public final BaseLayer layer;

    @Override
    public final void onValueChanged() {
        BaseLayer layer = this.layer;
        layer.OooO0o(layer.OooOOo0.getFloatValue() == 1.0f);
    }
    public LayerVisibilityListener(BaseLayer layer) {
        this.layer = layer;
    }
}
