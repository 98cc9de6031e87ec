/*
 * Handles the reply to an app-info request on behalf of ServerConfigManager. On success it stamps
 * the fetch time in preferences, calls fetchAppInfo with true, fetches the sense config, stores
 * the app info, merges the trigger rules and refreshes the buyer state, in that order. On error it
 * prints the stack trace and calls fetchAppInfo with true.
 */
package app.config;

import android.content.Context;

import com.mx.evnelia.pro.repository.beans.ResponseAppInfo;
import com.mx.evnelia.pro.repository.beans.ResponseAppInfoBean;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class AppInfoObserver implements Observer<Object> {

    public final ServerConfigManager manager;

    public final Context context;

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onError(@NonNull Throwable e) {
        e.printStackTrace();
        ServerConfigManager.fetchAppInfo(manager, context, true);
    }

    @Override
    public void onNext(@NonNull Object o) {
        // Any other value type throws ClassCastException here, before the timestamp is written or
        // anything is saved.
        ResponseAppInfoBean responseAppInfoBean = (ResponseAppInfoBean) o;
        PrefsManager.getInstance().putLong("key_get_app_info_millis", System.currentTimeMillis());
        ServerConfigManager.fetchAppInfo(manager, context, true);
        manager.fetchSenseConfig();
        ServerConfigManager.saveAppInfo(manager, (ResponseAppInfo) responseAppInfoBean.getAppInfo().data);
        ServerConfigManager.mergeAdRules(manager, responseAppInfoBean.getTriggerRule());
        SubscribeHelper.updateBuyUserState();
    }

    @Override
    public void onComplete() {

    }

    public AppInfoObserver(ServerConfigManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }
}
