/*
 * Article and search-result fields in one holder with public fields and no methods. Counts such as
 * countLike and countView are Strings, while viewFlag and likeFlag are booleans that default to
 * false.
 */
package com.personal.baseutils.model;

import java.util.List;

public class SearchInfo {
	
	public String brief;
	public String title;
	public String id;
	public String productCount;

	public String LabelId;
	public String keyWord;
	public String LabelName;


	public String writer;
	public String timeCreate;
	public String snapPicture;
	public String article;
	public String articleId;
	public String productName;
	public String userId;

	public boolean viewFlag;
	public boolean likeFlag;
	public String countLike;
	public String countView;
	public String productPrice;
	public String productPic;


	public List<StartkitListInfo> articlesDescList;

	public String articleContex;

	public String serviceTime;
}
