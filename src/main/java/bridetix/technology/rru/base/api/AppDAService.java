/*
 * Declares form-encoded POST calls to driver-account endpoints, each returning an Observable of
 * the raw Response, which NetTransformer can turn into a bean. Retrofit writes each map entry as a
 * form field, so a map from App.getMetaRequestData adds officer_id and officer_password.
 */
package bridetix.technology.rru.base.api;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The driver-account service RECDTSApi creates. Like RectsMCOService, every call returns Response,
 * so HTTP error statuses arrive as values.
 */
public interface AppDAService {

    @FormUrlEncoded
    @POST("mco/accounts/login")
    Observable<Response<JsonObject>> login(@FieldMap Map<String, String> params);

    /**
     * Values are typed Object, so non-string values are sent in their string form; RectsMCOService
     * declares the same path with String values.
     */
    @FormUrlEncoded
    @POST("mco/da/health/detail")
    Observable<Response<JsonObject>> HealthDetail(@FieldMap Map<String, Object> params);

    /**
     * Same path as RectsMCOService.accountHealthDetail, but with Object values.
     */
    @FormUrlEncoded
    @POST("mco/app/driver/health/detail")
    Observable<Response<JsonObject>> accountHealthDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("mco/da/account/update/password")
    Observable<Response<JsonObject>> updatePassword(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("mco/da/dependent/list")
    Observable<Response<JsonObject>> dependentList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("mco/da/dependent/register")
    Observable<Response<JsonObject>> dependentRegister(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("mco/da/health/qrcode")
    Observable<Response<JsonObject>> HealthQRCode(@FieldMap Map<String, Object> params);
}
