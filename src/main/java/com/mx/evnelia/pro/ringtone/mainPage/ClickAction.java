/*
 * One small callback class serves three call sites. The int kind chooses what call() does with the
 * Object target, while onRefresh always treats target as a RefreshFragment. The target's runtime
 * type must match the use, or a ClassCastException follows.
 */
package com.mx.evnelia.pro.ringtone.mainPage;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.common.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;

import pages.PageData;
import pages.RefreshFragment;

import checks.Preconditions;

public final class ClickAction implements Action0, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public ClickAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.common.statistics.utils.action.Action0
    public final void call() {
        // Kind 0 expects a MainActivity. Every other value expects a
        // ChargingAnimationPreviewActivity, so no kind is rejected.
        switch (this.kind) {
            case 0:
                MainActivity.handleAction((MainActivity) this.target);
                return;
            default:
                ChargingAnimationPreviewActivity chargingAnimationPreviewActivity = (ChargingAnimationPreviewActivity) this.target;
                int i = ChargingAnimationPreviewActivity.counter;
                // The target is checked before handleAction so that a null target fails with a
                // named message rather than a bare NullPointerException.
                Preconditions.checkNotNull(chargingAnimationPreviewActivity, "this$0");
                chargingAnimationPreviewActivity.handleAction();
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        RefreshFragment fragment = (RefreshFragment) this.target;
        PageData pageData = fragment.pageData;
        // pageData is read on the calling thread and handed over with the fragment.
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        fragment.requireActivity().runOnUiThread(new com.applovin.exoplayer2.b.OooOO0_2(fragment, pageData, 2));
    }
}
