/*
 * Implements BidderResult and declares only the constant NO_FLAGS, equal to zero.
 */
package tracks;

import extractor.BidderResult;

public final class TrackConstants implements BidderResult {

  public static final int NO_FLAGS = 0;

}
