package call.overlay;

import android.content.Context;
import android.widget.FrameLayout;

/** The call overlay's root view: the window that CallOverlayView adds holds its layout. */
public final class CallOverlayRootLayout extends FrameLayout {

    public CallOverlayRootLayout(Context context) {
        super(context);
    }
}
