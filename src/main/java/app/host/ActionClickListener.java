package app.host;

import android.view.View;

import com.mx.evnelia.pro.R;

import app.subscribe.fragment.SubscribeVipAltFragment;

/**
 * The privacy link of the SVIP page's alternative plan fragment (kind 2, target a
 * SubscribeVipAltFragment): opens the privacy policy.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SubscribeVipAltFragment fragment = (SubscribeVipAltFragment) target;
        fragment.openUrl(fragment.getString(R.string.privacy_policy_url));
    }
}
