/*
 * Builds the two kinds of ad renderer this package hands out: an MRAID renderer around a web view
 * for HTML ads, and a VAST video player wrapped in an AdRendererBase. createWebAd takes its
 * placement type, timeout and instance id straight from the caller. createVideoPlayer derives its
 * playback settings from the bid's extras JSON, reading ext.video for durations, skip rules, start
 * behaviour and client timeouts, and ext.fsc for the end-of-ad controls. Both read the shared
 * measurement providers from InstanceProvider, and createWebAd throws if those providers are null.
 */
package app.ads.rendering;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.viewability.POBHTMLMeasurementProvider;
import com.pubmatic.sdk.video.player.POBVastPlayer;
import com.pubmatic.sdk.webrendering.ui.POBWebView;

import java.util.Objects;

import mraid.MraidRenderer;

import ad.bidding.AdDescriptor;

import app.callbacks2.AdPayload;

import app.config2.PlaybackConfig;

import app.ads.renderer.AdRenderer;
import app.ads.renderer.AdRendererBase;

import app.creative.VisibilityTracker;

import app.error2.AdSize2;
import app.error2.InstanceProvider;

import app.util5.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdFactory {

    /**
     * Returns null when POBWebView.createInstance yields no web view; otherwise the MraidRenderer
     * itself is returned as the AdPayload, built from the application context rather than the
     * caller's context.
     */
    public static AdPayload createWebAd(Context context, String placementType, int timeoutMs, int instanceId) {
        Context applicationContext = context.getApplicationContext();
        POBWebView webView = POBWebView.createInstance(applicationContext);
        MraidRenderer mraidRenderer = (webView == null) ? null : new MraidRenderer(applicationContext, placementType, webView, instanceId);
        if (mraidRenderer != null) {
            mraidRenderer.bridge.timeoutMs = timeoutMs;
            Objects.requireNonNull(InstanceProvider.getMeasurementProviders());
            mraidRenderer.baseUrl = "https://ow.pubmatic.com/openrtb/2.5";
            POBHTMLMeasurementProvider measurementProvider = InstanceProvider.getMeasurementProviders().getHtmlMeasurementProvider();
            // A missing HTML measurement provider leaves the renderer's measurementProvider field
            // as its constructor set it.
            if (measurementProvider != null) {
                mraidRenderer.measurementProvider = measurementProvider;
            }
        }
        return mraidRenderer;
    }

    @NonNull
    public static AdRenderer createVideoPlayer(@NonNull Context context, @NonNull AdDescriptor adDescriptor,
                                               @NonNull String placementType, int adIndex, boolean isRewarded) {
        boolean isInterstitial = "interstitial".equals(placementType);
        JSONObject bidResponse = adDescriptor.getExtras();
        // Fallback configuration from Builder(0, 0), kept unless ext.video is present and
        // non-empty; a missing or empty ext or video object logs a warning, while null extras skip
        // silently.
        PlaybackConfig.Builder builder = new PlaybackConfig.Builder(0, 0);
        PlaybackConfig playbackConfig = new PlaybackConfig(builder, isInterstitial);
        if (bidResponse != null) {
            JSONObject ext = bidResponse.optJSONObject("ext");
            if (ext != null && ext.length() > 0) {
                JSONObject video = ext.optJSONObject("video");
                if (video != null && video.length() > 0) {
                    POBLog.info("ConfigBuilder", "Video config: " + video, new Object[0]);
                    PlaybackConfig.Builder builder2 = new PlaybackConfig.Builder(video.optInt("minduration"), video.optInt("maxduration"));
                    builder2.minSize = video.optInt("skip", 1);
                    builder2.stepCount = video.optInt("skipmin");
                    builder2.verbose = isRewarded;
                    // -9999 marks skipafter as absent: verbose starts as isRewarded but is cleared
                    // whenever skipafter is present, and interval takes skipafter, else 0 for
                    // rewarded and 7 otherwise. A rewarded ad without skipafter ends with verbose
                    // true and interval 0; with skipafter 5 it ends with verbose false and
                    // interval 5.
                    if (-9999 != video.optInt("skipafter", -9999)) {
                        builder2.verbose = false;
                    }
                    builder2.interval = video.optInt("skipafter", isRewarded ? 0 : 7);
                    // Default start behaviour is to auto start unless rewarded; only the first
                    // playbackmethod entry can override it.
                    builder2.autoStart = !isRewarded;
                    JSONArray playbackMethods = video.optJSONArray("playbackmethod");
                    if (playbackMethods != null && playbackMethods.length() > 0) {
                        try {
                            int playbackMethod = (Integer) playbackMethods.get(0);
                            // Interstitials look at codes 1 (autoStart off) and 2 (on), other
                            // placements at 5 (off) and 6 (on); any other code keeps the default.
                            // A rewarded interstitial with playbackmethod [2] therefore auto
                            // starts even though it is rewarded.
                            if ("interstitial".equals(placementType)) {
                                if (playbackMethod != 1) {
                                    if (playbackMethod == 2) {
                                        builder2.autoStart = true;
                                    }
                                } else {
                                    builder2.autoStart = false;
                                }
                            } else if (playbackMethod != 5) {
                                if (playbackMethod == 6) {
                                    builder2.autoStart = true;
                                }
                            } else {
                                builder2.autoStart = false;
                            }
                        } catch (JSONException e) {
                            POBLog.warn("ConfigBuilder", "Failed to parse playbackmethod, %s", e.toString());
                        }
                    }
                    JSONObject clientConfig = video.optJSONObject("clientconfig");
                    if (clientConfig != null && clientConfig.length() > 0) {
                        // The hardware back button stays disabled unless clientconfig explicitly
                        // enables it.
                        builder2.enabled = clientConfig.optBoolean("enablehardwarebackbutton", false);
                        JSONObject timeouts = clientConfig.optJSONObject("timeouts");
                        if (timeouts != null) {
                            int optInt = timeouts.optInt("wrapperTagURI");
                            // Response timeouts can only raise delayMs and timeoutMs above the
                            // builder's current values, never lower them; an absent key reads as
                            // 0.
                            if (optInt > builder2.delayMs) {
                                builder2.delayMs = optInt;
                            }
                            int optInt2 = timeouts.optInt("mediaFileURI");
                            if (optInt2 > builder2.timeoutMs) {
                                builder2.timeoutMs = optInt2;
                            }
                        }
                        JSONObject companion = clientConfig.optJSONObject("companion");
                        if (companion != null) {
                            // maxAttempts comes from companion.skipafter with 5 as the default,
                            // and keeps the builder's own value when there is no companion object.
                            builder2.maxAttempts = companion.optInt("skipafter", 5);
                        }
                    }
                    playbackConfig = new PlaybackConfig(builder2, isInterstitial);
                } else {
                    POBLog.warn("ConfigBuilder", "Null/empty video response parameter.", new Object[0]);
                }
            } else {
                POBLog.warn("ConfigBuilder", "Null/empty extension response parameter.", new Object[0]);
            }
        }
        POBVastPlayer player = POBVastPlayer.createInstance(context, playbackConfig);
        player.setPlacementType(placementType);
        player.setDeviceInfo(InstanceProvider.getDeviceInfo(context.getApplicationContext()));
        player.setMaxWrapperThreshold(3);
        player.setLinearity(POBVastPlayer.Linearity.LINEAR);
        player.setSkipabilityEnabled(isInterstitial);
        // The end card on skip is shown only for non-rewarded interstitials.
        player.setShowEndCardOnSkip(!isRewarded && isInterstitial);
        // Extras are read again so fsc is honoured even when the video config above was skipped
        // for an empty ext.video.
        JSONObject bidResponse2 = adDescriptor.getExtras();
        int fsc = 0;
        if (bidResponse2 != null) {
            JSONObject ext = bidResponse2.optJSONObject("ext");
            if (ext != null) {
                fsc = ext.optInt("fsc");
            }
        }
        // For interstitials fsc 1 enables FSC and hides the learn-more button, and any other
        // value, including an absent ext (fsc 0), does the reverse; non-interstitials always get
        // both.
        player.setFSCEnabled(!isInterstitial || fsc == 1);
        player.setEnableLearnMoreButton(!isInterstitial || fsc != 1);
        VisibilityTracker visibilityTracker = new VisibilityTracker(player);
        AdRendererBase adRendererBase = new AdRendererBase(player, visibilityTracker, placementType);
        adRendererBase.measurement = InstanceProvider.getMeasurementProviders().getPlayerMeasurement();
        AdSize2 endCardSize;
        // Interstitials size the end card from the device type and record adIndex; inline ads use
        // the creative's own width and height and are tracked at a 50% visibility threshold while
        // observing layout.
        if (isInterstitial) {
            endCardSize = Utils.getDeviceType(context);
            adRendererBase.adIndex = adIndex;
            adRendererBase.interstitial = true;
        } else {
            endCardSize = new AdSize2(adDescriptor.getWidth(), adDescriptor.getHeight());
            visibilityTracker.visibilityThreshold = 50.0f;
            visibilityTracker.observingLayout = true;
        }
        player.setEndCardSize(endCardSize);
        return adRendererBase;
    }
}
