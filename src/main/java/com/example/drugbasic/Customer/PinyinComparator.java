package com.example.drugbasic.Customer;

import java.util.Comparator;

/**
 * <p>Description:根据拼音来排列ListView里面的数据类</p>
 */
public class PinyinComparator implements Comparator<SortModel> {
    /**
     * Items whose letter is "@" sort first and "#" sort last; two items with the same letter are
     * equal, so a stable sort keeps their order.
     */
    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if ("@".equals(o1.getSortLetters())
                || "#".equals(o2.getSortLetters())) {
            return -1;
        } else if ("#".equals(o1.getSortLetters())
                || "@".equals(o2.getSortLetters())) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());// 对比字符串，获得自然排序
        }
    }
}
