/*
 * Handles the asynchronous "resize" MRAID command. It reads width, height, offsets and
 * allowOffscreen from a nested "params" object and requires an inline placement in state 1 or 4.
 * It computes the target size and position in dp against the screen and the close button size,
 * then converts them to px. A failed check is reported to the ad through reportError. On success,
 * the first resize moves the web view into a full-screen overlay (OooOO0_2) that holds a sized
 * container and a close button, while later resizes only re-lay out that container. The controller
 * then moves to state 4, is notified, and registers the close button as a close-ad friendly
 * obstruction. An AdError2 is returned only when "params" is missing; every other outcome returns
 * null.
 */
package mraid;

import ads.events.IntArrayUtils;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.error2.AdError2;
import app.task.RemoteConfig;
import app.ui.controls.PobUiUtil;
import app.util5.Utils;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.viewability.POBObstructionUpdateListener;
import com.pubmatic.sdk.webrendering.mraid.OooO0o_2;
import com.pubmatic.sdk.webrendering.mraid.OooOO0O_2;
import com.pubmatic.sdk.webrendering.mraid.OooOO0_2;
import com.pubmatic.sdk.webrendering.mraid.POBMraidController;
import com.pubmatic.sdk.webrendering.ui.POBWebView;

import org.json.JSONObject;

public final class ResizeCommand implements MraidCommand {

    @Override
    public String getName() {
        return "resize";
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public @Nullable
    AdError2 execute(JSONObject params, MraidCommandTarget commandTarget, boolean isSubSDKCall) {
        // All resize inputs sit under "params"; without that object the command fails before
        // touching the controller.
        JSONObject resizeParams = params.optJSONObject("params");
        if (resizeParams == null) {
            return new AdError2(1009, "Invalid MRAID command for orientation event");
        }

        // Missing numbers default to 0, so an absent width or height always fails the 50x50
        // minimum below.
        int w = resizeParams.optInt("width", 0);
        int h = resizeParams.optInt("height", 0);
        int offsetX = resizeParams.optInt("offsetX", 0);
        int offsetY = resizeParams.optInt("offsetY", 0);
        boolean allowOffscreen = resizeParams.optBoolean("allowOffscreen", false);

        // The target must be the controller itself; any other MraidCommandTarget would throw a
        // ClassCastException here.
        POBMraidController controller = (POBMraidController) commandTarget;
        // Only inline placements may resize; every other placement type is refused with an
        // interstitial error.
        if (controller.OooO0O0_4.equals("inline")) {
            if (isSubSDKCall) {
                controller.OooOO0o();
            }

            Context context = controller.OooOOo0;
            // resize is only allowed from states 1 and 4
            if (controller.OooO00o.state == 1 || controller.OooO00o.state == 4) {

                //get current on screen info
                int[] locationOnScreen = Utils.getScreenLocation(controller.OooO00o.webView);
                // The web view's screen position is the origin that the requested offsets are
                // added to.
                int left = locationOnScreen[0];
                int top = locationOnScreen[1];

                if (IntArrayUtils.isMatch(controller.OooO00o.state, 1)) {
                    // The web view's size is saved only on the first resize from state 1; a repeat
                    // resize from state 4 keeps the earlier saved size.
                    controller.OooOOO = controller.OooO00o.webView.getWidth();
                    controller.OooOOOO = controller.OooO00o.webView.getHeight();
                }

                // close button and screen size in dp
                int closeRegionWidth = Utils.pxToDp(context.getResources().getDrawable(2131231433).getIntrinsicWidth());
                int closeRegionHeight = Utils.pxToDp(context.getResources().getDrawable(2131231433).getIntrinsicHeight());
                // Screen bounds come from the system display metrics and are converted to dp so
                // they compare with the ad's dp values.
                int maxWidth = Utils.pxToDp(Resources.getSystem().getDisplayMetrics().widthPixels);
                int maxHeight = Utils.pxToDp(Resources.getSystem().getDisplayMetrics().heightPixels);

                // The branches are checked in order (too large, too small, off-screen allowed,
                // clamped), and the first match decides. The size check fails only when both sides
                // reach the screen size, so a single oversized side passes and is clamped later.
                MraidResult resizeResult;
                int relativeLeft = left + offsetX;
                int relativeTop = top + offsetY;
                // MRAID resize check
                if (w >= maxWidth && h >= maxHeight) {
                    // the requested size must be smaller than the screen
                    resizeResult = new MraidResult("Size must be smaller than the max size.");

                } else if (w < 50 || h < 50) {
                    // the requested size must be at least 50x50
                    resizeResult = new MraidResult("Size must be greater than the 50x50 size.");

                } else if (allowOffscreen) {
                    // there must be room for the close button on screen
                    if (relativeLeft + w < closeRegionWidth || relativeLeft + w > maxWidth || relativeTop < 0 || relativeTop > maxHeight - closeRegionHeight) {
                        // Example: with maxWidth 360, width 100 and relativeLeft 300, the right
                        // edge is 400, which is past 360, so this error is chosen.
                        resizeResult = new MraidResult("Not able to show Close Button! No Space for close Button.");
                    } else {
                        // Width is passed before height, as in the other success path.
                        resizeResult = new MraidResult(Utils.dpToPx(w),
                                Utils.dpToPx(h),
                                Utils.dpToPx(relativeLeft),
                                Utils.dpToPx(relativeTop));
                    }

                } else {

                    /**
                     * Limit resize on current viewable screen
                     */
                    int resizeWidth = w > maxWidth ? maxWidth : w;
                    // Each side is capped at the screen size independently.
                    int resizeHeight = h > maxHeight ? maxHeight : h;

                    int x;
                    int y;
                    double deltaX = 0;
                    double deltaY = 0;

                    // A negative left edge is pinned to 0. Otherwise the box is shifted left just
                    // enough to fit.
                    if (relativeLeft < 0) {
                        x = 0;
                    } else if (relativeLeft + resizeWidth > maxWidth) {
                        // This equals maxWidth minus resizeWidth. Example: maxWidth 360,
                        // resizeWidth 200, relativeLeft 250 gives a right edge of 450, so x = 250
                        // - 90 = 160, and the box now ends exactly at the screen edge.
                        x = (int) (relativeLeft - (relativeLeft + resizeWidth - maxWidth));
                    } else {
                        x = relativeLeft;
                    }

                    // The vertical clamp mirrors the horizontal one, using maxHeight and
                    // resizeHeight.
                    if (relativeTop < 0) {
                        y = 0;
                    } else if (relativeTop + resizeHeight > maxHeight) {
                        y = (int) (relativeTop - (relativeTop + resizeHeight - maxHeight));
                    } else {
                        y = relativeTop;
                    }

                    // The deltas move relativeLeft and relativeTop onto the clamped x and y. The
                    // compound += narrows the double back to int, and because each delta is a
                    // whole number, the results equal x and y exactly.
                    if (x != relativeLeft) {
                        deltaX = x - relativeLeft;
                    }
                    relativeLeft += deltaX;

                    if (y != relativeTop) {
                        deltaY = y - relativeTop;
                    }
                    relativeTop += deltaY;

                    // Dp values are converted to px here, so every field read from the result
                    // below is already in pixels.
                    resizeResult = new MraidResult(Utils.dpToPx(resizeWidth),
                            Utils.dpToPx(resizeHeight),
                            Utils.dpToPx(relativeLeft),
                            Utils.dpToPx(relativeTop));
                }

                // A failed check is reported back to the ad as an MRAID error. The command returns
                // immediately, leaving the state, views and obstructions unchanged.
                if (!resizeResult.success) {
                    controller.OooO00o.reportError(resizeResult.message, "resize");
                    return null;
                }

                int x = resizeResult.offsetX;
                int y = resizeResult.offsetY;
                int actualWidth = resizeResult.width;
                int actualHeight = resizeResult.height;

                // A null overlay means this is the first resize. The web view is then detached
                // from its parent and re-hosted in a new overlay.
                OooOO0_2 resizeView = controller.OooO;
                if (resizeView == null) {
                    // The original parent is stored on the controller (OooO0oo) before the web
                    // view is removed from it.
                    ViewGroup adParentView = (ViewGroup) controller.OooO00o.webView.getParent();
                    controller.OooO0oo = adParentView;
                    if (adParentView != null) {
                        adParentView.removeView(controller.OooO00o.webView);

                        // closeRegion is read from the new overlay right after construction,
                        // before OooO00o is reassigned a few lines below. This captured value is
                        // the one registered as an obstruction inside this branch.
                        ImageButton closeRegion = (controller.OooO = new OooOO0_2(controller.OooOOo0)).OooO00o;
                        // The overlay is attached to the root view of the former parent, so it
                        // spans the window rather than the ad slot.
                        ViewGroup topViewGroup = (ViewGroup) controller.OooO0oo.getRootView();
                        OooOO0_2 newResizeView = controller.OooO;
                        POBWebView webView = controller.OooO00o.webView;
                        OooO0o_2 listener = new OooO0o_2(controller);
                        newResizeView.OooOO0 = webView;
                        newResizeView.OooO = webView.getContext();
                        newResizeView.OooO0oo = topViewGroup;
                        newResizeView.OooOO0O = listener;
                        newResizeView.OooO00o = PobUiUtil.createImageButton(newResizeView.getContext(), 2131363015, 2131231439);
                        // close button aligned to the parent's right edge
                        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(-2, -2);
                        closeParams.addRule(11);
                        newResizeView.OooO00o.setOnClickListener(new OooOO0O_2(newResizeView, webView));
                        newResizeView.OooOOO0 = new RelativeLayout(newResizeView.OooO);
                        // The container takes the computed pixel size, and its left and top
                        // margins place it at the computed offset inside the full-screen overlay.
                        ViewGroup.MarginLayoutParams containerParams = new RelativeLayout.LayoutParams(actualWidth, actualHeight);
                        containerParams.setMargins(x, y, Integer.MIN_VALUE, Integer.MIN_VALUE);
                        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(-1, -1);
                        // The web view fills the container. The close button is added after it, so
                        // it is drawn on top.
                        newResizeView.OooOOO0.addView(webView, webViewParams);
                        newResizeView.OooOOO0.addView(newResizeView.OooO00o, closeParams);
                        newResizeView.addView(newResizeView.OooOOO0, containerParams);
                        POBWebView resizedWebView = newResizeView.OooOO0;
                        if (resizedWebView != null) {
                            resizedWebView.setWebViewBackPress(newResizeView.OooOO0o);
                        }
                        // The overlay receives its own touch events through its listener
                        // implementation.
                        newResizeView.setOnTouchListener(newResizeView);
                        RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(-1, -1);
                        ViewGroup rootGroup = newResizeView.OooO0oo;
                        if (rootGroup != null) {
                            // The overlay is inserted at index 0 of the root and then brought to
                            // the front below, so it ends up above the existing content.
                            rootGroup.addView(newResizeView, 0, fillParams);
                        }
                        newResizeView.OooOOO = Utils.getScreenState(newResizeView.OooO);

                        // controller.OooO is the same overlay just built, read back to show it and
                        // request focus.
                        OooOO0_2 shownResizeView = controller.OooO;
                        ViewGroup shownRootGroup = shownResizeView.OooO0oo;
                        if (shownRootGroup != null) {
                            shownRootGroup.bringChildToFront(shownResizeView);
                            shownResizeView.OooO0oo.requestFocus();
                        }
                        // The overlay's OooO0OO is registered for global layout callbacks once the
                        // overlay is in the view tree.
                        shownResizeView.getViewTreeObserver().addOnGlobalLayoutListener(shownResizeView.OooO0OO);

                        // update FriendlyObstructionListener
                        if (controller.OooO0o0 != null && closeRegion != null) {
                            controller.OooO0o0.addFriendlyObstructions(closeRegion,
                                    POBObstructionUpdateListener.POBFriendlyObstructionPurpose.CLOSE_AD);
                        }
                    } else {
                        // With no parent nothing is moved, yet execution continues, so the state
                        // still becomes 4 below.
                        POBLog.error("POBMraidController", "Unable to resize as web view parent view is null");
                    }
                } else if (resizeView.OooOOO0 != null) {
                    // On a repeat resize, only the existing container's size and margins are
                    // updated, reusing the same overlay. If the container is null, nothing is
                    // re-laid out.
                    ViewGroup.MarginLayoutParams containerParams = new RelativeLayout.LayoutParams(actualWidth, actualHeight);
                    containerParams.setMargins(x, y, Integer.MIN_VALUE, Integer.MIN_VALUE);
                    resizeView.updateViewLayout(resizeView.OooOOO0, containerParams);
                }

                // OooOOO runs only on the transition out of state 1, which is once per first
                // resize.
                if (controller.OooO00o.state == 1) {
                    controller.OooOOO();
                }

                // State 4 is set before notifying the controller with false, and the same object
                // is then recorded as the current state.
                controller.OooO00o.state = 4;
                controller.OooO0o0(controller.OooO00o, false);

                controller.OooO0OO = controller.OooO00o;

            } else {
                // Any state other than 1 or 4 refuses the resize; the state name is logged and
                // reported to the ad.
                POBLog.debug("POBMraidController", "Ad is already open in " + RemoteConfig.getStateName(controller.OooO00o.state) + " state!");
                controller.OooO00o.reportError("Ad is already open in " + RemoteConfig.getStateName(controller.OooO00o.state) + " state!", "resize");
            }
            // This step runs after both the success path and the refused-state path, but not after
            // a failed size check, which has already returned. Whenever an overlay with a close
            // button exists, its current button is registered again as a close-ad obstruction.
            if (controller.OooO0o0 != null && controller.OooO != null && controller.OooO.OooO00o != null) {
                controller.OooO0o0.addFriendlyObstructions(controller.OooO.OooO00o, POBObstructionUpdateListener.POBFriendlyObstructionPurpose.CLOSE_AD);
            }
        } else {
            // Non-inline placements are refused with a logged error and an MRAID error sent to the
            // ad.
            POBLog.error("POBMraidController", "Can't resize Interstitial ad.");
            controller.OooO00o.reportError("Can't perform resize on Interstitial ad.", "resize");
        }
        // Every outcome except missing "params" is signalled through reportError or the log, so
        // null is returned here.
        return null;
    }
}
