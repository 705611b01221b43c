/*
 * Builds a Retrofit instance for one base URL and hands out service implementations from it. A
 * caller sets the base URL, an interceptor, the logging flag and a timeout on
 * RetrofitClientBuilder, then calls build(). build() wires an OkHttp client into Retrofit with
 * those settings. The built RetrofitClient keeps only that Retrofit and exposes nothing but
 * create().
 */
package app.net;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the app's server: Gson converter, RxJava 1 call adapter.
 */
public class RetrofitClient {
    private final Retrofit retrofit;

    private RetrofitClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Each call asks the shared Retrofit for a proxy of the given interface, so every service
     * shares one OkHttp client, its timeouts and its interceptors.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static class RetrofitClientBuilder {
        private String baseUrl;
        private Interceptor interceptor;
        private boolean logging;
        /**
         * Stays 0 unless setTimeout is called, and OkHttp treats 0 as no timeout at all.
         */
        private long timeout;

        public RetrofitClientBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public RetrofitClientBuilder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public RetrofitClientBuilder setLogging(boolean logging) {
            this.logging = logging;
            return this;
        }

        /**
         * Connect, read and write timeout, in seconds.
         */
        public RetrofitClientBuilder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public RetrofitClient build() {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .addInterceptor(interceptor);
            // Application interceptors run in the order added, so this log line shows the request
            // after the caller's interceptor has handled it.
            if (logging) {
                client.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Log.d("RetrofitClient", request.method() + " " + request.url());
                        return chain.proceed(request);
                    }
                });
            }
            // Retrofit rejects a null base URL, so setBaseUrl must come before build(), and a base
            // URL with a path must end in "/".
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return new RetrofitClient(retrofit);
        }
    }
}
