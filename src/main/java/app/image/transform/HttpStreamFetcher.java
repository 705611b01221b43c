/*
 * Fetches an image stream for Glide over OkHttp. The loader hands each fetcher a client and a URL
 * model. loadData runs a blocking call that carries the model's headers and returns the body,
 * wrapped so its declared length is enforced. cleanup closes that stream and the body afterwards.
 * The id is the model's cache key, and cancel does nothing, so a request already sent runs to
 * completion.
 */
package app.image.transform;

import com.bumptech.glide.Priority;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class HttpStreamFetcher implements DataFetcher<InputStream> {
    private final OkHttpClient client;
    private final GlideUrl model;
    private InputStream stream;
    private ResponseBody responseBody;

    public HttpStreamFetcher(OkHttpClient client, GlideUrl model) {
        this.client = client;
        this.model = model;
    }

    @Override
    public void cleanup() {
        // Either field may still be null if loadData never ran or stopped early; the stream is
        // closed before the body.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignored
            }
        }
        if (responseBody != null)
            responseBody.close();
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        // addHeader appends rather than replaces, so a header repeated in the model is sent more
        // than once.
        Request.Builder requestBuilder = new Request.Builder().url(model.toStringUrl());
        for (Map.Entry<String, String> headerEntry : model.getHeaders().entrySet())
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        final Request request = requestBuilder.build();
        // execute() blocks the calling thread until the response headers arrive.
        final Response result = client.newCall(request).execute();
        responseBody = result.body();

        // A non-success status throws. The body already held in responseBody is then closed only by
        // cleanup().
        if (!result.isSuccessful())
            throw new IOException("Request failed with code: " + result.code());

        long contentLength = responseBody.contentLength();

        // contentLength is -1 when the server sends no length; otherwise the wrapper checks the
        // bytes read against it.
        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);

        return stream;
    }

    @Override
    public String getId() {
        return model.getCacheKey();
    }

    @Override
    public void cancel() {
    }
}
