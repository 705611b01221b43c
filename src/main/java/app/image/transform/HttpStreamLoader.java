package app.image.transform;

import android.content.Context;

import d4.OkHttpClient;
import n.GenericLoaderFactory;
import n.GlideUrl;
import n.ModelLoader;
import n.ModelLoaderFactory;
import h.DataFetcher;

import java.io.InputStream;

/**
 * Every fetcher shares the one client passed in, and width and height are ignored.
 */
public class HttpStreamLoader implements ModelLoader<GlideUrl, InputStream> {
    private final OkHttpClient client;

    public HttpStreamLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new HttpStreamFetcher(client, model);
    }

    /**
     * Hands the same client to every loader it builds. teardown() releases nothing, so the
     * client's lifetime stays with its owner.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private OkHttpClient client;

        public Factory(OkHttpClient client) {
            this.client = client;
        }


        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new HttpStreamLoader(client);
        }

        @Override
        public void teardown() {
        }
    }
}
