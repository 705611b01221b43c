// Stand-in for the QQ connect SDK's Tencent: QQ sign-in, share and Graph API requests, answered locally with a made-up QQ user.
package tencent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.rallavan.medicinal.application.MyApplication;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers every call itself, without QQ or the network. Results go straight to the listener,
 * posted to the main thread, so nothing comes back through onActivityResult.
 */
public class TencentApi {
    private final String appId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private TencentApi(String appId) {
        this.appId = appId;
    }

    public static TencentApi create(String appId, Context context) {
        return new TencentApi(appId);
    }

    /**
     * Signs the QQ user in. The listener gets {"ret":0,"openid":...,"access_token":...,
     * "expires_in":7776000}; the openid is the same on every sign-in for this app id, the access
     * token is new each time.
     */
    public void login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject response = json(
                "ret", 0,
                "openid", hex(UUID.nameUUIDFromBytes(("openid:" + appId).getBytes(StandardCharsets.UTF_8))),
                "access_token", hex(UUID.randomUUID()),
                "expires_in", 7776000);
        handler.post(() -> listener.onComplete(response));
    }

    /**
     * Shares to QQ (or Qzone); the listener gets an empty JSONObject.
     */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        handler.post(() -> listener.onComplete(new JSONObject()));
    }

    /**
     * Sends a Graph API request. The app's only request is user/get_user_info, so every request
     * is answered with the user's nickname "QQ用户" and avatar addresses on the app's server.
     */
    public void request(String url, Bundle params, String httpMethod, final QqRequestListener listener, Object state) {
        String avatar = MyApplication.serverUrl() + "uploadFiles/avatar/qq.png";
        final JSONObject response = json(
                "ret", 0,
                "msg", "",
                "nickname", "QQ用户",
                "figureurl_qq_1", avatar,
                "figureurl_qq_2", avatar,
                "figureurl_2", avatar);
        handler.post(() -> listener.onComplete(response));
    }

    /**
     * Results are delivered directly, so an activity result carries nothing for the listener.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, IUiListener listener) {
    }

    /**
     * Results are delivered directly, so sign-in data in an activity result carries nothing for
     * the listener.
     */
    public static void handleLoginData(Intent data, IUiListener listener) {
    }

    private static String hex(UUID uuid) {
        return uuid.toString().replace("-", "").toUpperCase();
    }

    private static JSONObject json(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // only thrown for a null key or a non-finite number, which are never passed
            throw new IllegalStateException(e);
        }
        return object;
    }
}
