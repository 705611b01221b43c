package net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The app's OkHttp interceptor. No caller says what it adds, so it passes each request on as it is.
 */
public class AppInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
