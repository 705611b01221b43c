/*
 * Sends WeChat login and webpage-share requests through the WeChat open SDK, creating an IWXAPI on
 * each call. Both share methods build the same message: the link, title and description, plus a
 * 150x150 thumbnail scaled from the default image and PNG-encoded by bitmapToBytes. They differ
 * only in the scene, which is a chat session or the timeline. Each request is tagged with a
 * transaction id from buildTransaction, and sendReq returns no share result to these methods.
 */
package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rallavan.medicinal.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WechatShare {

    private static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress, when the pixels are already encoded into the stream.
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String buildTransaction(final String type) {
        // The id is the type followed by the millisecond clock, e.g. "webpage" plus the current
        // millis; a null type gives the clock alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 微信登录
     */
    public static void loginWechat(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests the user-profile scope, and state is echoed back in the auth
        // response so it can be matched.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_jgticket_login";
        api.sendReq(req);
    }

    /**
     * 微信分享网页给好友
     */
    public static void shareWebpageToSession(Context context, String webpageUrl, String title, String content) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;

        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.default_image);
        // Scaled with filtering to a fixed 150x150, so the default image's aspect ratio is not
        // kept.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        // The full-size decode is recycled once the scaled copy exists, because only the copy is
        // encoded.
        thumb.recycle();
        msg.thumbData = bitmapToBytes(thumbBmp, true);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends to a chat; this is the only line that differs from
        // shareWebpageToTimeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // 调用api接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * 微信分享网页给朋友圈
     */
    public static void shareWebpageToTimeline(Context context, String webpageUrl, String title, String content) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;

        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.default_image);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = bitmapToBytes(thumbBmp, true);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneTimeline posts to the timeline; everything else matches shareWebpageToSession.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        // 调用api接口，发送数据到微信
        api.sendReq(req);
    }
}
