package com.personal.baseutils.model;

/** Latest app version; an update is optional only when forceUpdate is "0". */
public class AppVersionInfo {
    public int versionInt;
    public String downloadUrl, updateDesc, forceUpdate;
}
