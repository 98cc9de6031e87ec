/*
 * Serves as one click listener whose action code picks what happens to the target object given at
 * construction. Code 0 hides a view and 1 returns the checked wallpapers of a collection screen as
 * an activity result. Code 2 cancels a warning dialog, and any other value runs the
 * notification-permission step of a permission dialog. The target must be of the type that the
 * chosen branch casts to, or onClick throws ClassCastException.
 */
package app.model;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.greendao.WallPaperDao;
import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CollectionActivity;
import com.mx.evnelia.pro.ringtone.views.WarningDialog;
import com.mx.evnelia.pro.ui.dialog.PostNotificationRequest3Dialog;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import app.wallpaper.WallpaperGridAdapter;

import app.data.DaoManager;

import app.analytics.EventTracker;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.greendao.query.QueryBuilder;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ClickHandler(Object tgt, int act) {
        action = act;
        target = tgt;
    }

    @Override
    public void onClick(View view) {
        int act = action;
        switch (act) {
            case 0: {
                View playerViewTip = (View) target;
                // 8 is View.GONE, so the tip disappears and gives up its layout space.
                playerViewTip.setVisibility(8);
                return;
            }
            case 1: {
                CollectionActivity activity = (CollectionActivity) target;
                int requestCode = CollectionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The intent that started the activity is reused as the result intent, so the
                // caller gets its own extras back along with customWallpapers.
                Intent intent = activity.getIntent();
                ArrayList wallpapers = new ArrayList();
                WallpaperGridAdapter adapter = activity.collectionWallpaperAdapter;
                // A null adapter means the property was never initialised; the click throws here
                // instead of returning a partial result.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("collectionWallpaperAdapter");
                    throw null;
                }

                // 按选中的壁纸 ID 查询壁纸并返回给调用方
                for (Map.Entry<Long, Boolean> entry : adapter.getCheckedStates().entrySet()) {
                    // Only entries marked true are looked up, each through its own database query
                    // on WallpagerId.
                    if (entry.getValue().booleanValue()) {
                        Long key = entry.getKey();
                        Objects.requireNonNull(DaoManager.getInstance());
                        WallPaperDao dao = DaoManager.daoSession.wallPaperDao;
                        Objects.requireNonNull(dao);
                        QueryBuilder queryBuilder = dao.queryBuilder();
                        queryBuilder.where(WallPaperDao.Properties.WallpagerId.eq(key));
                        // unique() yields null when no row has the ID, and that value is added to
                        // the list as it is.
                        wallpapers.add((WallPaper) queryBuilder.unique());
                    }
                }
                intent.putExtra("customWallpapers", wallpapers);
                // -1 is Activity.RESULT_OK; finish() then hands the result intent back to the
                // caller.
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
            case 2: {
                WarningDialog dialog = (WarningDialog) target;
                int style = WarningDialog.DEFAULT_STYLE;
                dialog.cancel();
                return;
            }
            default: {
                PostNotificationRequest3Dialog dialog = (PostNotificationRequest3Dialog) target;
                int flag = PostNotificationRequest3Dialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "this$0");

                // The flag is set before the permission is checked, so it is recorded even when
                // the permission is already held.
                dialog.setPermissionRequested(true);
                // Which analytics event is logged depends on how the dialog was entered.
                if (dialog.isClickEnter()) {
                    EventTracker.logEvent("S_NA_CLICK1_ICON");
                } else {
                    EventTracker.logEvent("S_NA_CLICK2_POPUP");
                }

                boolean granted = false;
                int sdkInt = Build.VERSION.SDK_INT;
                // POST_NOTIFICATIONS is checked only from API 33, and 0 is PERMISSION_GRANTED;
                // below 33 granted stays false, so the request path is always taken.
                if (sdkInt >= 33
                        && ContextCompat.checkSelfPermission(dialog, "android.permission.POST_NOTIFICATIONS") == 0) {
                    granted = true;
                }
                if (sdkInt >= 33) {
                    dialog.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                }

                // With the permission granted the dialog closes through onBackPressed; otherwise
                // it starts the permission request.
                if (granted) {
                    dialog.onBackPressed();
                } else {
                    dialog.requestNotificationPermission();
                }
                return;
            }
        }
    }
}
