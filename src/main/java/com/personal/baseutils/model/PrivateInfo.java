/*
 * Plain record of a user's privacy settings: unique code, user type, province, city and area id
 * and name pairs, rules text, price and income, all as Strings.
 */
package com.personal.baseutils.model;

public class PrivateInfo {

    public String uniqueCode;
    public String areaId;
    public String areaName;
    public String cityId;
    public String cityName;
    public String userId;
    public String userType;
    public String provinceId;
    public String provinceName;
    public String privacyRules;
    public String privacyPrice;
    public String privacyIncome;




}
