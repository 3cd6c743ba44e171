/*
 * Holds the parsed help-list response: a list of categories, each with an optional template and
 * one page of articles. The help screens read only a few of these fields: Data.categoryName,
 * Data.pageArticleVOList, PageArticleVOList.listObj, ListObj.displayTitle and ListObj.articleLink.
 * Every nested class is a non-static inner class, so each instance keeps a reference to an
 * enclosing HelplListBean, and Java code outside this class must create one through an outer
 * instance. Object fields that were never set stay null, and number fields that were never set
 * stay zero.
 */
package com.garlavio.haihang.bazaar.myhomepager.helpcenter;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * Extends BaseRequestBean, so any fields declared there come along; this class adds only the data
 * list.
 */
public class HelplListBean extends BaseRequestBean {


    /**
     * 帮助信息
     */
    private List<Data> data;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in the bean; it is
     * null if never set, which is why HelpCenterPressenterImpr checks it before passing it to the
     * view.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Stores the given list reference as is.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One help category; HelpCenterAdapter shows one row per Data, reading its name and the
     * articles in pageArticleVOList.
     */
    public class Data {

        private String id;
        private String categoryType;
        private String categoryName;
        private String classificationName;
        private String categoryLink;
        private String categoryCode;
        private long superCategory;
        private String images;
        private int displayMethod;
        private String description;
        private int sortValue;
        private int levelValue;
        /**
         * isSystem and isAvailable are held as Strings, while isSuper below is an int.
         */
        private String isSystem;
        private String superLevel;
        private String companyId;
        /**
         * Nested template object; it stays null when the response carries none.
         */
        private CategoryTemplateVO categoryTemplateVO;
        private String platformList;
        private PageArticleVOList pageArticleVOList;
        private String isAvailable;
        private int isSuper;
        private long createTime;
        private long updateTime;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        /**
         * HelpCenterAdapter sets this as the row title and then hides that title view.
         */
        public String getCategoryName() {
            return categoryName;
        }

        public void setClassificationName(String classificationName) {
            this.classificationName = classificationName;
        }

        public String getClassificationName() {
            return classificationName;
        }

        public void setCategoryLink(String categoryLink) {
            this.categoryLink = categoryLink;
        }

        public String getCategoryLink() {
            return categoryLink;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        /**
         * Takes an int, which Java widens into the long field, so a value outside the int range
         * cannot be set through this method even though getSuperCategory returns a long.
         */
        public void setSuperCategory(int superCategory) {
            this.superCategory = superCategory;
        }

        public long getSuperCategory() {
            return superCategory;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getImages() {
            return images;
        }

        public void setDisplayMethod(int displayMethod) {
            this.displayMethod = displayMethod;
        }

        public int getDisplayMethod() {
            return displayMethod;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public void setSortValue(int sortValue) {
            this.sortValue = sortValue;
        }

        public int getSortValue() {
            return sortValue;
        }

        public void setLevelValue(int levelValue) {
            this.levelValue = levelValue;
        }

        public int getLevelValue() {
            return levelValue;
        }

        public void setIsSystem(String isSystem) {
            this.isSystem = isSystem;
        }

        public String getIsSystem() {
            return isSystem;
        }

        public void setSuperLevel(String superLevel) {
            this.superLevel = superLevel;
        }

        public String getSuperLevel() {
            return superLevel;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCategoryTemplateVO(CategoryTemplateVO categoryTemplateVO) {
            this.categoryTemplateVO = categoryTemplateVO;
        }

        public CategoryTemplateVO getCategoryTemplateVO() {
            return categoryTemplateVO;
        }

        public void setPlatformList(String platformList) {
            this.platformList = platformList;
        }

        public String getPlatformList() {
            return platformList;
        }

        public void setPageArticleVOList(PageArticleVOList pageArticleVOList) {
            this.pageArticleVOList = pageArticleVOList;
        }

        /**
         * HelpCenterAdapter calls getListObj on this result without a null check, and the returned
         * list becomes that row's inner article list.
         */
        public PageArticleVOList getPageArticleVOList() {
            return pageArticleVOList;
        }

        public void setIsAvailable(String isAvailable) {
            this.isAvailable = isAvailable;
        }

        public String getIsAvailable() {
            return isAvailable;
        }

        public void setIsSuper(int isSuper) {
            this.isSuper = isSuper;
        }

        public int getIsSuper() {
            return isSuper;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }

    /**
     * Template attached to a category through Data.categoryTemplateVO, with every field held as a
     * String; ListObj has its own fields with the same four names templateCss, templateHtml,
     * templateJs and templateVariables.
     */
    public class CategoryTemplateVO {
        private String id;
        private String categoryId;
        private String templateId;
        private String templateVersion;
        private String templateCode;
        private String templateName;
        private String templateCss;
        private String templateHtml;
        private String templateJs;
        private String templateVariables;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateVersion(String templateVersion) {
            this.templateVersion = templateVersion;
        }

        public String getTemplateVersion() {
            return templateVersion;
        }

        public void setTemplateCode(String templateCode) {
            this.templateCode = templateCode;
        }

        public String getTemplateCode() {
            return templateCode;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateCss(String templateCss) {
            this.templateCss = templateCss;
        }

        public String getTemplateCss() {
            return templateCss;
        }

        public void setTemplateHtml(String templateHtml) {
            this.templateHtml = templateHtml;
        }

        public String getTemplateHtml() {
            return templateHtml;
        }

        public void setTemplateJs(String templateJs) {
            this.templateJs = templateJs;
        }

        public String getTemplateJs() {
            return templateJs;
        }

        public void setTemplateVariables(String templateVariables) {
            this.templateVariables = templateVariables;
        }

        public String getTemplateVariables() {
            return templateVariables;
        }
    }

    /**
     * One page of articles for a category: listObj holds the items next to the int counts total
     * and totalPage. HelpCenterAdapter passes listObj straight to HelpCenterItemAdapter, which
     * reads it by position, so the list order is the order in which the articles are displayed.
     */
    public class PageArticleVOList {

        private int total;
        private List<ListObj> listObj;
        private int totalPage;

        /**
         * Stores the given list reference as listObj.
         */
        public void setListObj(List<ListObj> list) {
            this.listObj = list;
        }

        public List<ListObj> getListObj() {
            return listObj;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotal() {
            return total;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }

    /**
     * One help article: HelpCenterItemAdapter shows displayTitle in the row and, on click, opens
     * articleLink in a web page that uses displayTitle as its title.
     */
    public class ListObj {

        private String id;
        private String cmsArticleId;
        private String articleLink;
        private String cmsThemeId;
        /**
         * startDate and endDate are held as Strings.
         */
        private String startDate;
        private String endDate;
        private String name;
        private String displayTitle;
        private String description;
        private String articleContent;
        private String type;
        private int articleType;
        private String url;
        private String status;
        private String categoryId;
        private String categoryName;
        private String categoryCode;
        private String categoryType;
        private String images;
        private long updateTime;
        private String updateTimeStr;
        private long createTime;
        private String companyId;
        private String platformStr;
        private String showSections;
        /**
         * Held as a String here, while Data.sortValue is an int.
         */
        private String sortValue;
        private String templateCss;
        private String templateHtml;
        private String templateJs;
        private String templateVariables;
        private String isAvailable;
        /**
         * These three section fields are held as plain Strings rather than as nested objects.
         */
        private String cmsPageSectionsHeaderVO;
        private String cmsPageSectionsTailVO;
        private String cmsPageSectionsNavigationVO;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setCmsArticleId(String cmsArticleId) {
            this.cmsArticleId = cmsArticleId;
        }

        public String getCmsArticleId() {
            return cmsArticleId;
        }

        public void setArticleLink(String articleLink) {
            this.articleLink = articleLink;
        }

        /**
         * Passed to JumpUtils.ToHelpWebActivity as the address to open when the article row is
         * clicked.
         */
        public String getArticleLink() {
            return articleLink;
        }

        public void setCmsThemeId(String cmsThemeId) {
            this.cmsThemeId = cmsThemeId;
        }

        public String getCmsThemeId() {
            return cmsThemeId;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setDisplayTitle(String displayTitle) {
            this.displayTitle = displayTitle;
        }

        /**
         * Read twice per article: once for the row text and once as the web page title on click.
         */
        public String getDisplayTitle() {
            return displayTitle;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public void setArticleContent(String articleContent) {
            this.articleContent = articleContent;
        }

        public String getArticleContent() {
            return articleContent;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getImages() {
            return images;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTimeStr(String updateTimeStr) {
            this.updateTimeStr = updateTimeStr;
        }

        public String getUpdateTimeStr() {
            return updateTimeStr;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setPlatformStr(String platformStr) {
            this.platformStr = platformStr;
        }

        public String getPlatformStr() {
            return platformStr;
        }

        public void setShowSections(String showSections) {
            this.showSections = showSections;
        }

        public String getShowSections() {
            return showSections;
        }

        public void setSortValue(String sortValue) {
            this.sortValue = sortValue;
        }

        public String getSortValue() {
            return sortValue;
        }

        public void setTemplateCss(String templateCss) {
            this.templateCss = templateCss;
        }

        public String getTemplateCss() {
            return templateCss;
        }

        public void setTemplateHtml(String templateHtml) {
            this.templateHtml = templateHtml;
        }

        public String getTemplateHtml() {
            return templateHtml;
        }

        public void setTemplateJs(String templateJs) {
            this.templateJs = templateJs;
        }

        public String getTemplateJs() {
            return templateJs;
        }

        public void setTemplateVariables(String templateVariables) {
            this.templateVariables = templateVariables;
        }

        public String getTemplateVariables() {
            return templateVariables;
        }

        public void setIsAvailable(String isAvailable) {
            this.isAvailable = isAvailable;
        }

        public String getIsAvailable() {
            return isAvailable;
        }

        public void setCmsPageSectionsHeaderVO(String cmsPageSectionsHeaderVO) {
            this.cmsPageSectionsHeaderVO = cmsPageSectionsHeaderVO;
        }

        public String getCmsPageSectionsHeaderVO() {
            return cmsPageSectionsHeaderVO;
        }

        public void setCmsPageSectionsTailVO(String cmsPageSectionsTailVO) {
            this.cmsPageSectionsTailVO = cmsPageSectionsTailVO;
        }

        public String getCmsPageSectionsTailVO() {
            return cmsPageSectionsTailVO;
        }

        public void setCmsPageSectionsNavigationVO(String cmsPageSectionsNavigationVO) {
            this.cmsPageSectionsNavigationVO = cmsPageSectionsNavigationVO;
        }

        public String getCmsPageSectionsNavigationVO() {
            return cmsPageSectionsNavigationVO;
        }
    }

}
