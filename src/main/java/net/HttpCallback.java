package net;

import android.content.Context;
import android.widget.Toast;

/**
 * Receives the outcome of one request made with {@link RequestHelper#request}. Every answer,
 * whatever its code, goes to {@link #onSuccess}; callers check the code themselves.
 */
public abstract class HttpCallback<T> {
    private final Context context;

    public HttpCallback(Context context) {
        this.context = context;
    }

    /** The server's answer. By default it goes to {@link #onResult}. */
    public void onSuccess(String tag, T result) {
        onResult(tag, result);
    }

    public void onResult(String tag, T result) {
    }

    /** The request failed (no connection, timeout, unreadable answer): tells the user. */
    public void onError(Throwable e) {
        Toast.makeText(context, "网络连接失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    /** The request ended after its answer. Callers also override it as onComplete or onStart. */
    public void onFinish() {
        onComplete();
    }

    public void onComplete() {
        onStart();
    }

    public void onStart() {
    }
}
