/*
 * Plain record of an authenticated user's id, name, mobile and reference type.
 */
package com.personal.baseutils.model;

public class AuthUserInfo {

    public String id;
    public String name;
    public String referenceType;
    public String mobile;
    public String userID;
}
