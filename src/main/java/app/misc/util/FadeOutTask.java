package app.misc.util;

import android.view.View;

// Fades the given view to fully transparent over half a second, printing any
// error instead of propagating it.
public final class FadeOutTask implements Runnable {
    public final View view;

    @Override
    public final void run() {
        try {
            // The view keeps its layout space at alpha 0; the animation starts without an explicit
            // start() call.
            this.view.animate().alpha(0.0f).setDuration(500L);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public FadeOutTask(View view) {
        this.view = view;
    }
}
