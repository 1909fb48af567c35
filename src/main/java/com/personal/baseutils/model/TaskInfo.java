package com.personal.baseutils.model;

/**
 * Task shown to the user; mediaType and taskLinkType use the codes noted beside them.
 */
public class TaskInfo {
    public int taskId;
    public String taskDesc;
    public int mediaType;//0文字，1图片
    public String mediaUrl;//媒体地址
    public int taskLinkType;//0无跳转、1外部跳转、2内部跳转
    public String taskLinkUrl;//跳转地址
    public String contentIds;//贡献值型任务 打开以后也可以没有
}
