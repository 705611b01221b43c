// Stand-in for the QQ connect SDK's IRequestListener: the outcome of a QQ Graph API request.
package tencent;

import http.RequestUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Told once how a {@link TencentApi#request} ended: the response, or the one failure that stopped
 * it.
 */
public interface QqRequestListener {

    void onComplete(JSONObject response);

    void onIoException(IOException e);

    void onMalformedUrlException(MalformedURLException e);

    void onJsonException(JSONException e);

    void onConnectTimeoutException(ConnectTimeoutException e);

    void onSocketTimeoutException(SocketTimeoutException e);

    void onNetworkException(RequestUtil.NetworkException e);

    void onStatusException(RequestUtil.StatusException e);

    void onUnknownException(Exception e);
}
