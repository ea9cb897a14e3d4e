/*
 * LinearLayout subclass with only a Context constructor and no added behaviour.
 */
package com.example.viewControl;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 可侧滑的单据列表行
 */
public class SlideViewBill extends LinearLayout {

    public SlideViewBill(Context context) {
        super(context);
    }
}
