// Stand-in for WeChat's sign-in service (the OAuth code exchange and user-info calls): answers locally with a made-up WeChat user.
package weixin;

import com.rallavan.medicinal.application.MyApplication;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Turns the code of a WeChat authorisation into the user's openid, nickname and avatar address,
 * at once and without the network.
 */
public class WxSignInService {

    /**
     * The signed-in WeChat user.
     */
    public static class UserInfo {
        public final String openid;
        public final String nickname;
        public final String headimgurl;

        UserInfo(String openid, String nickname, String headimgurl) {
            this.openid = openid;
            this.nickname = nickname;
            this.headimgurl = headimgurl;
        }
    }

    /**
     * The openid is derived from the code (the same code gives the same openid), the nickname is
     * "微信用户" and the avatar is an image on the app's server.
     */
    public static UserInfo signIn(String code) {
        String openid = "o" + UUID.nameUUIDFromBytes(("wx:" + code).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        return new UserInfo(openid, "微信用户", MyApplication.serverUrl() + "uploadFiles/avatar/wx.png");
    }
}
