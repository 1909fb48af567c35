/*
 * Plain profile record whose only logic is getUserUrl.
 */
package com.personal.baseutils.model;

public class ParentDoctorInfo //孕育
{

    public String age;
    public String gender;
    public String headUrl;
    public String hospitalName;
    public String birthDay;
    public String providerName;
    public String mobile;
    public String name;
    public String userId;
    public String userName;
    public String descwords;
    public String userUrl;

    public String getUserUrl() {
        if (userUrl != null && !userUrl.startsWith("http"))
            return "http://" + userUrl;
        return userUrl;
    }
}
