/*
 * Builds user-event records through two static factories. Each one fills userId from the currently
 * loaded account, sets a fixed eventType code and puts the given id into contentIds.
 */
package com.jalverio.doctors.EventMsgs;

import com.jalverio.doctors.model.AccountInfo;

public class UserEventBuryingMsg {
    /**
     * Neither factory changes appId or value, so both keep these defaults, and fromUniqueCode
     * stays null.
     */
    int appId = 4;
    String userId;
    int eventType;
    String contentIds;
    String fromUniqueCode;
    int value = 1;


    public static UserEventBuryingMsg jingPinShare(String id) {
        UserEventBuryingMsg msg = new UserEventBuryingMsg();
        msg.userId = AccountInfo.getInstance().loadAccount().userId;
        msg.eventType = 4;
        msg.contentIds = id;
        return msg;
    }

    public static UserEventBuryingMsg goodsShare(String id) {
        UserEventBuryingMsg msg = new UserEventBuryingMsg();
        msg.userId = AccountInfo.getInstance().loadAccount().userId;
        msg.eventType = 7;
        msg.contentIds = id;
        return msg;
    }
}
