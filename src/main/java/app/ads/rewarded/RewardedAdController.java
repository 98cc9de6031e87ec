/*
 * Drives a rewarded full-screen ad. It takes renderer callbacks (render, failure, click, video
 * events, expiry, leaving the app) and forwards them to the RewardedAd2 reached through the
 * interaction listener, which every method casts to RewardedAd2.RenderListener. A counter of
 * active interactions brackets the show: the first start pauses the renderer and reports the ad
 * opened, and the last end marks it SHOWN, reports it closed and calls release. A skip dialog lets
 * the user resume or close before completion. release tears everything down and asks the
 * full-screen activity, keyed by this object's hash code, to close.
 */
package app.ads.rewarded;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.openwrap.R;
import com.pubmatic.sdk.common.POBDataType$POBAdState;
import com.pubmatic.sdk.common.POBDataType$POBVideoAdEventType;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import ad.bidding.AdEventListener;
import ad.bidding.AdDescriptor;

import app.callbacks2.AdLifecycle;
import app.callbacks2.AdMetadata;
import app.callbacks2.AdEventSink;

import app.ads.rendering.BiddingManager;
import app.ads.rendering.PartnerBid;
import app.ads.rendering.Reward;

import rewarded.BaseBidHandler;
import rewarded.PartnerBidHandler;
import rewarded.RewardedAd2;

import renderer.AdRendererBase;
import renderer.AdPlaybackControl;
import renderer.AdInteractionHandler;

import app.error2.AdError2;
import app.error2.InstanceProvider;

public final class RewardedAdController implements AdMetadata, AdEventListener, AdInteractionHandler, AdPlaybackControl, AdLifecycle {
    /**
     * Nesting count of open interactions; only the step from 0 to 1 in startInteraction and from 1
     * to 0 in endInteraction notify the ad. Example: two starts and one end leave 1, so the ad
     * stays open.
     */
    public int activeInteractions;

    /**
     * Activity showing the ad, set by PlayerLifecycleBinder on attach and cleared in release; the
     * skip dialog is built on it and it is finished when a completed ad is closed.
     */
    @Nullable
    public Activity activity;
    @Nullable
    public AdRendererBase adRenderer;

    @Nullable
    public View adView;

    @Nullable
    public AdDescriptor adData;

    /**
     * Dialog box for skip alert.
     */
    @Nullable
    public AlertDialog skipDialog;

    /**
     * Texts for the skip dialog, read only when the dialog is first built.
     */
    @NonNull
    public final SkipAlertText skipAlertText;

    /**
     * Set once the video completes or rendering fails.
     */
    public boolean completed;

    /**
     * Click listener for AlertDialog buttons.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(@NonNull View view) {
            // Clicks are ignored when no dialog exists; the dialog is dismissed before either
            // choice so it does not stay over the resumed video or the closing ad.
            Dialog dialog = RewardedAdController.this.skipDialog;
            if (dialog != null) {
                dialog.dismiss();
                // The resume button maps to isClose false (continue playback) and the close button
                // maps to true (end the interaction).
                if (view.getId() == R.id.pob_skip_alert_resume_btn) {
                    handleSkipChoice(RewardedAdController.this, false);
                } else if (view.getId() == R.id.pob_skip_alert_close_btn) {
                    handleSkipChoice(RewardedAdController.this, true);
                }
            }
        }
    };

    /**
     * Receiver of ad events; every use casts it to RewardedAd2.RenderListener. It is null after
     * release, which makes all later callbacks do nothing.
     */
    @Nullable
    public AdEventSink interactionListener;

    /**
     * @param skipAlertText @NonNull {@link SkipAlertText} object holding skip alert messages.
     */
    public RewardedAdController(@NonNull Context context, int rendererId, @NonNull SkipAlertText skipAlertText) {
        this.context = context;
        this.rendererId = rendererId;
        this.skipAlertText = skipAlertText;
    }

    @Nullable
    public PlayerLifecycleBinder lifecycleBinder;

    @NonNull
    public final Context context;

    public final int rendererId;
    public final void startInteraction() {
        // Only the first of nested interactions, and only while a listener is attached, pauses the
        // renderer and reports the ad opened; the counter is incremented in every case so that
        // later ends stay balanced.
        if (this.interactionListener != null && this.activeInteractions == 0) {
            AdRendererBase adRendererBase = this.adRenderer;
            if (adRendererBase != null) {
                adRendererBase.pause();
            }
            RewardedAd2.RenderListener renderListener = (RewardedAd2.RenderListener) this.interactionListener;
            RewardedAd2.EventListener eventListener = renderListener.rewardedAd.listener;
            if (eventListener != null) {
                eventListener.onAdOpened(renderListener.rewardedAd);
            }
            BiddingManager.getBid(renderListener.rewardedAd.bidResponse);
            Objects.requireNonNull(renderListener.rewardedAd);
        }

        this.activeInteractions++;
    }

    public final void release() {
        // Tears down in order: the renderer, the listener, the dialog, the registry entry and the
        // binder. It then asks the full-screen activity to close, and finally drops the activity.
        AdRendererBase adRendererBase = this.adRenderer;
        if (adRendererBase != null) {
            adRendererBase.destroy();
            this.adRenderer = null;
        }

        this.interactionListener = null;
        Dialog dialog = this.skipDialog;
        if (dialog != null) {
            // Only a showing dialog is dismissed, but the reference is dropped either way so the
            // next showSkipAlert inflates a fresh dialog on the current activity.
            boolean isShowing = dialog.isShowing();
            Dialog dialog2 = this.skipDialog;
            if (isShowing) {
                dialog2.dismiss();
            }
            this.skipDialog = null;
        }

        // Removes the entry keyed by this object's hash code, the same key that the close intent
        // and setFullScreen use.
        InstanceProvider.getInstance().remove(hashCode());
        this.lifecycleBinder = null;
        Context context = this.context;
        String actionName = POBFullScreenActivity.ACTIONS.POB_CLOSE.name();
        Intent intent = new Intent(actionName);
        // The hash code tells the full-screen activity which renderer the close action is for.
        intent.putExtra("RendererIdentifier", hashCode());
        // Sends the close action for this renderer to the full-screen activity.
        POBFullScreenActivity.OooO00o(context, intent);
        this.activity = null;
    }

    public final void showSkipAlert() {
        // Once the video has completed or rendering has failed there is nothing left to skip, so
        // the activity is finished directly instead of showing the dialog.
        if (this.completed) {
            Activity activity = this.activity;
            if (activity != null) {
                activity.finish();
                return;
            }
            return;
        }
        Activity activity2 = this.activity;
        // A dialog cannot be shown on a missing, finishing or destroyed activity, so the call is
        // dropped.
        if (activity2 == null || activity2.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        // The dialog is built once and reused across calls until release clears it.
        if (this.skipDialog == null) {
            // Skip alert dialog layout
            View inflate = LayoutInflater.from(this.activity).inflate(2131558896, null);
            // Not cancelable, so the only ways out are the resume and close buttons, both handled
            // by clickListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.SkipAlertDialog).setView(inflate).setCancelable(false);
            ((TextView) inflate.findViewById(R.id.pob_skip_alert_title_txt)).setText(this.skipAlertText.title);
            ((TextView) inflate.findViewById(R.id.pob_skip_alert_msg_txt)).setText(this.skipAlertText.message);

            Button resumeButton = (Button) inflate.findViewById(R.id.pob_skip_alert_resume_btn);
            resumeButton.setText(this.skipAlertText.resumeLabel);
            resumeButton.setOnClickListener(this.clickListener);

            Button closeButton = (Button) inflate.findViewById(R.id.pob_skip_alert_close_btn);
            closeButton.setText(this.skipAlertText.closeLabel);
            closeButton.setOnClickListener(this.clickListener);

            this.skipDialog = builder.create();
        }

        this.skipDialog.show();
    }

    public final void endInteraction() {
        // Decrements first and notifies only when the count reaches exactly zero. Example: after
        // two starts, the first end leaves 1 and does nothing; the second reaches 0, marks the ad
        // SHOWN, reports it closed and releases.
        int activeInteractions = this.activeInteractions - 1;
        this.activeInteractions = activeInteractions;
        if (this.interactionListener != null && activeInteractions == 0) {
            RewardedAd2.RenderListener renderListener = (RewardedAd2.RenderListener) this.interactionListener;
            RewardedAd2 rewardedAd = renderListener.rewardedAd;
            Objects.requireNonNull(rewardedAd);
            rewardedAd.adState = POBDataType$POBAdState.SHOWN;
            RewardedAd2.EventListener eventListener = rewardedAd.listener;
            if (eventListener != null) {
                eventListener.onAdClosed(rewardedAd);
            }
            Objects.requireNonNull(renderListener.rewardedAd);
            // release runs last so the listener sees the close before the renderer and the
            // listener are torn down.
            release();
        }
    }

    @Override
    public final void onAdExpired() {
        // With a listener attached, this reports error 1011 through resetOnError, marks the ad
        // EXPIRED, releases and detaches the ad's renderer, then notifies expiry; without a
        // listener, expiry is ignored.
        AdEventSink adEventSink = this.interactionListener;
        if (adEventSink != null) {
            RewardedAd2.RenderListener renderListener = (RewardedAd2.RenderListener) adEventSink;
            RewardedAd2.resetOnError(renderListener.rewardedAd, new AdError2(1011, "Ad has expired."), true);
            RewardedAd2 rewardedAd = renderListener.rewardedAd;
            Objects.requireNonNull(rewardedAd);
            rewardedAd.adState = POBDataType$POBAdState.EXPIRED;
            AdMetadata adMetadata = rewardedAd.renderer;
            if (adMetadata != null) {
                ((RewardedAdController) adMetadata).release();
                rewardedAd.renderer = null;
            }
            RewardedAd2.EventListener eventListener = rewardedAd.listener;
            if (eventListener != null) {
                eventListener.onAdExpired(rewardedAd);
            }
        }
    }

    @Override
    public final void onAdReadyToRefresh(int reason) {
    }

    @Override
    public final void onAdRender(@NonNull View view, @Nullable AdDescriptor adData) {
        // The view is stored even when no listener is attached.
        this.adView = view;
        AdEventSink adEventSink = this.interactionListener;
        if (adEventSink != null) {
            RewardedAd2.RenderListener renderListener = (RewardedAd2.RenderListener) adEventSink;
            POBLog.info("POBRewardedAd", renderListener.hashCode() + " : ******** onAdRender() ********");
            RewardedAd2 rewardedAd = renderListener.rewardedAd;
            // AD_SERVER_READY is kept as it is; any other state becomes READY before onAdReceived
            // fires.
            if (rewardedAd.adState != POBDataType$POBAdState.AD_SERVER_READY) {
                rewardedAd.adState = POBDataType$POBAdState.READY;
            }
            RewardedAd2.EventListener eventListener = rewardedAd.listener;
            if (eventListener != null) {
                eventListener.onAdReceived(rewardedAd);
            }
        }
    }

    @Override
    public final void onAdRenderingFailed(@NonNull AdError2 error) {
        // Setting completed makes a later showSkipAlert finish the activity instead of offering to
        // resume.
        this.completed = true;
        AdEventSink adEventSink = this.interactionListener;
        if (adEventSink != null) {
            ((RewardedAd2.RenderListener) adEventSink).onRenderFailed(error);
        }
    }

    @Override
    public final void onAdUnload() {
    }

    @Override
    public final void setFullScreen(boolean fullScreen) {
        // Passes the full-screen flag to the activity for the renderer keyed by this hash code.
        POBFullScreenActivity.OooO0OO(this.context, hashCode(), fullScreen);
    }

    @Override
    public final void onLeavingApplication() {
        AdEventSink adEventSink = this.interactionListener;
        if (adEventSink != null) {
            RewardedAd2 ad2 = ((RewardedAd2.RenderListener) adEventSink).rewardedAd;
            RewardedAd2.EventListener eventListener = ad2.listener;
            if (eventListener != null) {
                eventListener.onAppLeaving(ad2);
            }
        }
    }

    @Override
    public final void onVideoAdEvent(@NonNull POBDataType$POBVideoAdEventType adEventType) {
        // Only COMPLETE is handled: it marks the ad completed and picks the reward to grant.
        if (adEventType == POBDataType$POBVideoAdEventType.COMPLETE) {
            this.completed = true;
            AdEventSink adEventSink = this.interactionListener;
            if (adEventSink != null) {
                RewardedAd2.RenderListener renderListener = (RewardedAd2.RenderListener) adEventSink;

                Reward reward = null;

                BaseBidHandler bidHandler = renderListener.rewardedAd.handler;
                if (bidHandler != null) {
                    PartnerBidHandler partnerBidHandler = (PartnerBidHandler) bidHandler;
                    PartnerBid winningBid = partnerBidHandler.winningBid;

                    List<Reward> rewards;
                    // The default reward is the first one in the winning bid's list; a null bid, a
                    // null list or an empty list leaves no default.
                    if (winningBid == null || (rewards = winningBid.rewards) == null || rewards.isEmpty()) {
                        rewards = null;
                    }

                    if (rewards != null) {
                        reward = rewards.get(0);
                    }

                    // A "selected_reward" entry in the handler params replaces the default, but
                    // only when it equals one of the winning bid's rewards. Example: rewards [A,
                    // B] with B selected gives B; a selected C that is not in the list keeps A.
                    Object selectedReward = null;
                    Map<String, Object> map = partnerBidHandler.params;
                    if (map != null) {
                        selectedReward = map.get("selected_reward");
                    }

                    List<Reward> rewards2 = null;
                    PartnerBid winningBid2 = partnerBidHandler.winningBid;
                    if (winningBid2 != null) {
                        rewards2 = winningBid2.rewards;
                    }

                    if (rewards2 != null && selectedReward != null) {
                        for (Reward reward2 : rewards2) {
                            if (reward2.equals(selectedReward)) {
                                reward = (Reward) selectedReward;
                                break;
                            }
                        }
                    }
                }

                Objects.requireNonNull(renderListener.rewardedAd);

                if (reward == null) {
                    POBLog.warn("POBRewardedAd", "No reward received. Hence, creating new reward object with default values.");
                    // When no reward was found, a Reward built from an empty string and 0 is
                    // granted so the listener is still notified.
                    reward = new Reward("", 0);
                }

                RewardedAd2 rewardedAd = renderListener.rewardedAd;
                RewardedAd2.EventListener eventListener = rewardedAd.listener;
                if (eventListener != null) {
                    eventListener.onReceiveReward(rewardedAd, reward);
                }
                POBLog.debug("POBRewardedAd", "Unable to notify completion event as interaction listener is null.");
            }
        }
    }

    @Override
    public final void onAdInteractionStarted() {
        startInteraction();
    }

    @Override
    public final void onAdInteractionStopped() {
        endInteraction();
    }

    @Override
    public final void onRenderAdClick() {
        AdEventSink adEventSink = this.interactionListener;
        if (adEventSink != null) {
            RewardedAd2.RenderListener renderListener = (RewardedAd2.RenderListener) adEventSink;
            RewardedAd2 rewardedAd = renderListener.rewardedAd;
            RewardedAd2.EventListener eventListener = rewardedAd.listener;
            if (eventListener != null) {
                eventListener.onAdClicked(rewardedAd);
            }
            Objects.requireNonNull(renderListener.rewardedAd);
        }
    }

    public static void handleSkipChoice(RewardedAdController controller, boolean isClose) {
        // Both choices need a renderer with a non-null listener. Close calls
        // onAdInteractionStopped on that listener, which runs endInteraction when the listener is
        // this controller; resume restarts playback.
        AdRendererBase adRendererBase = controller.adRenderer;
        if (adRendererBase != null) {
            AdEventListener eventListener = adRendererBase.listener;
            if (eventListener != null) {
                if (isClose) {
                    eventListener.onAdInteractionStopped();
                } else {
                    adRendererBase.playback.play();
                }
            }
        }
    }
}
