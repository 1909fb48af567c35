package com.personal.baseutils.model;

/** Score log entry (see UserScoreLogListInfo) as the score screens show it. */
public class MyScoreInfo extends UserScoreLogListInfo {
    public String memo;
    public String photoUrl;
    public String timeCreate;
}
