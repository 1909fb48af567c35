/*
 * Wraps a login reply: a String code and message plus a ResponseData payload.
 */
package com.personal.baseutils.model;

public class LoginResponse {

    public String code;
    public String message;
    public ResponseData responseData;
}
