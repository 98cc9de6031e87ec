/*
 * Its single default method does nothing, so implementers override it only to react to the
 * skip-silence flag changing.
 */
package app.ads;

@Deprecated
public interface SkipSilenceListener {
    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }
}
