/*
 * Declares the app's server calls for Retrofit, which generates the implementation: each method
 * sends its map as form fields and returns an RxJava 1 Observable of HttpResult wrapping that
 * endpoint's entity type. A request goes out only when the Observable is subscribed, and every new
 * subscription sends it again. Retrofit turns each map value into field text and throws before
 * sending if the map or any of its values is null; callers choose the keys each path expects.
 * Several paths share one entity type, so a single response handler can serve more than one call.
 */
package api;

import com.rallavan.medicinal.entity.AvatarEntity;
import com.rallavan.medicinal.entity.ClassifyListEntity;
import com.rallavan.medicinal.entity.CollectionEntity;
import com.rallavan.medicinal.entity.DetailEntity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.LaYeDetailEntity;
import com.rallavan.medicinal.entity.LaYeList2Entity;
import com.rallavan.medicinal.entity.LaYeListNewEntity;
import com.rallavan.medicinal.entity.LoginEntity;
import com.rallavan.medicinal.entity.MainNoticeEntity;
import com.rallavan.medicinal.entity.MedicineListEntity;
import com.rallavan.medicinal.entity.NewsDetailEntity;
import com.rallavan.medicinal.entity.NewsInfoEntity;
import com.rallavan.medicinal.entity.RecognitionEntity;
import com.rallavan.medicinal.entity.RegisterEntity;
import com.rallavan.medicinal.entity.SearchEntity;
import com.rallavan.medicinal.entity.ShareEntity;
import com.rallavan.medicinal.entity.ThreeDList2Entity;
import com.rallavan.medicinal.entity.ThreeDNewEntity;
import com.rallavan.medicinal.entity.ThreeLoginEntity;
import com.rallavan.medicinal.entity.ThreedDetailEntity;
import com.rallavan.medicinal.entity.UserEditInfoEntity;
import com.rallavan.medicinal.entity.UserInfoEntity;
import com.rallavan.medicinal.entity.VoiceEntity;
import com.rallavan.medicinal.entity.ZhongYaoDetailEntity;
import com.rallavan.medicinal.entity.ZhongYaoList2Entity;
import com.rallavan.medicinal.entity.ZhongYaoListNewEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The server's API. Every call is a form POST of the caller's map; the path is the method name,
 * relative to the base address "…/chm/".
 */
public interface ApiService {
    // Account: login, SMS codes, registration, password, profile.
    @FormUrlEncoded
    @POST("login")
    Observable<HttpResult<LoginEntity>> login(@FieldMap Map<String, Object> map);

    /**
     * Payload typed as Object: callers get the HttpResult around it but no mapped entity; the same
     * applies to every Object-typed call below.
     */
    @FormUrlEncoded
    @POST("getVerifyCode")
    Observable<HttpResult<Object>> getVerifyCode(@FieldMap Map<String, Object> map);

    /**
     * Same LoginEntity payload as login, so one success handler can take either response.
     */
    @FormUrlEncoded
    @POST("loginBySmsCode")
    Observable<HttpResult<LoginEntity>> loginBySmsCode(@FieldMap Map<String, Object> map);

    /**
     * Uses its own ThreeLoginEntity payload, not the LoginEntity of the two calls above.
     */
    @FormUrlEncoded
    @POST("thirdPartyLogin")
    Observable<HttpResult<ThreeLoginEntity>> thirdPartyLogin(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getSmsCode")
    Observable<HttpResult<Object>> getSmsCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("register")
    Observable<HttpResult<RegisterEntity>> register(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("sendResetCode")
    Observable<HttpResult<Object>> sendResetCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("resetPassword")
    Observable<HttpResult<Object>> resetPassword(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getUserInfo")
    Observable<HttpResult<UserInfoEntity>> getUserInfo(@FieldMap Map<String, Object> map);

    /**
     * editUserInfo and setPhone both map to UserEditInfoEntity.
     */
    @FormUrlEncoded
    @POST("editUserInfo")
    Observable<HttpResult<UserEditInfoEntity>> editUserInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("updateAvatar")
    Observable<HttpResult<AvatarEntity>> updateAvatar(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("changePassword")
    Observable<HttpResult<Object>> changePassword(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("sendSmsCode")
    Observable<HttpResult<Object>> sendSmsCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("setPhone")
    Observable<HttpResult<UserEditInfoEntity>> setPhone(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("sendSms")
    Observable<HttpResult<Object>> sendSms(@FieldMap Map<String, Object> map);

    /**
     * unsubscribe also maps its payload to LoginEntity.
     */
    @FormUrlEncoded
    @POST("unsubscribe")
    Observable<HttpResult<LoginEntity>> unsubscribe(@FieldMap Map<String, Object> map);

    // Home: news and notice.
    @FormUrlEncoded
    @POST("getNewsInfo")
    Observable<HttpResult<NewsInfoEntity>> getNewsInfo(@FieldMap Map<String, Object> map);

    /**
     * The notice and the news detail each have their own entity type, apart from NewsInfoEntity.
     */
    @FormUrlEncoded
    @POST("getMainNotice")
    Observable<HttpResult<MainNoticeEntity>> getMainNotice(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getNewsDetail")
    Observable<HttpResult<NewsDetailEntity>> getNewsDetail(@FieldMap Map<String, Object> map);

    // Catalogues, paged by pageNumber (8 rows a page).
    @FormUrlEncoded
    @POST("getClassifyList")
    Observable<HttpResult<ClassifyListEntity>> getClassifyList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getMedicineList")
    Observable<HttpResult<MedicineListEntity>> getMedicineList(@FieldMap Map<String, Object> map);

    /**
     * getLaYeList and searchLaYe share LaYeListNewEntity, so one list binding can show either
     * result.
     */
    @FormUrlEncoded
    @POST("getLaYeList")
    Observable<HttpResult<LaYeListNewEntity>> getLaYeList(@FieldMap Map<String, Object> map);

    /**
     * getZhongYaoList and searchZhongYao share ZhongYaoListNewEntity.
     */
    @FormUrlEncoded
    @POST("getZhongYaoList")
    Observable<HttpResult<ZhongYaoListNewEntity>> getZhongYaoList(@FieldMap Map<String, Object> map);

    /**
     * getThreeDList and searchThreeD share ThreeDNewEntity.
     */
    @FormUrlEncoded
    @POST("getThreeDList")
    Observable<HttpResult<ThreeDNewEntity>> getThreeDList(@FieldMap Map<String, Object> map);

    /**
     * The herbarium, specimen and ThreeD second-list calls map to the List2 entity types, not the
     * NewEntity types used by the three calls above.
     */
    @FormUrlEncoded
    @POST("getHerbariumList")
    Observable<HttpResult<LaYeList2Entity>> getHerbariumList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getSpecimenList")
    Observable<HttpResult<ZhongYaoList2Entity>> getSpecimenList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getThreeDSecondList")
    Observable<HttpResult<ThreeDList2Entity>> getThreeDSecondList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getCollectList")
    Observable<HttpResult<CollectionEntity>> getCollectList(@FieldMap Map<String, Object> map);

    // Details.
    @FormUrlEncoded
    @POST("getDetail")
    Observable<HttpResult<DetailEntity>> getDetail(@FieldMap Map<String, Object> map);

    /**
     * getDetail, this call and the next three all return DetailEntity, so their responses parse
     * the same way and only the path differs.
     */
    @FormUrlEncoded
    @POST("getClassifyDetail")
    Observable<HttpResult<DetailEntity>> getClassifyDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("chminfoDetail")
    Observable<HttpResult<DetailEntity>> chminfoDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getChmDetail")
    Observable<HttpResult<DetailEntity>> getChmDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getMedicineDetail")
    Observable<HttpResult<DetailEntity>> getMedicineDetail(@FieldMap Map<String, Object> map);

    /**
     * Herbarium, specimen and ThreeD details each map to their own entity type, unlike the shared
     * DetailEntity calls above.
     */
    @FormUrlEncoded
    @POST("getHerbariumDetail")
    Observable<HttpResult<LaYeDetailEntity>> getHerbariumDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getSpecimenDetail")
    Observable<HttpResult<ZhongYaoDetailEntity>> getSpecimenDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getThreeDDetail")
    Observable<HttpResult<ThreedDetailEntity>> getThreeDDetail(@FieldMap Map<String, Object> map);

    // Search by keyword (chmkey).
    @FormUrlEncoded
    @POST("search")
    Observable<HttpResult<SearchEntity>> search(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("searchLaYe")
    Observable<HttpResult<LaYeListNewEntity>> searchLaYe(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("searchZhongYao")
    Observable<HttpResult<ZhongYaoListNewEntity>> searchZhongYao(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("searchThreeD")
    Observable<HttpResult<ThreeDNewEntity>> searchThreeD(@FieldMap Map<String, Object> map);

    /**
     * Answers with VoiceEntity, not the SearchEntity of search.
     */
    @FormUrlEncoded
    @POST("searchChmList")
    Observable<HttpResult<VoiceEntity>> searchChmList(@FieldMap Map<String, Object> map);

    // Photo recognition and collections.
    @FormUrlEncoded
    @POST("recognize")
    Observable<HttpResult<RecognitionEntity>> recognize(@FieldMap Map<String, Object> map);

    /**
     * Only collectShare returns a typed payload, ShareEntity; removeCollect and cancelCollect
     * carry Object.
     */
    @FormUrlEncoded
    @POST("collectShare")
    Observable<HttpResult<ShareEntity>> collectShare(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("removeCollect")
    Observable<HttpResult<Object>> removeCollect(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("cancelCollect")
    Observable<HttpResult<Object>> cancelCollect(@FieldMap Map<String, Object> map);
}
