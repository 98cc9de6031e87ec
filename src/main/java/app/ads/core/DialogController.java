/*
 * Base for dialogs that pick a handler for some content and launch that handler's call for a
 * result. Subclasses supply the handler list, which is built lazily on the first canShow or show,
 * and a base call used for errors. showImpl takes the first handler that accepts the content in
 * best-effort mode and falls back to an error call when none does or creation throws. It then
 * starts the call's intent from the fragment host or the activity and marks the call pending.
 * Which constructor is used decides whether activity or fragmentHost is set.
 */
package app.ads.core;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookException;

import java.util.List;

import app.crash.DialogErrorUtil;

public abstract class DialogController<CONTENT, RESULT> {
    public static final Object LOCK = new Object();

    /**
     * Created by createHandlers on first need and then reused; order matters, because the first
     * accepting handler wins.
     */
    public List<AppCallHandler> handlers;
    public final Activity activity;
    public final FragmentHost fragmentHost;
    /**
     * Stored from the constructor; showImpl reads the request code from the AppCall instead.
     */
    public int requestCode;

    public DialogController(Activity activity, int requestCode) {
        Utility.validateNotNull(activity, "activity");
        this.activity = activity;
        this.fragmentHost = null;
        this.requestCode = requestCode;
    }

    /**
     * Rejects a host whose getActivity returns null, since this controller's getActivity would
     * otherwise have nothing to return.
     */
    public DialogController(FragmentHost fragmentHost, int requestCode) {
        int unused = Utility.flags;
        this.fragmentHost = fragmentHost;
        this.activity = null;
        this.requestCode = requestCode;

        if (fragmentHost.getActivity() == null) {
            throw new IllegalArgumentException(
                    "Cannot use a fragment that is not attached to an activity");
        }
    }

    /**
     * Checks in strict mode, with isBestEffort false, and returns true at the first handler that
     * accepts; an empty handler list gives false.
     */
    public boolean canShow(Object content) {
        if (handlers == null) {
            handlers = createHandlers();
        }

        for (AppCallHandler handler : handlers) {
            if (handler.canShow((CONTENT) content, /*isBestEffort*/false)) {
                return true;
            }
        }

        return false;
    }
    public void show(CONTENT content) {
        showImpl(content);
    }

    public abstract AppCall createBaseAppCall();

    public abstract List<AppCallHandler> createHandlers();

    public final Activity getActivity() {
        if (activity != null) {
            return activity;
        }
        if (fragmentHost != null) {
            return fragmentHost.getActivity();
        }
        return null;
    }

    public void showImpl(Object content) {
        if (handlers == null) {
            handlers = createHandlers();
        }

        AppCall appCall = null;
        for (AppCallHandler handler : handlers) {
            // Handlers are tried in list order with isBestEffort true, and the loop breaks after
            // the first accepting one, whether it built a call or threw.
            if (!handler.canShow((CONTENT) content, /*isBestEffort*/true)) {
                continue;
            }
            try {
                appCall = handler.createAppCall((CONTENT) content);
            } catch (FacebookException exception) {
                appCall = createBaseAppCall();
                DialogResultLogger.setupAppCallForError(appCall, exception);
            }
            break;
        }

        // Reached when no handler accepted the content; the error call is still launched rather
        // than showing nothing.
        if (appCall == null) {
            appCall = createBaseAppCall();
            FacebookException exception = new FacebookException("Unable to show the provided content via the web or the installed version of the Facebook app. Some dialogs are only supported starting API 14.");
            DialogResultLogger.setupAppCallForError(appCall, exception);
        }

        if (fragmentHost != null) {
            Intent intent;
            // If DialogErrorUtil reports the call as crashing, or reading the field throws, the
            // intent becomes null and the request code 0, instead of the error propagating.
            if (!DialogErrorUtil.isObjectCrashing(appCall)) {
                try {
                    intent = appCall.requestIntent;
                } catch (Throwable e) {
                    DialogErrorUtil.handleThrowable(e, appCall);
                    intent = null;
                }
            } else {
                intent = null;
            }

            int requestCode;
            if (!DialogErrorUtil.isObjectCrashing(appCall)) {
                try {
                    requestCode = appCall.requestCode;
                } catch (Throwable e) {
                    DialogErrorUtil.handleThrowable(e, appCall);
                    requestCode = 0;
                }
            } else {
                requestCode = 0;
            }
            // The support fragment is preferred, and the native fragment is used only when the
            // support fragment is null.
            Fragment fragment = fragmentHost.supportFragment;
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                fragmentHost.nativeFragment.startActivityForResult(intent, requestCode);
            }
            appCall.setPending();
        } else {
            Intent intent;
            if (!DialogErrorUtil.isObjectCrashing(appCall)) {
                try {
                    intent = appCall.requestIntent;
                } catch (Throwable e) {
                    DialogErrorUtil.handleThrowable(e, appCall);
                    intent = null;
                }
            } else {
                intent = null;
            }

            int requestCode;
            if (!DialogErrorUtil.isObjectCrashing(appCall)) {
                try {
                    requestCode = appCall.requestCode;
                } catch (Throwable e) {
                    DialogErrorUtil.handleThrowable(e, appCall);
                    requestCode = 0;
                }
            } else {
                requestCode = 0;
            }
            activity.startActivityForResult(intent, requestCode);
            appCall.setPending();
        }
    }

    public abstract class AppCallHandler {
        public abstract boolean canShow(CONTENT content, boolean isBestEffort);

        public abstract AppCall createAppCall(CONTENT content);
    }
}
