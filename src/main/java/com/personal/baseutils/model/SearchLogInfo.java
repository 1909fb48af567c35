package com.personal.baseutils.model;

/**
 * 搜索记录model
 */

public class SearchLogInfo {

	/**
	 * id : 1510041184059
	 * keyWord : dddd
	 * userId :
	 * pageSize : bbbb
	 * curPage : vvvv
	 * timeCreate : 1504700123
	 */

	public String id;
    // 关键词
	public String keyWord;
	public String pageSize;
	public String curPage;
	public String userId;
	/**
	 * This is a long, unlike the other String fields. The sample value 1504700123 has ten digits,
	 * which fits a long.
	 */
	public long timeCreate;
}
