/*
 * Empty implementation of AdColonyRewardListener declaring no members of its own.
 */
package ads;

import com.adcolony.sdk.AdColonyRewardListener;

public final class ColonyRewardListener implements AdColonyRewardListener {
}
