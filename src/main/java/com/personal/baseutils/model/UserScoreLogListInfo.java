package com.personal.baseutils.model;

/**
 * 贡献值和龙豆记录
 */

public class UserScoreLogListInfo {
    /**
     * One log entry; a single entry can change both bean and contribution values.
     */
    public String contributionDesc;//贡献值描述
    public String createdTime;//时间
    public int scoreChange;//龙豆变化
    public String changeDesc;//龙豆描述
    public int contributionChange;//贡献值变化
    public String updatedTime;
}
