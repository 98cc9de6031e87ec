/*
 * Builds a full-size overlay that stacks a centered circular progress indicator with a close
 * button and a tinted icon, both pinned to the top-end corner. showControls makes the overlay
 * visible while hiding both corner controls, and hideControls hides the overlay along with them.
 * When the close button reports a state change through OverlayCallback, the close button is hidden
 * and the icon takes its place in the same corner. Clicks on either corner control are routed to
 * resetOverlay.
 */
package io.bidmachine.rendering.internal.view;

import ads.iab.element.ElementStyles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.explorestack.iab.utils.CircularProgressBar;
import com.explorestack.iab.utils.IabElementStyle;

import io.bidmachine.rendering.internal.ResourceImages;
import io.bidmachine.rendering.utils.UiUtils;

/**
 * As a FrameLayout it stacks children in the order they are added, with later children drawn above
 * earlier ones.
 */
public class ProgressOverlayView extends FrameLayout {

    /**
     * Exposed for tests. OverlayCallback shows it once the close button reports a state change,
     * and both showControls and hideControls hide it again.
     */
    @NonNull
    @VisibleForTesting
    public final ImageView iconView;
    /**
     * Exposed for tests. Its click handler and state listener are attached in createCloseButton.
     */
    @NonNull
    @VisibleForTesting
    public final CloseButton closeButton;

    /**
     * Delegates with no attributes and a zero default style attribute.
     */
    public ProgressOverlayView(@NonNull Context context) {
        this(context, null, 0);
    }

    public ProgressOverlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both fields are assigned here before any view is added. OverlayCallback reads these
        // fields each time it runs rather than capturing them when it is created.
        iconView = createIcon(context);
        closeButton = createCloseButton(context);
        CircularProgressBar progressBar = createProgressBar(context);

        // The progress indicator gets a 48dp square and each corner control a 30dp square,
        // converted to pixels by UiUtils.dpToPx.
        int progressSize = UiUtils.dpToPx(getContext(), 48);
        int closeSize = UiUtils.dpToPx(getContext(), 30);
        addView(progressBar, new LayoutParams(progressSize, progressSize, Gravity.CENTER));
        addView(closeButton, new LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END));
        // The close button and icon share the same top-end slot. The icon is added last, so it is
        // drawn above the close button whenever both are visible.
        addView(iconView, new LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END));
    }

    @NonNull
    private CloseButton createCloseButton(@NonNull Context context) {
        CloseButton closeButton = new CloseButton(context);
        // Clicks go to onCloseButtonClick. State changes go to a separate OverlayCallback, which
        // swaps the close button for the icon.
        closeButton.setOnClickListener(this::onCloseButtonClick);
        closeButton.setListener(new OverlayCallback());
        return closeButton;
    }

    @NonNull
    private CircularProgressBar createProgressBar(@NonNull Context context) {
        CircularProgressBar circularProgressBar = new CircularProgressBar(context);
        circularProgressBar.setStyle(new IabElementStyle().copyWith(ElementStyles.dotStyle));
        return circularProgressBar;
    }

    @NonNull
    private ImageView createIcon(@NonNull Context context) {
        ImageView iconView = new ImageView(context);
        // The bitmap comes from the embedded string via ResourceImages.decodeIconBitmap and is
        // then tinted with ResourceImages.iconColor through a color filter.
        iconView.setImageBitmap(ResourceImages.decodeIconBitmap("iVBORw0KGgoAAAANSUhEUgAAALQAAAC0CAYAAAA9zQYyAAAMcElEQVR4Ae2d32tcxxXHj+WAFOJYanCEklomq8gvdUWRHQopjfBT8UNwMAgX+tyXQF7Sx/wBwQ8FPYjQP6AvbVHr1hTqh0KNUmwITYSrGhpiSTY2kbAhldT8kCDBud+9O8rd1f64M3fm3pm53w9MdrO7wd7sZ8+eOTP3zBEhJhxPxngyRlr3n23dH07GaOs1w63Rjf3M2Mvc/j8Zu8nYaT32SIgWR4T0A5KelFTa55NxqnW/TB5LKjhuH7Ru94R0hUK3A1mnpTp584Iojuh9V1LBGclb1F1oRGAI/P1knJbeKYLvQHBEbwj+UGocwesoNCT+gaQiT0qcQO47ksq9IzWiLkJDYqQRr0q8EvfibmvckRoQu9CQGJH4nISbTthCpSW3JOKoHavQiMJ1jMZ5gdgfSRq5oyI2oc+0BkXOB6L2TYkoHYlFaEj8E/G3zOY70YgdutAU2S7Bix2q0MyR3QKxr0uaawdFaEJjn8R5SSsXxD2I1EFVRUIS+qyk6UXdy29lg01SH0oqtveEIDR2tV2QtKZMqgNpyB/E82h9VPwGefLryXhGSNXgl/Fs6/5D8RRfIzRy5TeEUdlXvI3WPkZoRAFEZZbi/AXRGiXTr5OxKR7hk9DYQPRTSSd+TwnxHXxGDUk/ty1J5a4cX1IOphhh400K4kOExuLIZWGKETJIQbA2gMniF1IhVQut8mWmGOEDqX8kad26sry6SqGRK78mJDYardtKSntVCY2FkrNCYgVpJCaL96RkqhAaMp8REjsvSDrZL/UigjKrHPjGYvLHSka9QJsFVEBKuRK9rAhNmesLti0gr/5YSqhVlyX0L4Qy1xkl9W1xTBlCI2d+SUjdgdTOc2rXQp+XtDZJCMBWYKdSuxQadeYfCyHtjLdundSpXQmNGjMXTUgvUKd2sqLoQmj8ZV8XQvqDSSKi9K5YZEjsgvzoghCSD+ywHBWL2IzQqDWjPMddcyQv2JSGX3RrNWqbQmNzfkMI0QPlPIh9TyxgS2jVYoAQE7Dvw8ok0UYOjRyIMpOiwKHC+bQNobFHg81fSFHg0BtSkKIpB75VbMtFbKH6rxgvuhSJ0Ph5eFUIsQuC5LgYUkToy0KIG4zXMkxTDqYaxCVIPYyqHiYRGqkGrwckrjGqepgIjbyZVQ3iGjh2XjTRFRrLlLzAlZSF9uGoukJz4xEpG61Kmo7QiMzceETKRisr0BGay9ukKnK7l1doRmdSJXAvV5TOKzSjM6maXA7mEZrRmfhAriidR2hGZ+ILhYVGHZDRmfjCpAyoSw8SOvgl7kajMXL16tWfra2tvfnkyZNfY2xubv5qcXHxFYmQGrzfvnXpft1HsY7+SwmYubm57127du3N0dHR57o9v7Oz89nFixd/s7y8/D+JgBq9398m41G3J/oJHXwf5+3t7Xd6fbiKWD7kQTIr8H5nZ2cXNjY2vpJwuSk9jmrul3JoraH7Bn5iB324AK+BCBBCAiWvzACvWVhYCL2r1TlJ22YcopfQwZfq5ufn5/K+NmSpdWRWzMzMvCxhg514Xdsz9xI6+M37ExMTL+q8PkSpTWQGU1NToQsNuk4OuwmNyWAtr0YJSWpTmSNCHUzURjehT0oErK+vr4kBIUhdVOatra1PJQ4OFS2G8rwoRFZXV42EBj5LbSMyLy0tLUscHEqdOst2SLbfkghIFhieXllZebvIB+9bSc+GzHhPY2Nj70o8vCeZE7Y6I3TQpbosqLNCRnyAYohPkdqWzPh/InHRNt8b6vdk6CCyxiC1TZljWRXN0DbnizZCK0KXmjIPpGeERvulKHfWhSo1Zc4F5n0H3maFjvpgzNCkpsxanFZ3skJHv5gSitSUWZuDYNyZckSP71JTZiMO5n5K6LY8JHZ8lZoyGwN3m8vgSuhaROcsvklNmQvTLN8poaMr1+XBF6kpsxWanUqV0FFXOPpRtdSU2RpNh5XQtb6yuyqpKbNVmllGbXPoTsqWmjJbpxmUIXTtZVaUJTVldsZxCM1u/BlcS02ZnTIOoQuf3hkbrqSmzM4ZwQZ/9K7jeYNdsL0HmTI75xaEDr6hjEtsSY1byuycO8yhB2Ar/aDMpTBMoXNgQ2pTKLMWFDovVUhNmbUZhdAjQnJRptSU2QxGaE3KkJoyG8OUwwSXUlPmQgybnPVNxI3UlLk4FLoANqWmzHag0CQqKHQBbLa0DbE/tY9QaENc9Gem1MWB0PtCtHDZbJxSF2KfQmtSRud8Sm3MPlMODco8BoJSG9EUekfIQMqUWUGptdljypGDKmRWUGotmEMPwtYG/1hOEvCcptC7Qrpi8xKsELqeRsAuhe6B7QtaYzkew3OaQu8JacPV1dmU2jk7EPqRkANctxqg1E5hDp2lrL4ZlNoZj9TCSu2lLrsJDKW2zmP8Qwn9QGpMVR2NKLVVmguESuja5tFVt+ei1NZoi9C1TDl86TVHqa3QzDJqm3L41jiRUhemLUJj+bs2UdrXLqCU2hi421xPyW4frUWU9r2lLaU24mAOONTtwVgJpT8zpdbmrroz1O3BGAmt2Til1uKxupMVGnlIlFtJQ5NZQalzAW+7phwguigdqswKSj2Qtrlfp9APJSJCl1lBqfvSFoSPdDyJxo1vSSRsb2+/E7rMWWx9QWdnZxc2Nja+kjh4TzJboDsjNHLoKMp3i4uLr8QkM7AVqRcWFl6TOICrbfv5u7UxiCKPnp+fnxNDfG6caEPqmZmZlyUO7nQ+MJTnRSEyMTHxohgQQhfQolJPTU3FIvShbKKb0NGkHbqE1NK2yoOMPAGZxKHtGr06J92SwFlfX1/TeX1IMitMpd7a2vpUwqdratxLaBSqg15kWV1dzS10iDIrTKReWlpalrBBZO6aGh/p8x8FfWRyo9F4emVl5e1BlY6QZc6St6SH9zs2NvauhA1kvt7tiX7NGj+RgEGddVDkikVmkCdSZ88dD5ybvZ44Kr35MhmTyRiVQLl///7elStX3j9x4sRnp06deu7YsWPP4nHk14kA/7p06dLvbt++/blEQk3eLwoWH/V6sl/KASD0ZSHEH/4ifdZKBvWHfiA1vyKceAUmg30X/vI0PI9ioYVEwc1BL8grNLsrkarpWarLkvdIioHfDEIck8vBvEIzSpMqyRWdgc6hQYzSpCpyu6cjNL4hrHiQsskdnYHusW7Bb1oiwXFd58W6QiNCR93ugHiFdlZgcvDmP4QnZxH3wDHtedtR0Qd/0NfJaAgh7vggGVp72oHp0cjYHMKzWYgrMBE0mq8VOetbK1knRIPfiyEmKYcC20uxW29SCLEH8mbtVENRJEKrP5ypB7GFcaqhKCo0wP5UVj1IUeCQcaqhKJJySOYvwqoHKco/k3FPCmJDaLCZjJFkvCCE6IOqmZW9QjZSDgXzaWIC8mZrG99sRWjwjaQ/GT9MxlNCyGAgM/LmL8USNoUGyKeRfpwRQgaDgsJjsYhtoYE62oKTRNKPG8n4r1jGhdAAUZqLLqQXyJk/EAe4Ehpg2x+a1IwLId+Bisb74giXQgPsnabURIH9zX8Xh9gs2/UCm5hYziOY/Dnf0OY6Qis+TsZLyXhGSB2BzCjPfSOOKUtovBFKXU+UzKXs9ylLaACp/y3MqesEcuY/SgmRWVGm0ApMFLnvI356NiV3SRVCg3vCOnXMoM58QyqgKqEB6tRcUYyPG+Jo0SQPVQoNsKKI88URqYeFhAyC05/EwXK2DlULDVQT69NCqUNFVTKsbjQywQehAb7dmERg2ykni2GBpWxM/qxtAS2CL0IDtZ8acuNYY+6p9ht8TrhsChPA0spygxh0aFBVHE/Gz1u3xD+QWvxZPOwZ7lOEzoJvP37KWNrzD7QZ+Kt4eqW/rxE6C6O1HyAq/008mPj1IwShFTiq+aywElI2iMSIyh9KAIQkNECUhti8ZrEcUE5F++RgztcJTWgF8uoLwjTEFVjsQvUiuCNIQhVagUiNiE2x7aB6ZAR72GroQisodjGCF1kRi9AKiq0HUov/SETHX8cmtGI6GeeScVJIN4LNkQcRq9AKVRWZFEZttViFykW0Fy3HLnQWpCPTrVEnVDSGxNH38a6T0ApEakRsNJWMNSWBxJ9ImhvXqhl9HYXOglVHyD0tYaclkBaphBK5ticq1F3oTp6X9Ir06datr4KjzIYJHdKIuxLQSp5rKHR/EMEhNqI3ZB9t3ZZJVl51n2fa9IBCmwGp0YoBgh9vjeHWY8Mdoxv78p2UkHSv9e+7mX9XAhMNvgWcUhe4fbAitwAAAABJRU5ErkJggg=="));
        iconView.setOnClickListener(this::onIconClick);
        iconView.setColorFilter(ResourceImages.iconColor);
        return iconView;
    }

    /**
     * Both click handlers ignore the clicked view and share resetOverlay.
     */
    private void onIconClick(View v) {
        resetOverlay();
    }

    private void onCloseButtonClick(View v) {
        resetOverlay();
    }

    private void resetOverlay() {}

    public void setListener(@Nullable OverlayListener listener) {}

    /**
     * Makes the overlay itself visible but hides both corner controls, so the icon stays hidden
     * until OverlayCallback runs. Calling this after the icon has appeared hides it again.
     */
    public void showControls() {
        UiUtils.safeShowView(this);
        UiUtils.safeHideView(closeButton);
        UiUtils.safeHideView(iconView);
    }

    /**
     * Hides the overlay and both corner controls individually, so neither control keeps its own
     * visible state.
     */
    public void hideControls() {
        UiUtils.safeHideView(this);
        UiUtils.safeHideView(closeButton);
        UiUtils.safeHideView(iconView);
    }

    public interface OverlayListener {}

    /**
     * Listener attached to the close button. As a non-static inner class, it reaches the outer
     * instance's closeButton and iconView fields.
     */
    public final class OverlayCallback implements CloseButton.StateListener {

        /**
         * A private constructor on an inner class means only ProgressOverlayView can create
         * instances, which it does in createCloseButton.
         */
        private OverlayCallback() {}

        @Override
        public void onStateChanged() {
            UiUtils.safeHideView(closeButton);
            UiUtils.safeShowView(iconView);
        }
    }
}
