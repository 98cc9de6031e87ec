/*
 * One click listener serves three screens, choosing its behaviour by the action code given at
 * construction and casting the stored target to that screen's type. Action 0 leaves the guide
 * page: it logs the click, may divert to a notification-permission test page, or else records that
 * the guide was seen and routes to a subscription page or the main activity. Action 1 fills the
 * alarm edit dialog's search box with a fixed string, and any other code shows a fixed message on
 * the alternate subscription fragment.
 */
package app.host;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.guidePage.GuideActivity;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.ui.dialog.PermissionRequestTestActivity;

import java.util.Objects;

import app.databinding.EditorBinding;

import app.dialog.note.AlarmEditDialog;

import app.subscribe.fragment.SubscribeVipAltFragment;

import app.config.AppConstants;
import app.config.PrefsManager;
import app.config.SubscribeHelper;
import app.config.PlanConfigKt;

import app.analytics.EventTracker;

import app.strings2.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ClickHandler implements View.OnClickListener {
    /**
     * 0 means guide page, 1 alarm edit dialog, anything else the subscription fragment; target
     * must match, or the cast in onClick throws ClassCastException.
     */
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object firstPart;
        switch (this.action) {
            case 0:
                GuideActivity activity = (GuideActivity) target;
                int defaultPage = GuideActivity.DEFAULT_PAGE;
                Objects.requireNonNull(activity);
                EventTracker.logEvent("S_GUIDEPAGE1_CLICK");
                // The permission test page is only considered while notifications are still blocked
                if (PlanConfigKt.getPermissionGuidePlan() != 0
                        && Build.VERSION.SDK_INT >= 33
                        && ContextCompat.checkSelfPermission(App.helper.getAppContext(),
                                "android.permission.POST_NOTIFICATIONS") != 0) {
                    // Stays false if reading or splitting the config throws, so a malformed config
                    // falls through to the normal guide exit.
                    boolean showPermissionTest = false;
                    try {
                        String config = AppConstants.permissionTestConfig;
                        Intrinsics.checkNotNullExpressionValue(config, StringDecoder.decode(6201090977691966125L));
                        // Only the text before the first separator, or the whole string when there
                        // is none, is compared, so anything after it does not affect the decision.
                        firstPart = StringsKt
                            .split(config, new String[]{StringDecoder.decode(6201090840253012653L)}, false, 0).get(0);
                        showPermissionTest = Intrinsics.areEqual(StringDecoder.decode(6201090831663078061L), firstPart);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (showPermissionTest) {
                        Intent intent = new Intent(activity, PermissionRequestTestActivity.class);
                        intent.putExtra("IS_FROM_GUIDE_PAGE", true);
                        activity.startActivity(intent);
                        activity.finish();
                        return;
                    }
                }
                // Both flags are written before routing, so the guide counts as done whichever
                // page opens next.
                PrefsManager.getInstance().putBoolean("KEY_HAS_GUIDE", true);
                PrefsManager.getInstance().putBoolean("KEY_IS_GUIDE_ENTER", true);
                // A set_sub_user flag sends even a pro user to the subscription page; a non-pro
                // user with defaultTab 1 also lands there, while a non-pro user with defaultTab 0
                // and no flag falls through to the main activity.
                if ((!UserManager.getInstance().isProUser() && AppConstants.defaultTab == 1)
                        || PrefsManager.getInstance().getBoolean("set_sub_user", false)) {
                    SubscribeHelper.launchSubscribePage(activity, true, "start_page");
                } else if (!PrefsManager.getInstance().getBoolean("set_sub_user", false) && UserManager.getInstance().isProUser() && AppConstants.proStartPageSwitch == 1) {
                    SubscribeHelper.launchStartPageSubscribe(activity);
                } else {
                    Intent intent2 = new Intent(activity, MainActivity.class);
                    intent2.setFlags(872415232);
                    activity.startActivity(intent2);
                }
                // Runs after every routing branch, so the guide page closes once the next screen
                // has been started.
                activity.finish();
                return;
            case 1:
                AlarmEditDialog dialog = (AlarmEditDialog) target;
                int defaultMode = AlarmEditDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                EditorBinding binding = dialog.binding;
                // A null binding throws UninitializedPropertyAccessException instead of setting
                // the text.
                if (binding != null) {
                    binding.searchInput.setText(App.helper.getAppContext().getResources().getString(R.string.text_02db));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                SubscribeVipAltFragment fragment = (SubscribeVipAltFragment) target;
                int index = SubscribeVipAltFragment.defaultIndex;
                fragment.showMessage(fragment.getResources().getString(R.string.text_027f));
                return;
        }
    }

    public ClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
