package com.personal.baseutils.model;

/**
 * UserId and Actived are capitalised, unlike the lowercase keys in the sample above. Case matters
 * when the names are matched against those keys.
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
	public String UserId;
	public String mobile;
	public String timeCreate;
	public String Actived;
}
