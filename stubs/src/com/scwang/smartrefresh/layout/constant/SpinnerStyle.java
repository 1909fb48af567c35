/* Stand-in for SmartRefreshLayout 1.0.x's SpinnerStyle; the stand-in layout always slides the content. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
