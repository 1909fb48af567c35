/*
 * Holds a code and a msg as Strings plus a data payload.
 */
package com.personal.baseutils.model;

public class Result {

	public String code;
	public WeixinPayInfo data;
	public String msg;
	/**
	 * Non-static inner class, so creating one requires an enclosing Result instance.
	 */
	public class WeixinPayInfo{
		public String prepayid;
		public String noncestr;
		public String appid;
		public String timestamp;
		public String partnerid;
		public String sign;
	}

}
