/*
 * Plugs the OkHttp fetcher into Glide for GlideUrl models. The Factory keeps one client and builds
 * loaders that share it. Each loader returns a new HttpStreamFetcher per request and ignores width
 * and height, because the whole response is streamed.
 */
package app.image.transform;

import android.content.Context;

import okhttp3.OkHttpClient;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

public class HttpStreamLoader implements ModelLoader<GlideUrl, InputStream> {
    private final OkHttpClient client;

    public HttpStreamLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new HttpStreamFetcher(client, model);
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private OkHttpClient client;

        public Factory(OkHttpClient client) {
            this.client = client;
        }


        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new HttpStreamLoader(client);
        }

        /**
         * Nothing is released here; the Factory does not close the client it was given.
         */
        @Override
        public void teardown() {
        }
    }
}
