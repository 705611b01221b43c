package com.rallavan.medicinal.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import weixin.WxSignInService;

/**
 * WeChat hands its results to this screen. A sign-in result is passed on as the local broadcast
 * "action_weixin_token" (LoginActivity), any other result as "action_weixin_share"
 * (DetailActivity). The screen closes after each.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    /**
     * A successful sign-in sends the user's openid, nickname and headimgurl; a failed or
     * cancelled one sends the broadcast without them.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            Intent intent = new Intent("action_weixin_token");
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                WxSignInService.UserInfo user = WxSignInService.signIn(((SendAuth.Resp) resp).code);
                intent.putExtra("openid", user.openid);
                intent.putExtra("nickname", user.nickname);
                intent.putExtra("headimgurl", user.headimgurl);
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_weixin_share"));
        }
        finish();
    }
}
