/*
 * ListView subclass that adds nothing beyond its two constructors.
 */
package com.example.library_pullandrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 下拉刷新、侧滑菜单列表
 */
public class PullToRefreshSwipeMenuListView extends ListView {

    public PullToRefreshSwipeMenuListView(Context context) {
        super(context);
    }

    /**
     * LayoutInflater uses this constructor when the view is declared in an XML layout.
     */
    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
