package app.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mx.evnelia.pro.adplatform.beans.PlatformMessage;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedCustom;

import app.ads3.AdCallback;

/**
 * The click on the house rewarded ad's creative (kind 0, target a RewardedCustom): opens the ad's
 * link and tells the request's callback, as PageActionClickListener does for the house
 * full-screen ad.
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
