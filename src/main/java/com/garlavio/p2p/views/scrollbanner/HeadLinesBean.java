/*
 * Response body for one page of headline articles, with totals for paging through them.
 */
package com.garlavio.p2p.views.scrollbanner;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class HeadLinesBean extends BaseRequestBean {


    public Data data;

    /**
     * total and totalPage describe the whole result set; listObj holds the entries of the page
     * returned.
     */
    public static class Data {

        public int total;
        public int totalPage;

        public List<CmsPageArticleVO> listObj;
    }

    /**
     * One article as listed, with its category, display title, link and images.
     */
    public static class CmsPageArticleVO {

        public long id;
        public long cmsArticleId;
        public long companyId;
        public String articleContent;
        public String articleLink;
        public String categoryName;
        public String displayTitle;
        public String description;
        public String categoryCode;
        public String categoryType;
        public String images;
        public String createTime;
    }
}
