/*
 * LinearLayout subclass with only a Context constructor and no added behaviour.
 */
package com.example.viewControl;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 可侧滑的列表行
 */
public class SlideView extends LinearLayout {

    public SlideView(Context context) {
        super(context);
    }
}
