/*
 * Retrofit interface for user sign-in, where both methods form-post username and password and emit
 * the raw Response wrapping a JsonObject. loginV2 also sends a type field and uses its own path.
 */
package bridetix.technology.rru.base.api;

import com.google.gson.JsonObject;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RectsUserAuthenticateService {

    @POST("auth/users/token")
    @FormUrlEncoded
    Observable<Response<JsonObject>> login(@Field("username") String username, @Field("password") String password);

    @POST("auth/users/app/token")
    @FormUrlEncoded
    Observable<Response<JsonObject>> loginV2(@Field("username") String username, @Field("password") String password,@Field("type") String type);
}
