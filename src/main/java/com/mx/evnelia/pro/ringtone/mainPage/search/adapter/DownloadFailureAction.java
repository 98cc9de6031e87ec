/*
 * Failure callback for ringtone downloads started from search results and from category pages.
 * Both branches call AnimationUtils2.playThenPause on the loading animation, re-enable that view
 * so the user can retry, and show a "Download failed" toast; they differ only in how the activity
 * is reached from the owner.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search.adapter;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.RewardRingtoneClickListener;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.util2.AnimationUtils2;
import app.misc.util.ToastHelper;

public final class DownloadFailureAction implements Action1 {
    /** 0 when the owner is a {@link RingSearchAdapter}, otherwise a {@link RewardRingtoneClickListener}. */
    public final int kind;

    /**
     * Cast according to kind in call, so kind 0 must be paired with a RingSearchAdapter and any
     * other value with a RewardRingtoneClickListener, or the cast throws.
     */
    public final Object owner;

    public final LottieAnimationView animationView;

    public DownloadFailureAction(Object obj, LottieAnimationView lottieAnimationView, int i) {
        this.kind = i;
        this.owner = obj;
        this.animationView = lottieAnimationView;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object o) {
        // The callback argument is ignored; only kind selects the branch.
        switch (this.kind) {
            case 0: {
                RingSearchAdapter ringSearchAdapter = (RingSearchAdapter) this.owner;
                LottieAnimationView lottieAnimationView = this.animationView;
                AnimationUtils2.playThenPause(lottieAnimationView);
                lottieAnimationView.setEnabled(true);
                ToastHelper.showCustomToast(ringSearchAdapter.activity, "Download failed", false);
                return;
            }
            default: {
                RewardRingtoneClickListener rewardRingtoneClickListener = (RewardRingtoneClickListener) this.owner;
                LottieAnimationView lottieAnimationView = this.animationView;
                AnimationUtils2.playThenPause(lottieAnimationView);
                lottieAnimationView.setEnabled(true);
                ToastHelper.showCustomToast(rewardRingtoneClickListener.adapter.activity, "Download failed", false);
                return;
            }
        }
    }
}
