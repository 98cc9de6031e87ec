/*
 * Declares four Retrofit calls for ringtone and category lists. Each posts its query bean as the
 * JSON body to a URL the caller supplies, resolved against the base URL when relative. Each
 * returns an RxJava Observable that sends the request when subscribed and emits the decoded reply.
 */
package app.network.api;

import com.mx.evnelia.pro.repository.beans.BodyGetCategoryRing;
import com.mx.evnelia.pro.repository.beans.BodyGetLogicCate;
import com.mx.evnelia.pro.repository.beans.BodyGetMainRing;
import com.mx.evnelia.pro.repository.beans.BodyGetRingByTemplate;
import com.mx.evnelia.pro.repository.beans.ResponseCategoryRing;
import com.mx.evnelia.pro.repository.beans.ResponseLogicCate;
import com.mx.evnelia.pro.repository.beans.ResponseMainRing;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RingtoneApi {

    @POST
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<ResponseMainRing> getMainRings(@Url String url, @Body BodyGetMainRing bodyGetMainRing);

    /**
     * Returns the same ResponseMainRing type as getMainRings, so both lists go through one
     * response model.
     */
    @POST
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<ResponseMainRing> getRingsByTemplate(@Url String url,
                                      @Body BodyGetRingByTemplate bodyGetCategoryRing);

    @POST
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<ResponseCategoryRing> getCategoryRings(@Url String url, @Body BodyGetCategoryRing bodyGetCategoryRing);



    @POST
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<ResponseLogicCate> getLogicCategories(@Url String url,
                                                            @Body BodyGetLogicCate bodyGetCategoryRing);
}
