/*
 * Handles a failed ring download. It plays the row's Lottie animation through
 * AnimationUtils2.playThenPause, re-enables that view so it can be tapped again, and shows a
 * failure toast on the adapter's activity.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import app.util2.AnimationUtils2;
import app.misc.util.ToastHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

/**
 * Reports a failed download (first = adapter, second = animation view).
 */
public final class DownloadErrorAction implements Action1 {

    public final Object first;
    public final Object second;

    public DownloadErrorAction(Object first, Object second) {
        this.first = first;
        this.second = second;
    }


    @Override
    public final void call(Object o) {
        // Both fields are typed Object, so a wrong argument order in the constructor only fails
        // here, as a ClassCastException when call runs.
        RingListAdapter owner = (RingListAdapter) first;
        LottieAnimationView animationView = (LottieAnimationView) second;
        Exception e = (Exception) o;

        AnimationUtils2.playThenPause(animationView);
        animationView.setEnabled(true);
        ToastHelper.showCustomToast(owner.activity, "Download failed", false);
    }

}
