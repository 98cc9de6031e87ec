package melvovia.banner;

import androidx.annotation.MainThread;

/**
 * Listener for the POBBannerView that receives the bidding response.
 */
@MainThread
public interface BannerListener2 {
}
