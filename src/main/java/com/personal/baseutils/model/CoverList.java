/*
 * Describes one picture item in a cover picture list. The Type_ constants tell which layout the
 * item uses.
 */
package com.personal.baseutils.model;

public class CoverList {

    public static final int Type_Title = 0;//原始的图片
    public static final int Type_Add = 1;//添加类型 item
    public static final int Type_UserPic = 2;//选择的图片item
    public static final int Type_DefPic = 3;//默认图片 item
    public static final int Type_EmptyPic = 4;//添加的时候需要的空图片 item

    public String picUrl;//图片地址
    public String createdTime;//创建时间
    /**
     * Holds one of the Type_ constants, or null when the object is built with the no-argument or
     * picUrl-only constructor.
     */
    public Integer type;//布局类型
    public Integer historyTitlePicId;

    public CoverList() {
    }

    public CoverList(int type, String picUrl) {
        this.type = type;
        this.picUrl = picUrl;
    }

    public CoverList(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        if (picUrl != null && !picUrl.startsWith("http"))
            return "http://" + picUrl;
        return picUrl;
    }

}
