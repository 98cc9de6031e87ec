package app.dispatch2;

import com.evtavia.fcm.beans.DialogBeans;
import com.evtavia.fcm.beans.LocalDialogBeans;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.Map;

import pushutil.LocalDialogStore;

import app.liked.LikedFragment;

/**
 * One adapter serves two callback interfaces. Each callback casts source to a different type, so
 * an instance only works for the callback its source matches; the others throw ClassCastException.
 */
public final class EventAdapter implements Action0, androidx.activity.result.ActivityResultCallback {

    public final Object source;

    @Override
    public void call() {
        DialogBeans beans = (LocalDialogBeans) source;
        LocalDialogStore.getInstance().markShown(beans.getId());
    }

    @Override
    public void onActivityResult(final Object result) {
        LikedFragment fragment = (LikedFragment) source;
        // The activity result is taken as a Map and passed on with the fragment's activity and
        // permission settings.
        Map map = (Map) result;
        PermissionBottomDialog.handlePermissionResult(fragment.getActivity(), map, fragment.pickerLauncher, fragment.callbacks);
    }

    public EventAdapter(final Object source) {
        this.source = source;
    }
}
