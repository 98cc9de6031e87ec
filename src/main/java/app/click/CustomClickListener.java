package app.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedCustom;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_a.SubscribeVideoPlan83AActivity;

import app.ads3.AdCallback;

/**
 * The click on the house rewarded ad's creative (kind 0, target a RewardedCustom): opens the ad's
 * link and tells the request's callback, as PageActionClickListener does for the house
 * full-screen ad. Kind 2 is the plan83 A subscribe page's privacy-policy link (target a
 * SubscribeVideoPlan83AActivity).
 */
public final class CustomClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CustomClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 2) {
            SubscribeVideoPlan83AActivity activity = (SubscribeVideoPlan83AActivity) target;
            activity.openUrl(activity.getString(R.string.privacy_policy_url));
            return;
        }
        RewardedCustom custom = (RewardedCustom) target;
        PlatformMessage message = custom.platformMessage;
        if (message != null && message.getLink() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(message.getLink()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            custom.getActivity().startActivity(intent);
        }
        AdCallback callback = custom.getRequest().callback;
        if (callback != null) {
            callback.onAdClicked();
        }
    }
}
