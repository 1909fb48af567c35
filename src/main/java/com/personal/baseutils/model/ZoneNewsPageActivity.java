/*
 * Holds a limit number and an activity items string as public fields.
 */
package com.personal.baseutils.model;

public class ZoneNewsPageActivity {

    public String limitNum;
    public String activityItemsStr;

}
