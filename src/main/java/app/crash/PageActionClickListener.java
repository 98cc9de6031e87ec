/*
 * Runs one of four click actions, chosen by the integer stored with its target. The actions open
 * an ad's link and report the click, open a "more" screen from a ringtone detail page, open a help
 * page from a subscription screen, or reset a permission screen to its first step. In the ad case
 * the steps run in a fixed order: the link is opened, then a log entry and a stat event are
 * written if the AdManager singleton has a platform, and then the request's callback hears of the
 * click.
 */
package app.crash;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mx.evnelia.pro.adplatform.beans.PlatformMessage;
import com.mx.evnelia.pro.adplatform.full.FullCustom;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans;
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoDetailActivity;
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoMoreActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_a.SubscribeVideoPlan83AActivity;
import com.mx.evnelia.pro.ui.dialog.PermissionRequestTestActivity;

import app.core.AdManager;
import app.core.AdPlatform;

import app.ads3.AdCallback;

import app.databinding.ItemCardBinding;

import app.stats.StatReporter;

import app.analytics.EventTracker;

import decoder.StringDecoder;
import app.strings2.StringDecoder2;

public final class PageActionClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object target;

    /**
     * As with the other listeners, the target must have the type the chosen case casts to, or the
     * click throws ClassCastException.
     */
    public PageActionClickListener(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0: {
                FullCustom custom = (FullCustom) this.target;
                PlatformMessage platformMessage = custom.platformMessage;
                // The link is opened only when both the message and its link are non-null, but
                // logging and the callback below still run either way.
                if (platformMessage != null) {
                    String link = platformMessage.getLink();
                    if (link != null) {
                        Uri uri = Uri.parse(link);
                        Intent intent = new Intent(StringDecoder2.decode(-26420490368508L), uri);
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), so the activity
                        // can be started as a new task.
                        intent.addFlags(268435456);
                        custom.getActivity().startActivity(intent);
                    }
                }
                // When no platform is set, both saveLog and reportEvent are skipped, and only the
                // callback step can still run.
                AdPlatform logCallback = AdManager.getInstance().platform;
                if (logCallback != null) {
                    logCallback.saveLog(StringDecoder2.decode(-26536454485500L), StringDecoder2.decode(-26553634354684L),
                            custom.getPage(), StringDecoder2.decode(-26575109191164L),
                            PlatformName.getName(custom.getAdsStatus().name), StringDecoder2.decode(-26618058864124L),
                            PlatformType.getName(custom.getAdsStatus().type), StringDecoder2.decode(-26652418602492L),
                            StringDecoder2.decode(-26703958210044L));
                    StatReporter.reportEvent(custom.getActivity(), custom.getPage(), StringDecoder2.decode(-26729728013820L),
                            PlatformName.getName(custom.getAdsStatus().name),
                            PlatformType.getName(custom.getAdsStatus().type), custom.getAdid());
                }
                AdCallback callback = custom.getRequest().callback;
                if (callback != null) {
                    // The results of these three getters are not used, and onAdClicked receives no
                    // arguments.
                    custom.getAdsStatus();
                    custom.getPage();
                    custom.getAdid();
                    callback.onAdClicked();
                }
                return;
            }
            case 1: {
                RingtoneInfoDetailActivity activity = (RingtoneInfoDetailActivity) this.target;
                // The event is logged before the null check, so it is recorded even when no news
                // item is loaded.
                EventTracker.logEventWithTwoPairs(StringDecoder.decode(6201130822103571117L), StringDecoder.decode(6201130770563963565L),
                        StringDecoder.decode(6201130714729388717L), StringDecoder.decode(6201130693254552237L),
                        StringDecoder.decode(6201130641714944685L));
                // Without newsBean the click does nothing more; with it, the bean's URL is passed
                // to RingtoneInfoMoreActivity as an extra under the decoded key.
                if (activity.newsBean != null) {
                    Intent intent = new Intent(activity, RingtoneInfoMoreActivity.class);
                    String key = StringDecoder.decode(6201130615945140909L);
                    NewsAdapterBeans beans = activity.newsBean;
                    intent.putExtra(key, beans.getUrl());
                    activity.startActivity(intent);
                }
                return;
            }
            case 2: {
                SubscribeVideoPlan83AActivity activity = (SubscribeVideoPlan83AActivity) this.target;
                // The help page address is fixed and is opened through the activity's own openUrl.
                activity.openUrl("https://subscription-help.example/");
                return;
            }
            default: {
                PermissionRequestTestActivity activity = (PermissionRequestTestActivity) this.target;
                ItemCardBinding binding = activity.binding;
                // 8 is View.GONE, so the title, label and note texts are hidden and take no space
                // before the screen returns to its first step.
                binding.titleText.setVisibility(8);
                ItemCardBinding binding1 = activity.binding;
                binding1.labelText.setVisibility(8);
                ItemCardBinding binding2 = activity.binding;
                binding2.noteText.setVisibility(8);
                // permissionState must be set before refreshStatus so the refresh draws step 0.
                activity.permissionState = 0;
                activity.refreshStatus();
                return;
            }
        }
    }
}
