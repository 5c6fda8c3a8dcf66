/*
 * Carries a list with its total count; Article, CommentList, Message, PointsAndRewoards and Report
 * put their item type in T.
 */
package com.torlaza.power.messenger.bean;

import java.util.List;

/**
 * One page of a list: DataList holds the asked page and TotalPageCount the number of all records.
 */
public class Page<T> {
    private int TotalPageCount;
    private List<T> DataList;

    public int getTotalPageCount() {
        return TotalPageCount;
    }

    public List<T> getDataList() {
        return DataList;
    }
}
