/*
 * Top-level class with the same six String fields as Result.WeixinPayInfo, but a distinct type.
 */
package com.personal.baseutils.model;

public class WeixinPayInfo {
	public String prepayid;
	public String noncestr;
	public String appid;
	public String timestamp;
	public String partnerid;
	public String sign;

}
