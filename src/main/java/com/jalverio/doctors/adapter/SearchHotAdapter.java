package com.jalverio.doctors.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 热门搜索词: one row a word. SearchActivity declares it; its hot words are laid out in an XCFlowLayout.
 */
public class SearchHotAdapter extends ArrayAdapter<String> {
    public SearchHotAdapter(Context context, List<String> words) {
        super(context, android.R.layout.simple_list_item_1, words);
    }
}
