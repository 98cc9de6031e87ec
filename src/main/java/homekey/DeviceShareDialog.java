/*
 * Shares link or Open Graph content by starting FacebookActivity for a result, using the action
 * "DeviceShareDialogFragment" and a fixed request code. The constructors accept an Activity, or
 * either kind of fragment wrapped in FragmentHost. showImpl starts the intent from the activity if
 * one is set, otherwise from whichever fragment the host holds, and logs a developer error when
 * there is neither. The content type is checked twice: canShow answers false for other types,
 * while showImpl throws for them.
 */
package homekey;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.LoggingBehavior;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphContent;

import java.util.HashSet;
import java.util.List;

import callbacks.ResultCallback;

import app.ads.core.AppCall;
import app.ads.core.DialogController;
import app.ads.core.FragmentHost;
import app.ads.core.ItemClickListener;
import app.ads.core.SdkUtility;

@Deprecated
public final class DeviceShareDialog extends DialogController<ShareContent, Object> {
    /**
     * Every constructor passes this code to the superclass, and startActivityForResult reuses it,
     * so results under this code belong to this dialog.
     */
    public static final int REQUEST_CODE = CallbackManagerImpl.RequestCodeOffset.DeviceShare.toRequestCode();

    public static final class DeviceShareCallback implements CallbackManagerImpl.OooO00o_2 {
    }

    @Override
    public final AppCall createBaseAppCall() {
        return null;
    }

    @Override
    public final List<DialogController<ShareContent, Object>.DialogHandler> createHandlers() {
        return null;
    }

    public DeviceShareDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    public DeviceShareDialog(Fragment fragment) {
        super(new FragmentHost(fragment), REQUEST_CODE);
    }

    public DeviceShareDialog(androidx.fragment.app.Fragment fragment) {
        super(new FragmentHost(fragment), REQUEST_CODE);
    }

    @Override
    public final boolean canShow(Object content) {
        ShareContent shareContent = (ShareContent) content;
        // Null content fails both instanceof tests, so canShow returns false instead of throwing.
        return (shareContent instanceof ShareLinkContent) || (shareContent instanceof ShareOpenGraphContent);
    }

    public final void registerCallbackImpl(CallbackManagerImpl callbackManagerImpl, ResultCallback<Object> resultCallback) {
        callbackManagerImpl.OooO00o(this.requestCode, new DeviceShareCallback());
    }

    @Override
    public final void showImpl(Object content) {
        ShareContent shareContent = (ShareContent) content;
        // Null is rejected first, so it gets its own message rather than the unsupported-type one.
        if (shareContent == null) {
            throw new FacebookException("Must provide non-null content to share");
        } else if ((shareContent instanceof ShareLinkContent) || (shareContent instanceof ShareOpenGraphContent)) {
            Intent intent = new Intent();
            HashSet<LoggingBehavior> loggingBehaviors = com.facebook.OooO00o_2.OooO00o;
            // Initialization runs before the intent's class is set from a static field of
            // OooO00o_2 on the next line.
            SdkUtility.ensureInitialized();
            intent.setClass(com.facebook.OooO00o_2.OooOO0, FacebookActivity.class);
            intent.setAction("DeviceShareDialogFragment");
            // The content travels as the "content" extra, so the started activity has to read it
            // back under that key.
            intent.putExtra("content", shareContent);
            Activity activity = this.activity;
            // A set activity takes precedence, so the fragment host is consulted only when the
            // activity is null.
            if (activity != null) {
                activity.startActivityForResult(intent, this.requestCode);
                return;
            }
            FragmentHost fragmentHost = this.fragmentHost;
            if (fragmentHost != null) {
                // The platform fragment is tried before the support fragment.
                if (fragmentHost.platformFragment != null) {
                    fragmentHost.platformFragment.startActivityForResult(intent, this.requestCode);
                    return;
                } else if (fragmentHost.supportFragment != null) {
                    fragmentHost.supportFragment.startActivityForResult(intent, this.requestCode);
                    return;
                } else {
                    // Nothing is thrown here, so the show call returns having only logged the
                    // error.
                    ItemClickListener.logger.log(LoggingBehavior.DEVELOPER_ERRORS, DeviceShareDialog.class.getName(),
                            "Failed to find Activity or Fragment to startActivityForResult ");
                    return;
                }
            } else {
                ItemClickListener.logger.log(LoggingBehavior.DEVELOPER_ERRORS, DeviceShareDialog.class.getName(),
                        "Failed to find Activity or Fragment to startActivityForResult ");
                return;
            }
        } else {
            // This yields, for example, "DeviceShareDialog only supports ShareLinkContent or
            // ShareOpenGraphContent".
            String str3 = " only supports ShareLinkContent or ShareOpenGraphContent";
            throw new FacebookException(DeviceShareDialog.class.getSimpleName() + str3);
        }
    }
}
