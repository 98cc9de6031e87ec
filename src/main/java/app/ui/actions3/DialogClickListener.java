package app.ui.actions3;

import android.view.View;

import com.mx.evnelia.pro.R;

import app.subscribe.fragment.SubscribeVipFragment;

/**
 * The privacy link of the SVIP page's plan fragment (kind 2, target a SubscribeVipFragment):
 * opens the privacy policy.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SubscribeVipFragment fragment = (SubscribeVipFragment) target;
        fragment.openUrl(fragment.getString(R.string.privacy_policy_url));
    }
}
