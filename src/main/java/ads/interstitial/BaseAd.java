/*
 * Abstract base type that declares nothing beyond what it inherits from PartnerBidListener.
 */
package ads.interstitial;

import app.ads.rendering.PartnerBidListener;

public abstract class BaseAd extends PartnerBidListener {
}
