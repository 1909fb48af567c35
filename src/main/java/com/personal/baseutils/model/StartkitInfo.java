package com.personal.baseutils.model;

import java.util.List;

/**
 * Public-field record that mixes item data with curPage and pageSize, so one type carries paging
 * values beside the item. startkitShareListList nests StartkitListInfo entries, and timeCreate is
 * a long.
 */
public class StartkitInfo {
    public String userId;
    public String shareId;
    public long timeCreate;
    public String startTitle;
    public String productId;
    public String productSubId;
    public String curPage;
    public String pageSize;
    public String userName;
    public String productType;
    public List<StartkitListInfo> startkitShareListList;
	public String trackStaus;
	public String startId;

	public String coverLogo;
	public String labelId;
	public String labelName;
	public String briefDesc;
	public String title;
	public String status;
}
