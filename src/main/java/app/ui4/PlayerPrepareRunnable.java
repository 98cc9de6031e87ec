/*
 * Builds and prepares a new MediaPlayer for the given player object on whichever thread runs it.
 * It registers the player as each media listener, sets the data source, calls OooO0oo, and then
 * calls the blocking prepare(). Any exception thrown during setup becomes a MediaPlayer error code
 * plus a message, which is passed to player.OooO0O0.
 */
package app.ui4;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.pubmatic.sdk.video.player.OooO0O0_2;

import java.io.IOException;

public final class PlayerPrepareRunnable implements Runnable {

    public final OooO0O0_2 player;
    public final String sourceUrl;

    public PlayerPrepareRunnable(OooO0O0_2 player, String sourceUrl) {
        this.player = player;
        this.sourceUrl = sourceUrl;
    }

    @Override
    public final void run() {
        // Create a new media player with the player as every listener.
        player.OooO = new MediaPlayer();
        player.OooO.setOnPreparedListener(player);
        player.OooO.setOnCompletionListener(player);
        player.OooO.setOnBufferingUpdateListener(player);
        player.OooO.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.OooO.setOnErrorListener(player);
        player.OooO.setOnInfoListener(player);
        player.OooO.setOnVideoSizeChangedListener(player);

        int errorCode;
        String message;

        try {
            MediaPlayer mediaPlayer = player.OooO;
            if (mediaPlayer != null) {
                // setDataSource must come before prepare(), and it throws IOException for a source
                // it cannot open, which is caught below.
                mediaPlayer.setDataSource(sourceUrl);
                // This runs after the source is set and before preparing, so it sees the data
                // source already in place.
                OooO0O0_2.OooO0oo(player);
                player.OooO.prepare();
            }
        } catch (IOException e) {
            // IO failures map to MEDIA_ERROR_IO and all other exceptions to MEDIA_ERROR_UNKNOWN.
            // An exception with no message is reported with its description instead.
            errorCode = MediaPlayer.MEDIA_ERROR_IO;
            message = e.getMessage();
            if (message == null) message = e.toString();
            player.OooO0O0(errorCode, message);
        } catch (Exception e) {
            errorCode = MediaPlayer.MEDIA_ERROR_UNKNOWN;
            message = e.getMessage();
            if (message == null) message = e.toString();
            player.OooO0O0(errorCode, message);
        }
    }
}
