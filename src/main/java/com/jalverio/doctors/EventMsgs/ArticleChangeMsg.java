/*
 * Event object carrying one SearchInfo about a changed article: the constructor stores the
 * reference and getSearchInfo returns that same reference.
 */
package com.jalverio.doctors.EventMsgs;

import com.personal.baseutils.model.SearchInfo;

/**
 * 文章变化发出的消息
 */
public class ArticleChangeMsg {
    SearchInfo searchInfo;

    public ArticleChangeMsg(SearchInfo searchInfo) {
        this.searchInfo = searchInfo;
    }

    public SearchInfo getSearchInfo() {
        return searchInfo;
    }


}
