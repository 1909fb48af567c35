package com.personal.baseutils.model;

public class ParentDoctorInfo //孕育
{

    /**
     * A plain holder; age is text.
     */
    public String age;
    public String gender;
    public String headUrl;
    public String hospitalName;
    public String birthDay;
    public String providerName;
    public String mobile;
    public String name;
    public String userId;



}
