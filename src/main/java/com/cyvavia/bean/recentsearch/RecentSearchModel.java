package com.cyvavia.bean.recentsearch;

/**
 * One row of the recent searches: the keyword and when it was last searched (milliseconds).
 */
public class RecentSearchModel {
    private String keyword;
    private long timeStamp;

    public RecentSearchModel(String keyword, long timeStamp) {
        this.keyword = keyword;
        this.timeStamp = timeStamp;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
