/*
 * Pairs a CourseSeriesInfo with an int position, which defaults to 0 when unset.
 */
package com.personal.baseutils.model;

public class SomeCourserInfo {

	public CourseSeriesInfo courseSeriesInfo;
	
	public int position;//代表第几个系列第几节课
	
	
}
