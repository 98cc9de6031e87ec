/*
 * Abstract PartnerBidListener base with no members of its own, extended by bid handlers.
 */
package melvovia.banner;

import app.ads.rendering.PartnerBidListener;

public abstract class BaseBidHandler extends PartnerBidListener {

}
