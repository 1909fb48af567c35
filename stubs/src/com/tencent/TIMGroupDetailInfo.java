/* Stand-in for Tencent IM SDK's TIMGroupDetailInfo: a group's type, owner and (in the store) members. */
package com.tencent;

import java.util.LinkedHashSet;
import java.util.Set;

public class TIMGroupDetailInfo {
    private final String groupType;
    private final String groupOwner;
    final Set<String> members = new LinkedHashSet<>();

    TIMGroupDetailInfo(String groupType, String groupOwner) {
        this.groupType = groupType;
        this.groupOwner = groupOwner;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupOwner() {
        return groupOwner;
    }
}
