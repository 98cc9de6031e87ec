/*
 * Requests app info from the config service. The request body carries the app version, a stored or
 * newly created uuid, the days since first launch, the encrypted buy channel and the campaign.
 * Subscribers receive only the data part of the reply.
 */
package app.repository.appinfo;

import com.common.core.utils.GetConfigUtils;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.repository.beans.BodyServerConfig;
import com.mx.evnelia.pro.repository.beans.ResponseAppInfoBean;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import app.util4.DeviceInfo2;

import app.actions.AesCrypto;

import app.service.holder.ConfigServiceHolder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class AppInfoRepository {

    /**
     * All body values are read when this method is called, not when the Observable is subscribed,
     * so a late subscriber sends values from call time.
     */
    public final Observable<ResponseAppInfoBean> fetchAppInfo() {

        int versionCode = DeviceInfo2.getVersionCode(App.helper.getAppContext());
        String versionName = DeviceInfo2.getVersionName(App.helper.getAppContext());
        String uid = DeviceInfo2.getOrCreateUuid(App.helper.getAppContext());
        long installDay = AppConfig.getDaysSinceFirstLaunch();
        // The buy channel is AES-encrypted before it goes into the body, while the campaign is
        // sent as read.
        String installChannel = AesCrypto.encrypt(UserManager.getInstance().getBuyUserChannel());
        String camp = UserManager.getInstance().getCampaign();
        BodyServerConfig requestBody = new BodyServerConfig(509L, 2, uid, versionCode, versionName, installChannel, installDay, camp);

        // The request runs on the computation scheduler, and results arrive on the main thread, so
        // subscribers may update views directly. The answer's result is what they get.
        return ConfigServiceHolder.configService.getAppInfo(GetConfigUtils.decrypt("BE43E1F7A67B0584238AE78DEBFB61F9C3B0D8BABECAD010AD53971CAD3A63C9BF7288F224C4D82FA59E1ECC4B5157FA084432DB322629005AA0946F3C2F5717"), requestBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> result.data);
    }
}
