/*
 * Sends an OpenRTB 2.5 bid request for a POBRequest and exposes the parsed result through the
 * BaseBidder interface. The constructor wires a WallpaperChangedEvent request builder, two
 * listener holders and the network handler into a BidResponseParser. fetchBids posts a JSON body
 * through that handler, passing the parser as both callbacks. fetchBids must run before getResults
 * or getAdResponse return anything, since it creates the pendingResponse they read. destroy reuses
 * the builder's hashCode string that fetchBids attached to the request.
 */
package app.ads.rendering;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.OooO0OO_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.models.POBDeviceInfo;
import com.pubmatic.sdk.common.network.POBHttpRequest;
import com.pubmatic.sdk.common.network.POBNetworkHandler;
import com.pubmatic.sdk.openwrap.core.POBRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import ad.bidding.BaseBidder;
import ad.bidding.BidderResult;
import ad.bidding.BidResponseParser;

import app.ads.holder.AdListenerHolder;
import app.ads.holder.AdRenderListenerHolder;

import app.error2.InstanceProvider;

import app.ad.config.AdGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OpenRtbAdRequest extends BaseBidder<Bid> {

    @NonNull
    public final BidResponseParser<Bid> requestManager;

    @Nullable
    public BidderResult<Bid> pendingResponse;

    public OpenRtbAdRequest(@NonNull POBRequest request, @NonNull Context context) {
        Objects.requireNonNull(InstanceProvider.getMeasurementProviders());
        // The builder holds app, device and location info taken from the application context;
        // fetchBids later reads them back through parser.requestBuilder.
        WallpaperChangedEvent requestBuilder = new WallpaperChangedEvent(request, context);
        requestBuilder.appInfo = InstanceProvider.getAppInfo(context.getApplicationContext());
        requestBuilder.deviceInfo = InstanceProvider.getDeviceInfo(context.getApplicationContext());
        requestBuilder.locationDetector = InstanceProvider.getLocationDetector(context.getApplicationContext());
        final AdListenerHolder holder = new AdListenerHolder();
        final AdRenderListenerHolder holder2 = new AdRenderListenerHolder();
        final POBNetworkHandler networkHandler = InstanceProvider.getNetworkHandler(context.getApplicationContext());
        this.requestManager = new BidResponseParser<>(requestBuilder, holder, holder2, networkHandler);
        requestManager.listener = new ParserCallbackImpl();
    }

    public final class ParserCallbackImpl implements BidResponseParser.ParserCallback<Bid> {
    }

    @Override
    @NonNull
    public final Map<String, BidderResult<Bid>> getResults() {
        // Returns an empty map until fetchBids has created pendingResponse; after that one entry
        // keyed by bidderName, with the parser's current networkResult copied in on every call.
        HashMap<String, BidderResult<Bid>> map = new HashMap<>();
        BidderResult<Bid> bidderResult = this.pendingResponse;
        if (bidderResult != null) {
            bidderResult.networkResult = requestManager.networkResult;
            map.put(this.bidderName, bidderResult);
        }
        return map;
    }

    @Override
    @Nullable
    public final AdGroup<Bid> getAdResponse() {
        BidderResult<Bid> bidderResult = this.pendingResponse;
        // Null before the first fetchBids.
        return bidderResult != null ? bidderResult.adResponse : null;
    }

    @Override
    public final void fetchBids() {
        // Each fetch replaces the pending result, so a result from an earlier fetch is dropped.
        this.pendingResponse = new BidderResult<>();
        BidResponseParser<Bid> parser = requestManager;
        WallpaperChangedEvent requestBuilder = (WallpaperChangedEvent) parser.requestBuilder;
        POBRequest request = requestBuilder.request;
        // The request's own OooO URL wins; the builder's baseUrl is used only when it is null.
        String url = request.OooO;
        if (url == null) {
            url = requestBuilder.baseUrl;
        }
        if (request.OooO0oO) {
            // debug=1 is appended as an extra query parameter, keeping any parameters already in
            // the URL.
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            uriBuilder.appendQueryParameter("debug", "1");
            url = uriBuilder.build().toString();
        }
        POBDeviceInfo deviceInfo = requestBuilder.deviceInfo;
        if (deviceInfo != null) {
            deviceInfo.OooO0O0();
        }
        JSONObject body = new JSONObject();
        // Optional sections are added only when present: source needs an HTML measurement
        // provider, user and regs must be non-empty, and test=1 needs a Boolean true, so a null
        // flag counts as off.
        try {
            body.put("id", UUID.randomUUID().toString());
            body.put("at", 1);
            JSONArray currencies = new JSONArray();
            currencies.put("USD");
            body.put("cur", currencies);
            body.put("imp", requestBuilder.buildImpressions());
            body.put("app", requestBuilder.buildApp(requestBuilder.request.OooO0OO));
            body.put("device", requestBuilder.buildDevice());
            if (InstanceProvider.getMeasurementProviders().getHtmlMeasurementProvider() != null) {
                body.put("source", requestBuilder.buildSource());
            }
            JSONObject user = requestBuilder.buildUser();
            if (user.length() > 0) {
                body.put("user", user);
            }
            Boolean testMode = requestBuilder.request.OooO0oo;
            if (testMode != null && testMode) {
                body.put("test", 1);
            }
            JSONObject regs = requestBuilder.buildRegs();
            if (regs != null && regs.length() > 0) {
                body.put("regs", regs);
            }
            body.put("ext", requestBuilder.buildExt());
        } catch (JSONException e) {
            POBLog.error("POBRequestBuilder",
                    OooO0OO_2.OooO00o("Exception occurred in getBody() : ").append(e.getMessage()).toString());
        }
        String bodyText = body.toString();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("x-openrtb-version", "2.5");
        POBHttpRequest httpRequest = new POBHttpRequest();
        httpRequest.OooOOO = POBHttpRequest.HTTP_METHOD.POST;
        httpRequest.OooOO0o = bodyText;
        httpRequest.OooOO0O = url;
        // network timeout is configured in seconds
        httpRequest.OooO0oo = requestBuilder.request.OooO0Oo * 1000;
        // The builder's hashCode string tags the request; destroy passes the same string to the
        // network handler.
        httpRequest.OooOO0 = String.valueOf(requestBuilder.hashCode());
        httpRequest.OooOOO0 = headers;
        POBLog.debug("POBCommunicator", "Sending an Ad request - : %s", httpRequest.toString());
        parser.networkHandler.OooO0oO(httpRequest, parser, parser);
    }

    @Override
    public final void destroy() {
        this.listener = null;
        BidResponseParser<Bid> parser = requestManager;
        // Uses the same hashCode tag that fetchBids set on its request, so it names that request
        // even if destroy runs after the fetch has started.
        parser.networkHandler.OooO0oo(String.valueOf(parser.requestBuilder.hashCode()));
    }

}
