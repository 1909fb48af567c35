package com.personal.baseutils.model;

/** The WeChat API's answer: the token and openid of an auth code, and the user's profile. */
public class WechatRepo {
    public String access_token;
    public String openid;
    public String nickname;
    public String headimgurl;
    public int sex;
}
