/*
 * Callback that receives the new width and height when dimensions change.
 */
package app.player.events;

public interface PlaybackDimensionsListener {
    void onDimensionsChanged(int width, int height);
}
