/*
 * Read-only record of a course speaker: id, name, photo address, hospital and provider name,
 * exposed through getters only.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

/** Speaker of a course. */
public class CourseUserInfo implements Serializable {
    private String userId;
    private String name;
    private String photoUrl;
    private String hospitalName;
    private String providerName;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getProviderName() {
        return providerName;
    }
}
