package com.personal.baseutils.model;

public class RegisterPic {
    public String url;//图片地址
    public String createdTime;//创建时间
    public Integer activityRegisterId;
    public Integer activityRegisterPicId;

    public String getUrl() {
        if (url != null && !url.startsWith("http"))
            return "http://" + url;
        return url;
    }

}
