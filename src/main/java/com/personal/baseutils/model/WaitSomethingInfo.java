/*
 * Serializable holder of six Strings; with no serialVersionUID declared, the runtime computes one
 * from the class shape, so adding or changing fields changes it.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

public class WaitSomethingInfo implements Serializable{

	public String tag;
	public String name;
	public String id;
	public String hbUserId;  // 私信医生

	public String timeFlag;
	public String timeBegin;

}
