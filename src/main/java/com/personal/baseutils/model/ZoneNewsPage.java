package com.personal.baseutils.model;

import android.text.TextUtils;

import cn.finalteam.okhttpfinal.RequestParams;

import java.util.List;

public class ZoneNewsPage {

    public List<ActivityItems> activityItems;

    public String createdTimeMessage;
    public List<ZoneNewsPicList> zoneNewsPicList;
    public String contents;//文本项目组成的
    public String zoneNewsId;

    public String status;

    public String picText;
    public String newsType;
    public String title;
    public String relationId;


    public String activityItemsStr;//进行管理（活动DataList）用的
    public String limitNum;

    public String userId;
    public Long createdTime;//时间戳

    public String showPicUrl;
    public String picListJsonStr;//入参在此 用管道分割

    public String getTitlePicUrl() {
        if (!TextUtils.isEmpty(showPicUrl) && !showPicUrl.startsWith("http"))
            return "http://" + showPicUrl;
        return showPicUrl;
    }

    /**
     * Reads titlePicUrl, not showPicUrl; addParas sends that same field without the prefix.
     */
    public String getPicUrl() {
        if (!TextUtils.isEmpty(titlePicUrl) && !titlePicUrl.startsWith("http"))
            return "http://" + titlePicUrl;
        return titlePicUrl;
    }

    public String titlePicUrl;

    public Integer visitorCount;
    public Integer isCollection;
    public ZoneNewsPageActivity activity;

    public static class Activity {
        public String activityId;
    }

    public void addParas(RequestParams params) {
        // zoneNewsId and picText are left out when null or empty. Every other field outside the
        // type-2 pair is always added.
        if (!TextUtils.isEmpty(zoneNewsId))
            params.addFormDataPart("zoneNewsId", zoneNewsId);
        params.addFormDataPart("status", status);
        params.addFormDataPart("newsType", newsType);
        params.addFormDataPart("title", title);
        if (!TextUtils.isEmpty(picText))
            params.addFormDataPart("picText", picText);
        params.addFormDataPart("titlePicUrl", titlePicUrl);
        params.addFormDataPart("contents", contents);
        params.addFormDataPart("userId", userId);
        if ("2".equals(newsType)) {
            params.addFormDataPart("limitNum", limitNum);
            params.addFormDataPart("activityItemsStr", activityItemsStr);
        }
        params.addFormDataPart("picListJsonStr", picListJsonStr);
    }

}
