package mraid;

/**
 * Runs after an inline ad has been rendered and passes the rendered state
 * on to the MRAID controller.
 */
public final class LikeClickListener implements Runnable {

    public final MraidRenderer renderer;

    public LikeClickListener(MraidRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        // Marks viewHelper with state 1 only when a render is pending.
        if (renderer.rendered) {
            renderer.viewHelper.state = 1;
        }
        renderer.mraidController.OooO0o0(renderer.viewHelper, renderer.rendered);
        // Clears the flag, so a later run passes false to the controller.
        renderer.rendered = false;
    }
}
