/*
 * Declares the job screens' API: form-encoded POSTs under mco/ and rru/ paths, a JSON batch
 * report, a multipart comment upload and a streamed file download. Api builds the implementation
 * with Api.baseUrl(), HOST_ENDPOINT plus "api/", so a relative path like "mco/app/order/bid" is
 * sent to HOST_ENDPOINT followed by "api/mco/app/order/bid". Form methods take their fields as
 * maps, typically begun with App.getMetaRequestData.
 */
package bridetix.technology.rru.base.api;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Every call returns Response, so HTTP error statuses arrive as values; only transport failures
 * reach onError.
 */
public interface RectsMCOService {

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    @FormUrlEncoded
    @POST("mco/da/health/update")
    Observable<Response<JsonObject>> updateHealth(@FieldMap Map<String, Object> params);

    /**
     * String values here; AppDAService declares this path with Object values.
     */
    @FormUrlEncoded
    @POST("mco/da/health/detail")
    Observable<Response<JsonObject>> HealthDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mco/accounts/login")
    Observable<Response<JsonObject>> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mco/app/user/register")
    Observable<Response<JsonObject>> register(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mco/fcm_token")
    Observable<Response<JsonObject>> updateFCMToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mco/common/test/flag")
    Observable<Response<JsonObject>> QRCodeTest(@FieldMap Map<String, String> params);

    /**
     * Posts to an rru/ path, not the mco/ paths the other calls use.
     */
    @FormUrlEncoded
    @POST("rru/app/dashboard")
    Observable<Response<JsonObject>> toggleDuty(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mco/app/order/bid")
    Observable<Response<JsonObject>> acceptCase(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mco/app/order/details")
    Observable<Response<JsonObject>> orderDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mco/app/order/available")
    Observable<Response<JsonObject>> availableCases(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mco/app/order/update")
    Observable<Response<JsonObject>> updateCaseStatus(@FieldMap Map<String, String> params);

    /**
     * Object values are sent as their string form; a null key or value fails the request before it
     * is sent.
     */
    @FormUrlEncoded
    @POST("mco/app/device/monitor")
    Observable<Response<JsonObject>> DeviceReport(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("mco/app/order/getComments")
    Observable<Response<JsonObject>> getComments(@FieldMap Map<String, String> params);

    /**
     * Sends a JSON body instead of form fields; the caller must supply an already-serialised
     * RequestBody.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("mco/app/device/batch/monitor")
    Observable<Response<JsonObject>> DeviceBatchReport(@Body RequestBody body);

    //上传媒体文件
    @POST("mco/app/order/comment")
    @Multipart
    Observable<Response<JsonObject>> uploadComment(@PartMap Map<String, RequestBody> requestBodyMap, @Part MultipartBody.Part[] parts);


    /**
     * Same path as AppDAService.accountHealthDetail, with String values.
     */
    @FormUrlEncoded
    @POST("mco/app/driver/health/detail")
    Observable<Response<JsonObject>> accountHealthDetail(@FieldMap Map<String, String> params);

    /**
     * Same path as AppDAService.updatePassword, with String values.
     */
    @FormUrlEncoded
    @POST("mco/da/account/update/password")
    Observable<Response<JsonObject>> updatePassword(@FieldMap Map<String, String> params);
}
