/*
 * Turns auction ad requests into ad objects and loads them. The constructor creates one
 * ScarAdManager for the game id and gives it to a ScarAuctionFactory. Each load method builds the
 * matching ad format with that shared manager and the inherited config, then posts a load task to
 * the main thread. Rewarded and interstitial tasks add the ad to loadedAds once it reports loaded;
 * the banner task does not.
 */
package app.ads.scar;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import auction.AdRequest2;
import auction.BidderResult;
import auction.AuctionListener;
import auction.AuctionBase;

import admanager.ScarAdManager;
import adfactory.ScarAuctionFactory;

import metadata2.ScarTag;
import ui.util.DisplayUtils;

import app.ads.model2.AdInfo;

import adformats.InterstitialAd;
import adformats.RewardedAd;
import adformats.BannerAd;

public final class ScarAdapter extends AuctionListener {

    public ScarAdManager scarAdManager;

    public ScarAdapter(AuctionBase<BidderResult> auction, String gameId) {
        super(auction);
        this.scarAdManager = new ScarAdManager(new ScarTag(gameId));
        // factory is an inherited field; it uses the same manager instance as every ad created
        // below.
        this.factory = new ScarAuctionFactory(this.scarAdManager);
    }

    @Override
    public final void loadRewardedAd(Context context, AdInfo request, ScarRewardedAdHandler handler) {
        RewardedAd ad = new RewardedAd(context, this.scarAdManager, request, this.config, handler);
        // Returns before loading starts; the ad reaches loadedAds only after the posted task runs
        // and the load callback fires.
        DisplayUtils.postToMainThread(new RewardedLoadTask(this, ad, request));

    }

    @Override
    public final void loadInterstitialAd(Context context, AdInfo request, ScarInterstitialAdHandler handler) {
        InterstitialAd ad = new InterstitialAd(context, this.scarAdManager, request, this.config, handler);
        DisplayUtils.postToMainThread(new InterstitialLoadTask(this, ad, request));
    }

    @Override
    public final void loadBannerAd(Context context, RelativeLayout viewContainer, AdInfo request, int width, int height, AdRequest2 bannerRequest) {
        BannerAd ad = new BannerAd(context, viewContainer, this.scarAdManager, request, width, height, this.config, bannerRequest);
        // Unlike the other formats, the banner's task passes no listener, so the banner is never
        // added to loadedAds.
        DisplayUtils.postToMainThread(new BannerLoadTask(ad));
    }
}
