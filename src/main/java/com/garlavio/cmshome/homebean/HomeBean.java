/*
 * Models a home page built from server-defined modules: a list of HomeData entries, each naming
 * its template by a string code, with template settings in StaticData and loaded categories and
 * product items in ModuleData. getTypeByString turns each template code into one of the TYPE_ int
 * constants, which HomeData returns as its multi-item view type. getProductCode maps goods codes
 * to their product counterparts. Each HomeData also keeps paging and display state (page number,
 * page size, load-more and category-nav flags, last offset and position), which callers advance
 * with nextPage and clear with reset.
 */
package com.garlavio.cmshome.homebean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.views.scrollbanner.HeadLinesBean;

import java.util.List;

/**
 * 新版首页
 */
public class HomeBean extends BaseRequestBean {
    /**
     * Template codes as they appear in a module's templateCode; getTypeByString, isGoods and
     * getProductCode compare against them with equals, so a code must match exactly, case
     * included.
     */
    public static final String AD_HEADER = "ad_header"; //头部搜索
    public static final String AD_CHANNEL = "ad_channel";//金刚区
    public static final String SLIDER = "slider";//轮播图
    public static final String SECONDKILL = "secondKill";//秒杀数据
    public static final String RANK = "rank";//排行榜
    public static final String PRODUCT = "product";//商品类型
    public static final String GOODS = "goods";//商品类型
    public static final String INDEX_CUBE = "index_cube";//模块分类
    public static final String AD_CATEGORY = "ad_category";//分类
    public static final String CHANNEL = "channel";
    public static final String CUBE = "cube";
    public static final String TITLE = "title";//标题
    public static final String PRODUCT_R1C1B = "product-r1c1b";//通栏商品数据
    public static final String PRODUCT_R1C1S = "product-r1c1s";//方栏商品数据

    public static final String GOODS_R1C1B = "goods-r1c1b";//商品-通栏商品数据
    public static final String GOODS_R1C1S = "goods-r1c1s";//商品-方栏商品数据

    public static final String BULLETIN = "bulletin"; //公告栏
    public static final String GOODS_R1C2 = "goods-r1c2"; //2列商品
    public static final String AD_BANNER = "ad_banner"; //大广告
    public static final String NEWS = "news";//头条
    public static final String H5_MULTIPIC = "h5_multipic";
    public static final String AD_ENTRANCE = "ad_entrance"; //金刚区
    public static final String SLIDESHOW = "slideShow"; //轮播图
    public static final String SPACING = "spacing"; //间隔模块
    public static final String COUPONS = "multi-coupons"; //优惠券
    public static final String GOODS_R1CN = "goods-r1cn";//翻页商品模板
    public static final String GOODS_R1C3 = "goods-r1c3";//3列商品模板
    public static final String PRODUCT_R1C3 = "product-r1c3";//3列商品模板
    public static final String IMG_MAP = "img-map";//区域地图

    /**
     * View type ids returned by getItemType. The values are not contiguous, and several codes can
     * share one id: AD_HEADER and AD_BANNER both give TYPE_HEAD, INDEX_CUBE and CUBE both give
     * TYPE_MF, and TYPE_SPACE is also the fallback for empty or unknown codes.
     */
    public static final int TYPE_HEAD = 16; //搜索头部搜
    public static final int TYPE_CHANNEL = 17; //金刚区
    public static final int TYPE_ENTRANCE = 18; //广告入口
    public static final int TYPE_NEWS = 19; //头条
    public static final int TYPE_SECKILL = 20; //秒杀
    public static final int TYPE_H5 = 21; //H5多图
    public static final int TYPE_PAVILION = 22; //轮播图
    public static final int TYPE_RANK = 23;//排行榜
    public static final int TYPE_CATEGORY = 24;//分类
    public static final int TYPE_PRODUCT = 25;//商品
    public static final int TYPE_COUPON = 38;//优惠券
    public static final int TYPE_TITLE = 37;//标题
    public static final int TYPE_SLIDER = 32;//轮播图
    public static final int TYPE_SPACE = 33;//间隔模块
    public static final int TYPE_GOODS = 34;//商品类型
    public static final int TYPE_MF = 35;//魔方模板
    public static final int TYPE_CHANNELS = 40; //频道模块
    public static final int TYPE_PRODUCT_R1C1B = 41; //通栏商品模块
    public static final int TYPE_PRODUCT_R1C1S = 48; //方栏商品模块
    public static final int TYPE_GOODS_R1C2 = 39; //二列商品模块
    public static final int TYPE_BULLETIN = 49;
    public static final int TYPE_GOODS_R1CN = 50;
    public static final int TYPE_PRODUCT_R1C3 = 65; //3列商品模块
    public static final int TYPE_IMG_MAP = 57;
    /**
     * Root of the parsed page; getData and setData only read and write this public field.
     */
    public AppHomePageBean data;

    public AppHomePageBean getData() {
        return data;
    }

    public void setData(AppHomePageBean data) {
        this.data = data;
    }

    /**
     * One page of modules: dataList holds one HomeData per module in the order received, and
     * pageInfo carries the page-wide background color and image.
     */
    public static class AppHomePageBean extends BaseRequestBean {
        public List<HomeData> dataList;
        public PageInfo pageInfo;

        public static class PageInfo {
            public String bgColor;
            public String bgImg;
        }

        public static class Link {
            public String appData;
            public String data;
            public String type;
        }

        /**
         * One module on the home page, used as a multi-item list entry. Its view type is derived
         * from templateCode, so templateCode must be non-null before the getters that call equals
         * on it are used.
         */
        public static class HomeData implements MultiItemEntity {
            /**
             * Base page size; getPageSize triples it to 60 for the three-column template codes.
             */
            private static final int PAGE_SIZE = 20;
            /**
             * 数据类型
             */
            public int dataType;
            /**
             * 静态数据
             */
            public StaticData staticData;
            /**
             * 模块code
             */
            public String templateCode;
            /**
             * 模块id
             */
            public String moduleId;
            /**
             * 模块数据列表
             */
            public ModuleData moduleData;
            /**
             * 优惠券组合
             */
            public List<HomeCouponBean.ListObj> homeCoupon;

            /**
             * A single product item next to productList, which holds many; both are plain fields
             * with setters, and setProductList returns this for chaining.
             */
            public ModuleDataBean.CmsModuleDataVO product;

            private List<ModuleDataBean.CmsModuleDataVO> productList;
            public int itemType = 16;

            public String getDisplayEvaluate() {
                return displayEvaluate;
            }

            public void setDisplayEvaluate(String displayEvaluate) {
                this.displayEvaluate = displayEvaluate;
            }

            /**
             * Starts as an empty string rather than null, so getDisplayEvaluate returns a non-null
             * value until something sets it otherwise.
             */
            private String displayEvaluate = "";

            /**
             * "-1" is the starting category id. reset does not touch it, so going back to page one
             * keeps whatever category was last set.
             */
            private String presentCategoryId = "-1";// 当前分类ID
            /**
             * lastOffset and lastPosition are stored and returned as given; their setters return
             * this for chaining, and reset does not clear them.
             */
            private int lastOffset;// 最后offset
            private int lastPosition;// 最后Position
            private boolean isProductCanBuy = false;// product 是否可购买
            private boolean canDisplayProductCategoryNav = false;//ProductCanDisplayCategoryNav
            /**
             * The config flags act as outer switches that default to true: isCanLoadMore and
             * isCanDisplayProductCategoryNav can only report true while the matching config flag
             * is true.
             */
            private boolean isConfigCanLoadMore = true;
            private boolean isConfigCanDisplayProductCategoryNav = true;
            /**
             * Runtime load-more flag, separate from the config flag; reset sets it back to true
             * but leaves the config flag as it was.
             */
            private boolean isCanLoadMore = true; // 是否可以加载更多吧
            /**
             * Pages count from 1; nextPage adds one on every call with no upper bound, and reset
             * returns it to 1.
             */
            private int pageNo = 1;// 页码
            private int pageSize = PAGE_SIZE;// 页面大小

            /**
             * Returns paging to the first page: pageNo 1, load-more on, pageSize 20, discarding
             * any value from setPageSize. Category id, last offset and position, and both config
             * flags keep their values.
             */
            public void reset() {
                pageNo = 1;
                isCanLoadMore = true;
                pageSize = PAGE_SIZE;
            }

            public void nextPage() {
                pageNo++;
            }

            /**
             * Example: config true and runtime false gives false; config false gives false
             * whatever the runtime flag holds; only both true gives true.
             */
            public boolean isCanLoadMore() {
                return isConfigCanLoadMore ? isCanLoadMore : false;
            }

            public void setCanLoadMore(boolean canLoadMore) {
                isCanLoadMore = canLoadMore;
            }

            public void setConfigCanLoadMore(boolean configCanLoadMore) {
                isConfigCanLoadMore = configCanLoadMore;
            }

            public int getLastOffset() {
                return lastOffset;
            }

            /**
             * Returns this so calls can chain, as in setLastOffset(x).setLastPosition(y).
             */
            public HomeData setLastOffset(int lastOffset) {
                this.lastOffset = lastOffset;
                return this;
            }

            public int getLastPosition() {
                return lastPosition;
            }

            public HomeData setLastPosition(int lastPosition) {
                this.lastPosition = lastPosition;
                return this;
            }

            public int getPageNo() {
                return pageNo;
            }

            public void setPageNo(int pageNo) {
                this.pageNo = pageNo;
            }

            /**
             * Example: for "goods-r1c3" or "product-r1c3" this returns 20 * 3 = 60 whatever
             * setPageSize stored; any other code returns the stored pageSize, 20 by default.
             * templateCode must be non-null, since equals is called on it.
             */
            public int getPageSize() {
                if (templateCode.equals(PRODUCT_R1C3) || templateCode.equals(GOODS_R1C3)) {
                    return PAGE_SIZE * 3;
                }
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public String getPresentCategoryId() {
                return presentCategoryId;
            }

            public void setPresentCategoryId(String presentCategoryId) {
                this.presentCategoryId = presentCategoryId;
            }

            public boolean isProductCanBuy() {
                return isProductCanBuy;
            }

            public void setProductCanBuy(boolean productCanBuy) {
                isProductCanBuy = productCanBuy;
            }

            /**
             * canDisplayProductCategoryNav starts false, so this reports true only after
             * setCanDisplayProductCategoryNav(true), and then only while the config flag is still
             * true.
             */
            public boolean isCanDisplayProductCategoryNav() {
                return isConfigCanDisplayProductCategoryNav && canDisplayProductCategoryNav;
            }

            public void setCanDisplayProductCategoryNav(boolean canDisplayProductCategoryNav) {
                this.canDisplayProductCategoryNav = canDisplayProductCategoryNav;
            }

            public void setConfigCanDisplayProductCategoryNav(boolean configCanDisplayProductCategoryNav) {
                isConfigCanDisplayProductCategoryNav = configCanDisplayProductCategoryNav;
            }

            public List<HomeCouponBean.ListObj> getHomeCoupon() {
                return homeCoupon;
            }

            public void setHomeCoupon(List<HomeCouponBean.ListObj> homeCoupon) {
                this.homeCoupon = homeCoupon;
            }

            public ModuleDataBean.CmsModuleDataVO getProduct() {
                return product;
            }

            public void setProduct(ModuleDataBean.CmsModuleDataVO product) {
                this.product = product;
            }

            public List<ModuleDataBean.CmsModuleDataVO> getProductList() {
                return productList;
            }

            public HomeData setProductList(List<ModuleDataBean.CmsModuleDataVO> productList) {
                this.productList = productList;
                return this;
            }

            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public StaticData getStaticData() {
                return staticData;
            }

            public void setStaticData(StaticData staticData) {
                this.staticData = staticData;
            }

            public String getTemplateCode() {
                return templateCode;
            }

            public void setTemplateCode(String templateCode) {
                this.templateCode = templateCode;
            }

            public String getModuleId() {
                return moduleId;
            }

            public void setModuleId(String moduleId) {
                this.moduleId = moduleId;
            }

            public ModuleData getModuleData() {
                return moduleData;
            }

            public void setModuleData(ModuleData moduleData) {
                this.moduleData = moduleData;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            /**
             * The result comes from templateCode alone through getTypeByString on every call, not
             * from the itemType field, so changing templateCode changes the view type at once.
             */
            @Override
            public int getItemType() {
                return getTypeByString(templateCode);
            }

            // 检测是否是商品模板
            public boolean isGoods() {
                // Delegates to the static check below, so templateCode must be non-null.
                return HomeBean.AppHomePageBean.HomeData.isGoods(templateCode);
            }

            /**
             * Exact match on goods-r1cn only. That code is not in the isGoods set, so an R1CN
             * module gives false from isGoods and true here.
             */
            public boolean isR1CNGoods() {
                return templateCode.equals(GOODS_R1CN);
            }

            /**
             * True for exactly five goods codes; every product code and goods-r1cn give false.
             * code must be non-null, since equals is called on it.
             */
            public static boolean isGoods(String code) {
                return code.equals(GOODS)
                        || code.equals(GOODS_R1C2)
                        || code.equals(GOODS_R1C1B)
                        || code.equals(GOODS_R1C1S)
                        || code.equals(GOODS_R1C3);
            }

            /**
             * Walks an if-else chain and returns the id of the first branch that matches, so
             * branch order decides the result when a code could match two branches. A code that
             * StringUtils.isEmpty reports as empty, or any code no branch lists, falls through to
             * TYPE_SPACE.
             */
            public static int getTypeByString(String str) {
                if (!StringUtils.isEmpty(str)) {
                    if (str.equals(AD_HEADER) || str.equals(AD_BANNER)) {
                        return TYPE_HEAD;
                    } else if (str.equals(CHANNEL)) {
                        return TYPE_CHANNELS;
                    } else if (str.equals(SLIDER)) {
                        return TYPE_SLIDER;
                    } else if (str.equals(AD_CHANNEL)) {
                        return TYPE_CHANNEL;
                    } else if (str.equals(H5_MULTIPIC)) {
                        return TYPE_H5;
                    } else if (str.equals(SECONDKILL)) {
                        return TYPE_SECKILL;
                    } else if (str.equals(AD_ENTRANCE)) {
                        return TYPE_ENTRANCE;
                    } else if (str.equals(RANK)) {
                        return TYPE_RANK;
                    } else if (isGoods(str)) {
                        return TYPE_GOODS;
                    } else if (str.equals(NEWS)) {
                        return TYPE_NEWS;
                    } else if (str.equals(SLIDESHOW)) {
                        return TYPE_PAVILION;
                    } else if (str.equals(AD_CATEGORY)) {
                        return TYPE_CATEGORY;
                    } else if (str.equals(SPACING)) {
                        return TYPE_SPACE;
                    } else if (str.equals(PRODUCT)) {
                        return TYPE_PRODUCT;
                    } else if (str.equals(TITLE)) {
                        return TYPE_TITLE;
                    } else if (str.equals(COUPONS)) {
                        return TYPE_COUPON;
                    } else if (str.equals(INDEX_CUBE) || str.equals(CUBE)) {
                        return TYPE_MF;
                    } else if (str.equals(PRODUCT_R1C1B)) {
                        return TYPE_PRODUCT_R1C1B;
                    } else if (str.equals(PRODUCT_R1C1S)) {
                        return TYPE_PRODUCT_R1C1S;
                    } else if (str.equals(BULLETIN)) {
                        return TYPE_BULLETIN;
                    } else if (str.equals(GOODS_R1CN)) {
                        return TYPE_GOODS_R1CN;
                    } else if (str.equals(PRODUCT_R1C3) || str.equals(GOODS_R1C3)) {
                        return TYPE_PRODUCT_R1C3;
                    } else if (str.equals(IMG_MAP)) {
                        return TYPE_IMG_MAP;
                    }
                }
                // Fallback for an empty code and for any unlisted one: a code such as "video"
                // returns TYPE_SPACE (33).
                return TYPE_SPACE;
            }

            /**
             * Maps goods codes to their product counterparts. Example: "goods" and "goods-r1c2"
             * both give "product", and "goods-r1c1s" gives "product-r1c1s". Any other code,
             * including goods-r1cn and every product code, comes back unchanged. templateCode must
             * be non-null.
             */
            public String getProductCode() {
                if (templateCode.equals(GOODS) || templateCode.equals(GOODS_R1C2)) {
                    return PRODUCT;
                }
                if (templateCode.equals(GOODS_R1C1B)) {
                    return PRODUCT_R1C1B;
                }
                if (templateCode.equals(GOODS_R1C1S)) {
                    return PRODUCT_R1C1S;
                }
                if (templateCode.equals(GOODS_R1C3)) {
                    return PRODUCT_R1C3;
                }
                return templateCode;
            }
        }

        /**
         * data
         * json数据
         */
        public static class StaticData {
            public double imgWidth = 0;
            public double aspectRatio = 0;
            public int oriHeight;
            public int oriWidth;

            /**
             * displayNav : 1
             * displayNum : 4
             * displayBuyBtn : 1
             * 模块 product 喜欢的商品
             */
            public int displayNav;
            public int displayNum;
            public int displayBuyBtn;
            public int goodsTotal;
            //存在暂时这里
            public String ad_code;//AD内容
            public String pageCode;//AD内容
            public List<FuncBean.Data.AdSource> adList;//AD内容
            public List<Channels> channels;
            public FuncBean.Data.AdSource ad;//AD内容
            public HeadLinesBean headLinesBean;//AD内容
            public Link link;//AD内容
            public ModuleDataBean resultBean;//商品Bean

            public String layout;
            public CData cdata;
            public String content;
            public String bgColor;
            public String imgUrl;
            public String fontColor;
            public List<Bulletin> bulletin;
            public String con;
            public String activeBgColor;
            public String activeFontColor;
            /**
             * Both tab indexes start at 0.
             */
            public int currentTab = 0;
            public int defaultTab = 0;
            public List<Tabs> tabs;
            public int tabMode;//如果 tab 标签少的话，是否等分
            public String tabStyle;//tab层级；1:canvasui样式，2:app样式，不使用

            //自定义模板数据
            public List<Data> data;

            public String titleName;    //标题内容
            public int titleType;       //标题风格  1白字大底色，2白字黑边有底色，3黑字没底色  4:黑字有阴影
            public String titleBgColor; //标题背景颜色
            public int fontSize;        //字体大小
            public String titlePosition;//文字位置
            public String splitColor;   //分割线颜色

            //头条专用bean
            public String image1;
            public String subTitle1;
            public Link link1;
            public String url1;

            public String image2;
            public String subTitle2;
            public Link link2;
            public String url2;

            public String image3;
            public String subTitle3;
            public Link link3;
            public String url3;

            public String image4;
            public String subTitle4;
            public Link link4;
            public String url4;

            public String displayType;
            public String src;
            public String width;
            public String displayEvaluate; //否显示评论商品 (0-显示/1-不显示)

            //分割线数据
            public String color;
            public double height;
            public double margin;

            //轮播图数据
            public List<Image> images;

            public String type;//r1cn 翻页： r1cn             双排横向翻页： r2cn

            public List<Item> items;

            /**
             * The constant is on the left of equals, so a null displayType gives false instead of
             * throwing; the r1c1 check below works the same way.
             */
            public boolean isDisplayType_r1c3() {
                return "r1c3".equals(displayType);
            }

            public boolean isDisplayType_r1c1() {
                return "r1c1".equals(displayType);
            }

            /**
             * Joins every field into one string. Lists and nested beans appear through their own
             * toString; classes shown here without one, such as Link, print in the default Object
             * form.
             */
            @Override
            public String toString() {
                return "StaticData{" +
                        "titleName='" + titleName + '\'' +
                        ", titleType=" + titleType +
                        ", titleBgColor='" + titleBgColor + '\'' +
                        ", splitColor='" + splitColor + '\'' +
                        ", fontSize=" + fontSize +
                        ", titlePosition='" + titlePosition + '\'' +
                        ", image1='" + image1 + '\'' +
                        ", subTitle1='" + subTitle1 + '\'' +
                        ", link1=" + link1 +
                        ", url1='" + url1 + '\'' +
                        ", image2='" + image2 + '\'' +
                        ", subTitle2='" + subTitle2 + '\'' +
                        ", link2=" + link2 +
                        ", url2='" + url2 + '\'' +
                        ", image3='" + image3 + '\'' +
                        ", subTitle3='" + subTitle3 + '\'' +
                        ", link3=" + link3 +
                        ", url3='" + url3 + '\'' +
                        ", image4='" + image4 + '\'' +
                        ", subTitle4='" + subTitle4 + '\'' +
                        ", link4=" + link4 +
                        ", url4='" + url4 + '\'' +
                        ", displayType='" + displayType + '\'' +
                        ", src='" + src + '\'' +
                        ", width='" + width + '\'' +
                        ", displayEvaluate='" + displayEvaluate + '\'' +
                        ", color='" + color + '\'' +
                        ", height=" + height +
                        ", margin=" + margin +
                        ", images=" + images +
                        ", type='" + type + '\'' +
                        ", items=" + items +
                        ", imgWidth=" + imgWidth +
                        ", aspectRatio=" + aspectRatio +
                        ", displayNav=" + displayNav +
                        ", displayNum=" + displayNum +
                        ", displayBuyBtn=" + displayBuyBtn +
                        ", goodsTotal=" + goodsTotal +
                        ", ad_code='" + ad_code + '\'' +
                        ", pageCode='" + pageCode + '\'' +
                        ", adList=" + adList +
                        ", channels=" + channels +
                        ", ad=" + ad +
                        ", headLinesBean=" + headLinesBean +
                        ", link=" + link +
                        ", resultBean=" + resultBean +
                        ", layout='" + layout + '\'' +
                        ", cdata=" + cdata +
                        ", content='" + content + '\'' +
                        ", bgColor='" + bgColor + '\'' +
                        ", imgUrl='" + imgUrl + '\'' +
                        ", fontColor='" + fontColor + '\'' +
                        ", bulletin=" + bulletin +
                        ", con='" + con + '\'' +
                        ", activeBgColor='" + activeBgColor + '\'' +
                        ", activeFontColor='" + activeFontColor + '\'' +
                        ", currentTab=" + currentTab +
                        ", defaultTab=" + defaultTab +
                        ", tabs=" + tabs +
                        ", tabMode=" + tabMode +
                        ", tabStyle='" + tabStyle + '\'' +
                        ", data=" + data +
                        ", oriHeight=" + oriHeight +
                        ", oriWidth=" + oriWidth +
                        '}';
            }

            public List<Channels> getChannels() {
                return channels;
            }

            public void setChannels(List<Channels> channels) {
                this.channels = channels;
            }

            public List<FuncBean.Data.AdSource> getAdList() {
                return adList;
            }

            public void setAdList(List<FuncBean.Data.AdSource> adList) {
                this.adList = adList;
            }

            public FuncBean.Data.AdSource getAd() {
                return ad;
            }

            public void setAd(FuncBean.Data.AdSource ad) {
                this.ad = ad;
            }

            public HeadLinesBean getHeadLinesBean() {
                return headLinesBean;
            }

            public void setHeadLinesBean(HeadLinesBean headLinesBean) {
                this.headLinesBean = headLinesBean;
            }

        }

        /**
         * One channel entry: label text, image source and a link.
         */
        public static class Channels {
            public String text;
            public String src;
            public Link link;
        }

        public static class H5Image {
            public String desc;
            public String src;
        }


        /**
         * One bulletin line: its content, with a url and a link.
         */
        public static class Bulletin {
            public String url;
            public Link link;
            public String content;
        }

        /**
         * title : 首页
         */

        public static class Tabs {
            public String title;
            public Link link;
        }

        /**
         * area : [0,106.5,447.5,1000]
         * link : {"type":"c","data":"12146"}
         */

        public static class Data {
            public List<Float> area;
            public Link link;
        }

        public static class CData {
            public String appLayout;
            public String width;
            public List<Children> children;
        }

        /**
         * One entry of the items list: image, name and link.
         */
        public static class Item {
            public String imgUrl;
            public Link link;
            public String name;
        }

        /**
         * One slide with its original width and height as doubles, plus description, custom name
         * and link.
         */
        public static class Image {
            public String src;
            public double oriWidth;
            public double oriHeight;
            public String desc;
            public String customName;
            public Link link;
        }

        public static class CreateMap {
            public String name;
            public String type;
            public String coord;
            public String recLink;
        }

        public static class ImageMap {
            public String imgSrc;
            public String customName;
            public List<CreateMap> map_create;
        }

        public static class SecondKill {
            public List<AdData> imgList;
        }

        public static class H5Mult {
            public String customName; //模块名称
            public String imgType; //图片位置：左、右、中
            public double marginTop; //上边距
            public double marginRight; //右边距
            public List<H5Image> imgList;
        }

        public static class AdData {
            public String title;
            public String subTitle;
            public String image;
            public String url;
        }

        /**
         * A cell of a custom layout that can nest further cells through children. Its size comes
         * from appWidth and appHeight when they are positive, and otherwise from the sug string.
         */
        public static class Children {
            //style:'10'    float:'left'   link:{data: "1",type: "a"}  openType:1   sug:'100x100'  appWidth:'20%'  appHeight:'100px'
            //{src,style:'',float,link:{url,appData,type}}
            private String sug;//后端传给android的宽*高
            public double appWidth;//android端的宽
            public double appHeight;//android端的高
            public String width;//css宽
            /**
             * float is a Java keyword, so Gson's SerializedName maps the JSON key "float" onto
             * this field.
             */
            @SerializedName("float")
            private String cssFloat;
            public Link link;
            public String imgUrl;
            public List<Children> children;

            /**
             * A positive appWidth wins; otherwise the part of sug before the first 'x' is parsed.
             * Example: appWidth 0 and sug "120x80" give 120.0. A null or empty sug gives 0, and so
             * does one that fails parsing, such as "abcx80", after its stack trace is printed.
             */
            public double getAppWidth() {
                if (appWidth > 0) {
                    return appWidth;
                }
                if (!TextUtils.isEmpty(sug)) {
                    try {
                        return Double.parseDouble(sug.split("x")[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return 0;
            }

            /**
             * Same fallback, using the part after 'x': "120x80" gives 80.0. A sug with no 'x',
             * such as "120", splits into one element, so index 1 throws, and the catch turns that
             * into 0.
             */
            public double getAppHeight() {
                if (appHeight > 0) {
                    return appHeight;
                }
                if (!TextUtils.isEmpty(sug)) {
                    try {
                        return Double.parseDouble(sug.split("x")[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return 0;
            }
        }

        /**
         * The module's loaded content: the category list and the item list. leftPosition and
         * leftOffset start at 0.
         */
        public static class ModuleData {
            public List<ModuleDataCategoryBean.CategoryBean> categoryList;
            public List<ModuleDataBean.CmsModuleDataVO> moduleDataList;
            public int leftPosition = 0;
            public int leftOffset = 0;

            public List<ModuleDataCategoryBean.CategoryBean> getCategoryList() {
                return categoryList;
            }

            public void setCategoryList(List<ModuleDataCategoryBean.CategoryBean> categoryList) {
                this.categoryList = categoryList;
            }

            public List<ModuleDataBean.CmsModuleDataVO> getModuleDataList() {
                return moduleDataList;
            }

            public void setModuleDataList(List<ModuleDataBean.CmsModuleDataVO> moduleDataList) {
                this.moduleDataList = moduleDataList;
            }
        }
    }
}
