/*
 * Retrofit interface that exchanges client credentials for a token: fetchToken form-posts id and
 * secret to auth/clients/token, resolved against the caller's base URL.
 */
package bridetix.technology.rru.base.api;

import com.google.gson.JsonObject;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 获取应用数据服务访问令牌
 */
public interface RectsAppAuthenticateService {

    @POST("auth/clients/token")
    @FormUrlEncoded
    Observable<Response<JsonObject>> fetchToken(@Field("id") String id, @Field("secret") String secret);

}
