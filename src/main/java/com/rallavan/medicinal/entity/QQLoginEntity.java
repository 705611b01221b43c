package com.rallavan.medicinal.entity;

/**
 * The QQ login result, parsed with fastjson: the access token and the user's openid.
 */
public class QQLoginEntity {
    private String access_token;
    private String openid;

    public QQLoginEntity() {
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
