/*
 * Empty listener interface whose implementations are meant to run on the main thread.
 */
package ads.interstitial;

import androidx.annotation.MainThread;

@MainThread
public interface AdEventListener {
}
