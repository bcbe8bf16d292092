/*
 * Static-only access point for the app's Retrofit services. The DEV build flag picks the client
 * credentials and starting tokens once, at class load. A shared OkHttpClient with long timeouts
 * backs the two cached service proxies. fetchAppHAHVDVAccessToken posts the client credentials and
 * later stores the returned token in app_token. The interceptor of clients made by
 * getAppHAHVDVAuthService reads app_token on every request. All URL helpers build on
 * Api.HOST_ENDPOINT.
 */
package bridetix.technology.rru.base.api;

import bridetix.technology.rru.BuildConfig;
import bridetix.technology.rru.base.api.bean.TokenBean;

import com.blankj.utilcode.util.ToastUtils;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RECDTSApi {
    public static boolean DEV = BuildConfig.DEV;

    public static String DEFAULT_TOKEN = "YOUR_APP_TOKEN";
    private static String DEV_CLIENT_ID = "YOUR_CLIENT_ID";
    private static String DEV_CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    public static String LIVE_TOKEN = "YOUR_APP_TOKEN";
    private static String LIVE_CLIENT_ID = "YOUR_CLIENT_ID";
    private static String LIVE_CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /**
     * These are chosen once during static initialisation, so changing DEV later does not switch
     * them.
     */
    private static String id = DEV ? DEV_CLIENT_ID : LIVE_CLIENT_ID;
    private static String secret = DEV ? DEV_CLIENT_SECRET : LIVE_CLIENT_SECRET;

    private static String app_token = DEV ? DEFAULT_TOKEN : LIVE_TOKEN;
    public static String user_token = DEV ? DEFAULT_TOKEN : LIVE_TOKEN;
    /**
     * In DEV builds user_token starts equal to DEFAULT_TOKEN, so this returns true until
     * user_token is reassigned.
     */
    public static boolean isDefaultToken() {
        return user_token.equals(DEFAULT_TOKEN);
    }

    /**
     * This must stay declared above the service fields, because static initialisers run top to
     * bottom and the builders below read this client. The connect timeout is 60*1000 ms = 60 s;
     * read and write are 5*60*1000 ms = 300 s.
     */
    static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(5 * 60 * 1000, TimeUnit.MILLISECONDS)
            .writeTimeout(5 * 60 * 1000, TimeUnit.MILLISECONDS)
            .eventListenerFactory(HttpEventListener.FACTORY)
            .build();

    private static AppDAService appDAService = new Retrofit.Builder()
            .baseUrl(base_da_Url())
            .client(okHttpClient)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AppDAService.class);

    private static AppHAHVDVService appHAHVDVService = new Retrofit.Builder()
            .baseUrl(base_ha_hv_dv_Url())
            .client(okHttpClient)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AppHAHVDVService.class);

    private RECDTSApi() {
    }

    public static AppDAService getAppDAService() {
        return appDAService;
    }

    public static AppHAHVDVService getAppHAHVDVService() {
        return appHAHVDVService;
    }

    /**
     * 获取应用服务令牌
     */
    public static void fetchAppHAHVDVAccessToken() {
        // This uses the shared client, so the token request itself carries no Authorization
        // header. It runs asynchronously, so app_token changes only when the response arrives,
        // after this method has returned. On error the toast is shown and app_token keeps its old
        // value.
        new Retrofit.Builder()
                .baseUrl(RECDTSApi.base_ha_hv_dv_Url())
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RectsAppAuthenticateService.class)
                .fetchToken(id, secret)
                .compose(new NetTransformer<>(TokenBean.class))
                .subscribe(new NetSubscriber<>(bean -> app_token = bean.access_token, e -> ToastUtils.showShort("Internal error, Retry please.")));
    }

    public static RectsAppAuthenticateService getAppHAHVDVAuthService() {
        // Each call builds a fresh client without the shared timeouts or event listener, so
        // OkHttp's defaults apply.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // app_token is read when each request is sent, not when the client is built,
                    // so a token fetched later is still used. header() replaces any existing
                    // Authorization value, while the method and body are kept.
                    return chain.proceed(request.newBuilder()
                            .header("Authorization", "Bearer " + app_token)
                            .method(request.method(), request.body())
                            .build());
                })
                .build();

        return new Retrofit.Builder()
                .baseUrl(base_ha_hv_dv_Url())
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RectsAppAuthenticateService.class);
    }

    public static String base_da_Url() {
        if(BuildConfig.DEV) {
            // Both branches give the same value, and the trailing slash meets Retrofit's rule that
            // a base URL ends in '/'.
            return Api.HOST_ENDPOINT+"api/";
        } else {
            return Api.HOST_ENDPOINT+"api/";
        }
    }

    public static String base_ha_hv_dv_Url() {
        if(BuildConfig.DEV) {
            return Api.HOST_ENDPOINT+"api/";
        } else {
            return Api.HOST_ENDPOINT+"api/";
        }
    }

    public static String base_ha_hv_dv_host_Url() {
        if(BuildConfig.DEV) {
            return Api.HOST_ENDPOINT+"api/";
        } else {
            return Api.HOST_ENDPOINT+"api/";
        }
    }

    public static String mediaUrl() {
        if(BuildConfig.DEV) {
            // Unlike the helpers above, this adds no "api/" suffix.
            return Api.HOST_ENDPOINT;
        } else {
            return Api.HOST_ENDPOINT;
        }
    }
}
