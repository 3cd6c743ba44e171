/*
 * Describes one search event. The constructor requires the keyword and whether the search returned
 * results. The history and recommendation flags default to false and are set through chained
 * setters.
 */
package com.garlavio.haihang.bazaar.sensors_data.data;

/**
 * 神策应用的数据采集事件
 */

public class SearchData {
    private String keyWord;//关键词
    private boolean hasResult;//是否有结果
    private boolean isHistory;//是否为历史记录
    private boolean isRecommend;//是否为推荐搜索

    public SearchData(String keyWord, boolean hasResult) {
        this.keyWord = keyWord;
        this.hasResult = hasResult;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public SearchData setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        return this;
    }

    public boolean isHasResult() {
        return hasResult;
    }

    public SearchData setHasResult(boolean hasResult) {
        this.hasResult = hasResult;
        return this;
    }

    /**
     * The field and getter share the isHistory name, so the setter's parameter is named history
     * and the assignment needs no this prefix; isRecommend follows the same pattern.
     */
    public boolean isHistory() {
        return isHistory;
    }

    public SearchData setHistory(boolean history) {
        isHistory = history;
        return this;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public SearchData setRecommend(boolean recommend) {
        isRecommend = recommend;
        return this;
    }
}
