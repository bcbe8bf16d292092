package bridetix.technology.rru.base.api;

import bridetix.technology.rru.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend's root and the service the job screens call, built like RECDTSApi's services.
 */
public class Api {
    /**
     * The server's root, ending in "/": a build setting (BuildConfig.HOST_ENDPOINT).
     */
    public static final String HOST_ENDPOINT = BuildConfig.HOST_ENDPOINT;

    /**
     * Same settings as RECDTSApi's client: 60 s to connect, 5 min to read or write.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(5 * 60 * 1000, TimeUnit.MILLISECONDS)
            .writeTimeout(5 * 60 * 1000, TimeUnit.MILLISECONDS)
            .eventListenerFactory(HttpEventListener.FACTORY)
            .build();

    private static RectsMCOervice rectsMCOervice = new Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(okHttpClient)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RectsMCOervice.class);

    private Api() {
    }

    public static RectsMCOervice getRectsMCOervice() {
        return rectsMCOervice;
    }

    /**
     * The same service under another name.
     */
    public static RectsMCOervice getRectsEA() {
        return rectsMCOervice;
    }

    public static String baseUrl() {
        return HOST_ENDPOINT + "api/";
    }
}
