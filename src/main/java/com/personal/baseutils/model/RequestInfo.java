package com.personal.baseutils.model;

/**
 * Actived is capitalised, as in the sample below. Case matters when the names are matched against
 * the keys.
 */
public class RequestInfo {

	/**
	 * nickName :
	 * photourl :
	 * userId :
	 * mobile :
	 * timeCreate : 2017-09-18 15:39:22
	 * Actived : 0
	 */

	public String nickName;
	public String photourl;
	public String userId;
	public String mobile;
	public String timeCreate;
	public String Actived;
}
