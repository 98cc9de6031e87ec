/*
 * Runs one of four actions on the captured activity, chosen by type. Type 0 finishes a
 * CollectionActivity. Type 1 has an AboutActivity open the link in string text_027f through
 * ACTION_VIEW. Type 2 passes the same link to a SubscribeVideoPlan83BActivity's openUrl. Any other
 * value finishes a PostNotificationRequest3Dialog. Each case casts target to its own class, so the
 * caller must pair type and target, or ClassCastException is thrown.
 */
package app.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CollectionActivity;
import com.mx.evnelia.pro.ui.activity.about.AboutActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_b.SubscribeVideoPlan83BActivity;
import com.mx.evnelia.pro.ui.dialog.PostNotificationRequest3Dialog;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener implements View.OnClickListener {
    public final Activity target;
    public final int type;

    public ActivityClickListener(Activity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                Activity activity = (CollectionActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
            }
            break;
            case 1: {
                AboutActivity s = ((AboutActivity) (target));

                int defaultValue = AboutActivity.DEFAULT_VALUE;
                String url = s.getResources().getString(R.string.text_027f);
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // startActivity throws ActivityNotFoundException when no app can handle the link.
                // The catch drops that and any other exception, so the click then does nothing.
                try {
                    s.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
            break;
            case 2: {
                SubscribeVideoPlan83BActivity activity = ((SubscribeVideoPlan83BActivity) (target));
                int i = SubscribeVideoPlan83BActivity.initialIndex;
                String link = activity.getResources().getString(R.string.text_027f);
                // Unlike case 1, nothing here catches an error, so any failure is left to openUrl.
                activity.openUrl(link);
            }
            break;
            default: {
                Activity dialog = (PostNotificationRequest3Dialog) target;
                int i2 = PostNotificationRequest3Dialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.finish();
            }
            break;
        }
    }
}
