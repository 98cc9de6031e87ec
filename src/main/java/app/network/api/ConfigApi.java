/*
 * Declares Retrofit calls that each post a request bean and return an RxJava Observable of the
 * decoded reply; the request goes out only once the Observable is subscribed. A relative @Url is
 * resolved against the Retrofit base URL, and an absolute one replaces it.
 */
package app.network.api;

import com.github.dranorix.repository.beans.ResponseResult;
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage;
import com.mx.evnelia.pro.repository.beans.BodyAdServerConfig;
import com.mx.evnelia.pro.repository.beans.BodyServerConfig;
import com.mx.evnelia.pro.repository.beans.ResponseAppInfoBean;
import com.mx.evnelia.pro.repository.beans.ResponseConfigBean;
import com.mx.evnelia.pro.statistics.repository.beans.SenseStatus;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Every call here is a JSON POST to the URL passed at the call site. Retrofit needs a call adapter
 * for Observable on the instance that builds this interface.
 */
public interface ConfigApi {
    @POST
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<ResponseResult<Map<String, SenseStatus>>> getSenseStatus(
            @Url String url, @Body BodyServerConfig body);

    /**
     * Wrapped in the ResponseResult of the beans package, not the imported one. getConfig shares
     * this wrapper, so the two result types must not be swapped.
     */
    @POST
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<com.mx.evnelia.pro.repository.beans.ResponseResult<ResponseAppInfoBean>> getAppInfo(@Url String url, @Body BodyServerConfig body);

    /**
     * The no-cache header asks caches on the way not to answer from a stored copy. Only this call
     * takes a BodyAdServerConfig.
     */
    @POST
    @Headers({"Content-Type:application/json;charset=UTF-8","cache-control:no-cache"})
    Observable<ResponseResult<PlatformMessage>> getPlatformMessage(@Url String url, @Body BodyAdServerConfig body);

    @POST
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<com.mx.evnelia.pro.repository.beans.ResponseResult<ResponseConfigBean>> getConfig(@Url String url, @Body BodyServerConfig body);
}
