/* Stand-in for SmartRefreshLayout 1.0.x's DefaultRefreshHeaderCreater: makes the header of layouts that have none. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
