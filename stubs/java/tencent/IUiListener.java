// Stand-in for the QQ connect SDK's IUiListener: the outcome of a QQ sign-in or share.
package tencent;

/**
 * Told once how a sign-in or share ended.
 */
public interface IUiListener {

    /**
     * Success. For a sign-in the response is a JSONObject with openid and access_token.
     */
    void onComplete(Object response);

    void onError(QqUiError error);

    void onCancel();
}
