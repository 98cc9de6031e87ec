/*
 * Adapts one Bidder into the AdBidTracker shape that BiddingManager consumes. The manager takes
 * the bidder from getBidder, and the rendering side asks this object for a payload, a renderer or
 * metadata for a chosen PartnerBid. Each of those three calls reads the bid's remaining time and
 * builds a fresh object carrying it. Nothing is reused between bids except the skip alert text.
 * release has no work to do, so BidNotifier's calls to it leave this object untouched.
 */
package app.ads.rendering;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.openwrap.R;
import com.pubmatic.sdk.common.log.POBLog;

import ad.bidding.AdBidTracker;
import app.ads.bidding.Bidder;

import app.callbacks2.AdMetadata;
import app.callbacks2.AdPayload;
import app.callbacks2.AdRenderer;

import app.ads.rendering.view.ViewPayload;

import app.ads.rewarded.SkipAlertText;
import app.interstitial.view.InterstitialAdController;
import app.ads.rewarded.RewardedAdController;

public final class MelvoViaPartner implements AdBidTracker<PartnerBid> {
    /**
     * The {@link Bidder} wrapped by this partner.
     */
    @NonNull
    public final Bidder<PartnerBid> bidder;

    /**
     * Context used to create the ad controllers and to read the skip alert texts.
     */
    @NonNull
    public final Context context;

    /**
     * skip alert configurations for rewarded video ad.
     */
    @Nullable
    public SkipAlertText skipAlertConfig;

    public MelvoViaPartner(@NonNull Context context, @NonNull Bidder<PartnerBid> bidder) {
        this.bidder = bidder;
        this.context = context;
    }

    @Nullable
    @Override
    public Bidder<PartnerBid> getBidder() {
        return bidder;
    }

    @Nullable
    @Override
    public AdPayload getPayload(@Nullable PartnerBid adDescriptor) {
        // A null descriptor yields a payload with remaining time 0 rather than failing.
        int adRemainingTime = 0;
        if (adDescriptor != null) {
            adRemainingTime = adDescriptor.getRemainingTime();
        }

        return new ViewPayload(new PartnerContext(context, adRemainingTime));
    }

    @Nullable
    @Override
    public AdRenderer getRenderer(@Nullable PartnerBid adDescriptor) {
        int adRemainingTime = adDescriptor.getRemainingTime();
        // The controller gets the application context, while the RequestContext keeps the context
        // passed to the constructor.
        return new InterstitialAdController(context.getApplicationContext(), new RequestContext(context, adRemainingTime));
    }

    @Nullable
    @Override
    public AdMetadata getMetadata(@Nullable PartnerBid adDescriptor) {
        // The skip texts are built once from string resources and then reused; a value set on the
        // public field beforehand takes precedence over these defaults.
        if (skipAlertConfig == null) {
            POBLog.info("POBOWPartnerInstantiator",
                        "Invalid value for skip alert. SDK will use default skip alert.");
            skipAlertConfig = new SkipAlertText(context.getString(R.string.melvovia_skip_dialog_title),
                                                context.getString(R.string.melvovia_skip_dialog_message),
                                                context.getString(R.string.melvovia_skip_dialog_resume_btn),
                                                context.getString(R.string.melvovia_skip_dialog_close_btn));
        }
        return new RewardedAdController(context, adDescriptor.getRemainingTime(), skipAlertConfig);
    }

    @Override
    public void release() {

    }
}
