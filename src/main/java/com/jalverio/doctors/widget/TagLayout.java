package com.jalverio.doctors.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Flow of tag chips; spacing comes from each chip's margins.
 */
public class TagLayout extends XCFlowLayout {

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
