/*
 * Groups a month value with its list of LearnProjectInfo entries; it has no behaviour.
 */
package com.personal.baseutils.model;

import java.util.List;

public class ProjectListInfo {

	/**
	 * projectMonth : 201802
	 */

	public String projectMonth;
	public List<LearnProjectInfo> learnProjectList;
}
