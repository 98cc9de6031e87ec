/*
 * Abstract base for bid handlers; adds nothing to PartnerBidListener.
 */
package rewarded;

import app.ads.rendering.PartnerBidListener;

public abstract class BaseBidHandler extends PartnerBidListener {
}
