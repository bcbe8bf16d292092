/*
 * Stand-in for Stetho's OkHttp interceptor. Stetho bridges an app's network traffic to a desktop
 * browser's developer tools, which this build has no use for: this passes each request on as it is.
 */
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
