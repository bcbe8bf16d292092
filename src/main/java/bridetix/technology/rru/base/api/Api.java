package bridetix.technology.rru.base.api;

import bridetix.technology.rru.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend's root and the service the job screens call, on RECDTSApi's client.
 */
public class Api {
    /**
     * The server's root, ending in "/": a build setting (BuildConfig.HOST_ENDPOINT).
     */
    public static final String HOST_ENDPOINT = BuildConfig.HOST_ENDPOINT;

    private static RectsMCOService rectsMCOService = new Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(RECDTSApi.okHttpClient)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RectsMCOService.class);

    private Api() {
    }

    public static RectsMCOService getRectsMCOService() {
        return rectsMCOService;
    }

    /**
     * The same service under another name.
     */
    public static RectsMCOService getRectsEA() {
        return rectsMCOService;
    }

    public static String baseUrl() {
        return HOST_ENDPOINT + "api/";
    }
}
