/*
 * Two shared instances, TYPE_B with type 0 and TYPE_SVIP_B with type 1, let callers reuse one
 * listener per page kind; both switch branches are empty, so type changes nothing on completion.
 */
package app.ads;

import android.media.MediaPlayer;

public final class VideoCompletionListener2 implements MediaPlayer.OnCompletionListener {

    public static final VideoCompletionListener2 TYPE_B = new VideoCompletionListener2(0);
    public static final VideoCompletionListener2 TYPE_SVIP_B = new VideoCompletionListener2(1);

    public final int type;

    public VideoCompletionListener2(int type) {
        this.type = type;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Nothing to do when playback completes.
        switch (type) {

            case 0:

                break;

            default:

                break;
        }
    }
}
