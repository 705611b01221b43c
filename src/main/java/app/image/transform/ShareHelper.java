/*
 * Wraps QQ login and sharing through a TencentApi created on each call. Login runs only when the
 * context is a LoginActivity, and both share methods run only when it is a DetailActivity; in
 * every other case they do nothing and the listener is never called. Shares send a bundle holding
 * the title, summary, target link, the app icon under serverUrl() and the app name, and results go
 * to the given IUiListener.
 */
package app.image.transform;

import com.rallavan.medicinal.application.MyApplication;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import tencent.IUiListener;
import com.rallavan.medicinal.activity.DetailActivity;
import com.rallavan.medicinal.activity.login.LoginActivity;
import com.rallavan.medicinal.R;
import tencent.TencentApi;

/**
 * QQ登录与分享
 */

public class ShareHelper {

    /**
     * Computed once from external storage, when the class is first loaded.
     */
    private static final String cacheDir = Environment.getExternalStorageDirectory().getPath() + "/CM/";

    /**
     * qq登录，通过腾讯授权登录
     */
    public static void loginQq(Context context, IUiListener listener) {
        TencentApi tencentApi = TencentApi.create("YOUR_QQ_APP_ID", context);
        // login needs the activity itself, hence the instanceof check and cast.
        if (context instanceof LoginActivity)
            tencentApi.login((LoginActivity) context, "all", listener);
    }

    /**
     * qq分享网页
     */
    public static void shareToQqWebpage(Context context, String title, String summary, String targetUrl, String imageFilePath, IUiListener listener) {
        TencentApi tencentApi = TencentApi.create("YOUR_QQ_APP_ID", context);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);//必填
        params.putString("summary", summary);//选填
        params.putString("targetUrl", targetUrl);//必填
        // The preview image is the app icon under serverUrl(), not a local file.
        params.putString("imageUrl", MyApplication.serverUrl() + "uploadFiles/chm3dinfo/chmappview/appico.png");
        params.putString("appName", context.getResources().getString(R.string.app_name));
        if (context instanceof DetailActivity)
            tencentApi.shareToQQ((DetailActivity) context, params, listener);
    }

    /**
     * qq分享到QQ空间
     *
     * @param context    接入方上下文
     * @param title      标题
     * @param summary    摘要
     * @param targetUrl  点击跳转的链接
     * @param pathOrLink 未使用
     */
    public static void shareToQzone(Context context, String title, String summary, String targetUrl, String pathOrLink, IUiListener listener) {
        Bundle bundle = new Bundle();
        TencentApi tencentApi = TencentApi.create("YOUR_QQ_APP_ID", context);

        // cflag is set to 1, and the bundle then goes through the same shareToQQ call that the
        // webpage share uses.
        bundle.putInt("cflag", 1);
        // 标题
        bundle.putString("title", title);
        // 摘要
        bundle.putString("summary", summary);
        // 点击跳转的链接
        bundle.putString("targetUrl", targetUrl);
        // 图片地址
        bundle.putString("imageUrl", MyApplication.serverUrl() + "uploadFiles/chm3dinfo/chmappview/appico.png");
        // 应用名称
        bundle.putString("appName", context.getResources().getString(R.string.app_name));

        if (context instanceof DetailActivity) {
            tencentApi.shareToQQ((DetailActivity) context, bundle, listener);
        }

    }

}
