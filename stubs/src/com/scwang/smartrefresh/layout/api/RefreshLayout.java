/* Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout: the layout as its listeners and creators see it. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadmore();

    void finishLoadmore(int delayed);

    void setEnableLoadmore(boolean enable);

    boolean isEnableLoadmore();

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadmoreListener(OnLoadmoreListener listener);

    void setPrimaryColorsId(int... colorIds);
}
