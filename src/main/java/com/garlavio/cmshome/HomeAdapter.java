/*
 * Renders the CMS home page in a RecyclerView. Each HomeData row picks a layout by its item type.
 * Most module types share a generic container that convert fills with views built in code; sliders
 * use a BannerPager, goods modules a nested horizontal list, and product rows a product card.
 * mData is the row list: a goods module's row is followed by product rows with the same moduleId,
 * which queryLastProductPosition, cleanProduct and addDatas work on. The identity set page tells
 * rows of the current load from rows of a replaced one. Taps leave through JumpUtils navigation or
 * EventBus posts, and every host callback is optional and checked for null.
 */
package com.garlavio.cmshome;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlavio.cmshome.homebean.HomeBean.AppHomePageBean;
import com.garlavio.cmshome.homebean.HomeBean.AppHomePageBean.HomeData;
import com.garlavio.cmshome.homebean.HomeBean.AppHomePageBean.StaticData;
import com.garlavio.cmshome.homebean.HomeCouponBean;
import com.garlavio.cmshome.homebean.ModuleDataBean;
import com.garlavio.cmshome.homebean.ModuleDataCategoryBean;
import com.garlavio.home.R;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.eventbus.RecorderEventMessage;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.scrollbanner.HeadLinesBean;
import com.garlavio.p2p.views.slidepager.BannerBean;
import com.garlavio.p2p.views.slidepager.BannerPager;
import com.garlavio.p2p.views.slidepager.CanRefreshCallback;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import static com.garlavio.cmshome.homebean.HomeBean.*;

/**
 * Renders the CMS home page: one row per module (by its templateCode), the product rows of the goods
 * modules, and a closing footer.
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeData, BaseViewHolder> {
    /**
     * Chosen by identity in getItemViewType, never read from an item.
     */
    private static final int TYPE_FOOTER = -1;
    /**
     * Icon cells per row in addIcons, and also each row's weight sum.
     */
    private static final int ICONS_PER_ROW = 5;
    protected Context context;
    /**
     * One blank row used as the footer, recognized everywhere by reference; addFooter keeps at
     * most one in mData.
     */
    private final HomeData footer = new HomeData();
    /**
     * Host callbacks; each may be unset and is checked for null before use.
     */
    private CanRefreshCallback canRefreshCallback;
    private OnScrollProductListLoadMoreListener loadMoreListener;
    private CategoryDataCallBack categoryDataCallBack;
    /**
     * Floating category bar given by setCategoryDataCallBack; changeFilterbar does nothing while
     * it is null.
     */
    private RecyclerView floatCategoryRecycler;
    /** The modules of the page shown (as setDatas got them): a goods module stays one when its own row is removed. */
    private final Set<HomeData> page = Collections.newSetFromMap(new IdentityHashMap<HomeData, Boolean>());

    public HomeAdapter(Context context, List<HomeData> datas) {
        super(datas);
        this.context = context;
        // mData is the list passed to super, so the first page counts as the current one.
        page.addAll(mData);
        for (int type : new int[]{TYPE_HEAD, TYPE_CHANNEL, TYPE_ENTRANCE, TYPE_NEWS, TYPE_SECKILL, TYPE_H5, TYPE_RANK,
                TYPE_CATEGORY, TYPE_COUPON, TYPE_TITLE, TYPE_SPACE, TYPE_MF, TYPE_CHANNELS, TYPE_BULLETIN,
                TYPE_PRODUCT_R1C3, TYPE_IMG_MAP}) {
            // All these types share one empty container that convert fills with views built in
            // code.
            addItemType(type, R.layout.cms_item_container);
        }
        addItemType(TYPE_SLIDER, R.layout.cms_item_slider);
        addItemType(TYPE_PAVILION, R.layout.cms_item_slider);
        addItemType(TYPE_GOODS, R.layout.cms_item_list);
        addItemType(TYPE_GOODS_R1CN, R.layout.cms_item_list);
        addItemType(TYPE_PRODUCT, R.layout.cms_item_product);
        addItemType(TYPE_PRODUCT_R1C1B, R.layout.cms_item_product);
        addItemType(TYPE_PRODUCT_R1C1S, R.layout.cms_item_product);
        // addText inflates this layout and casts it to TextView, so its root must be a TextView.
        addItemType(TYPE_FOOTER, R.layout.cms_item_footer);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is told apart by reference before its own item type is consulted.
        return mData.get(position) == footer ? TYPE_FOOTER : super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeData item) {
        // The holder's type, which getItemViewType set for this position.
        int type = helper.getItemViewType();
        if (type == TYPE_FOOTER) {
            // Nothing to bind for the footer.
            return;
        }
        // A module without static data binds against a fresh StaticData instead of throwing on
        // null.
        StaticData sd = item.getStaticData() == null ? new StaticData() : item.getStaticData();
        if (type == TYPE_SLIDER || type == TYPE_PAVILION) {
            bindSlider((BannerPager) helper.getView(R.id.banner_pager), sd.images);
            return;
        }
        if (type == TYPE_GOODS) {
            // The goods module's own row shows its category tabs; its products follow as separate
            // rows with the same module id.
            bindTabs((RecyclerView) helper.getView(R.id.rv_list), item);
            return;
        }
        if (type == TYPE_GOODS_R1CN) {
            bindR1CN((RecyclerView) helper.getView(R.id.rv_list), item);
            return;
        }
        if (type == TYPE_PRODUCT || type == TYPE_PRODUCT_R1C1B || type == TYPE_PRODUCT_R1C1S) {
            ((LinearLayout) helper.itemView).setOrientation(type == TYPE_PRODUCT_R1C1S ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            // A row without a product is hidden, not removed, so row positions stay as they are.
            helper.itemView.setVisibility(item.getProduct() == null ? View.GONE : View.VISIBLE);
            if (item.getProduct() != null) {
                bindProduct(helper.itemView, item.getProduct(), item.isProductCanBuy());
            }
            return;
        }
        LinearLayout box = helper.getView(R.id.ll_container);
        // The holder may be recycled from another module, so views, background and minimum height
        // from an earlier bind are reset first.
        box.removeAllViews();
        box.setBackgroundColor(Color.TRANSPARENT);
        box.setMinimumHeight(0);
        switch (type) {
            case TYPE_HEAD:
            case TYPE_ENTRANCE:
                // Ad pictures, each full width, one under another.
                addAds(box, sd.getAdList());
                break;
            case TYPE_CHANNEL:
                List<Cell> ads = new ArrayList<>();
                // A null list gives no cells, and addIcons then adds no row.
                if (sd.getAdList() != null) {
                    for (FuncBean.Data.AdSource ad : sd.getAdList()) {
                        ads.add(new Cell(ad.imageUrl, ad.name, ad.linkUrl));
                    }
                }
                addIcons(box, ads);
                break;
            case TYPE_CHANNELS:
                List<Cell> channels = new ArrayList<>();
                if (sd.channels != null) {
                    for (AppHomePageBean.Channels c : sd.channels) {
                        channels.add(new Cell(c.src, c.text, appLink(c.link)));
                    }
                }
                addIcons(box, channels);
                break;
            case TYPE_CATEGORY:
                List<Cell> items = new ArrayList<>();
                if (sd.items != null) {
                    for (AppHomePageBean.Item i : sd.items) {
                        items.add(new Cell(i.imgUrl, i.name, appLink(i.link)));
                    }
                }
                addIcons(box, items);
                break;
            case TYPE_SECKILL:
            case TYPE_H5:
            case TYPE_RANK:
                if (sd.images != null) {
                    for (AppHomePageBean.Image image : sd.images) {
                        // Each image gets the full width, stacked one under another.
                        addImage(box, image.src, appLink(image.link), 0);
                    }
                }
                break;
            case TYPE_IMG_MAP:
                // Image map: one full-width picture with its single link.
                addImage(box, sd.imgUrl, appLink(sd.link), 0);
                break;
            case TYPE_MF:
                addCube(box, sd.cdata);
                break;
            case TYPE_NEWS:
                addNews(box, sd.getHeadLinesBean());
                break;
            case TYPE_BULLETIN:
                if (sd.bulletin != null) {
                    for (AppHomePageBean.Bulletin b : sd.bulletin) {
                        // Each bulletin is its own text line; a line with no link is not
                        // clickable.
                        addText(box, b.content, appLink(b.link));
                    }
                }
                break;
            case TYPE_TITLE:
                TextView title = addText(box, sd.titleName, null);
                // Colours must be strings Color.parseColor accepts, such as "#FF0000"; any other
                // string throws from convert.
                if (!StringUtils.isEmpty(sd.titleBgColor)) {
                    box.setBackgroundColor(Color.parseColor(sd.titleBgColor));
                }
                if (!StringUtils.isEmpty(sd.fontColor)) {
                    title.setTextColor(Color.parseColor(sd.fontColor));
                }
                if (sd.fontSize > 0) {
                    // fontSize is in dp; 0 or less keeps the layout's size.
                    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sd.fontSize);
                }
                break;
            case TYPE_COUPON:
                addCoupons(box, item);
                break;
            case TYPE_PRODUCT_R1C3:
                addProductRows(box, item);
                break;
            default: // spacing, and any module this page does not know
                // sd.height is treated as dp and converted to pixels for the minimum height.
                box.setMinimumHeight(PxUtils.dipTopx((float) sd.height));
                if (!StringUtils.isEmpty(sd.color)) {
                    box.setBackgroundColor(Color.parseColor(sd.color));
                }
        }
    }

    /** What a CMS link opens in the app: its app target, else its data. */
    private static String appLink(AppHomePageBean.Link link) {
        // A missing link gives null, and addText then adds no click listener.
        if (link == null) {
            return null;
        }
        // For example, appData "" with data set gives data; with both set it gives appData.
        return StringUtils.isEmpty(link.appData) ? link.data : link.appData;
    }

    /**
     * Common shape for the icon modules, so one addIcons draws channels, categories and ads.
     */
    private static class Cell {
        final String image, name, link;

        Cell(String image, String name, String link) {
            this.image = image;
            this.name = name;
            this.link = link;
        }
    }

    /**
     * Builds banners from the module's images; each carries the image, its custom name as title,
     * and its app link.
     */
    private void bindSlider(BannerPager pager, final List<AppHomePageBean.Image> images) {
        ArrayList<BannerBean> banners = new ArrayList<>();
        if (images != null) {
            for (AppHomePageBean.Image image : images) {
                BannerBean banner = new BannerBean();
                banner.image = image.src;
                banner.title = image.customName;
                banner.url = appLink(image.link);
                banners.add(banner);
            }
        }
        // No images hides the pager.
        pager.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
        pager.setEasyData(banners);
        pager.setAuto(true);
        pager.setImageClickListener(new BannerPager.ImageClickLintener() {
            @Override
            public void click(int index) {
                AppHomePageBean.Image image = images.get(index);
                // The tapped Image itself is posted on EventBus, then a bannerClick record with
                // the index, then navigation to its link.
                EventBus.getDefault().post(image);
                Map<String, String> extra = new HashMap<>();
                extra.put("position", index + "");
                postRecord("bannerClick", extra);
                JumpUtils.toActivity(appLink(image.link));
            }
        });
        // While a finger is on the banner's pages, pulling down must not refresh the page.
        pager.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and move block refresh; up or cancel allows it again.
                if (canRefreshCallback != null) {
                    int action = event.getAction();
                    canRefreshCallback.canRefresh(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL);
                }
                // Returning false leaves the touch to the pager, so swiping still works.
                return false;
            }
        });
    }

    /**
     * Tracking clicks travel as RecorderEventMessage on EventBus; extra values are strings, such
     * as position "3".
     */
    private static void postRecord(String action, Map<String, String> extra) {
        RecorderEventMessage message = new RecorderEventMessage();
        message.setAction(action);
        message.setExtra(extra);
        EventBus.getDefault().post(message);
    }

    /**
     * Ads carry their own link, used as is.
     */
    private void addAds(LinearLayout box, List<FuncBean.Data.AdSource> ads) {
        if (ads != null) {
            for (FuncBean.Data.AdSource ad : ads) {
                addImage(box, ad.imageUrl, ad.linkUrl, 0);
            }
        }
    }

    private ImageView addImage(ViewGroup parent, String url, final String link, float weight) {
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // A positive weight makes the image a weighted share of a horizontal row (cube); otherwise
        // it spans the width.
        image.setLayoutParams(weight > 0 ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GlideUtil.display(context, image, url);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is passed as given, null included.
                JumpUtils.toActivity(link);
            }
        });
        parent.addView(image);
        return image;
    }

    private TextView addText(LinearLayout box, String text, final String link) {
        // Inflated without attaching so the box's layout params type is used, then added below.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.cms_item_footer, box, false);
        view.setText(text);
        // Only a non-null link makes the text clickable. addNews passes "" for a missing link, so
        // news lines always are clickable.
        if (link != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toActivity(link);
                }
            });
        }
        box.addView(view);
        return view;
    }

    /** Icon-and-name cells, ICONS_PER_ROW a row; a tap reports "menuClick" with the cell's index. */
    private void addIcons(LinearLayout box, List<Cell> cells) {
        LinearLayout row = null;
        for (int i = 0; i < cells.size(); i++) {
            // Seven cells give a row of cells 0 to 4 and a row of cells 5 and 6. The weight sum
            // stays 5, so those two take two fifths of the width.
            if (i % ICONS_PER_ROW == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(ICONS_PER_ROW);
                box.addView(row);
            }
            final Cell cell = cells.get(i);
            // The index counts over all cells, not within the row: the first cell of the second
            // row reports 5.
            final int position = i;
            View view = LayoutInflater.from(context).inflate(R.layout.cms_item_icon, row, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            GlideUtil.display(context, (ImageView) view.findViewById(R.id.iv_icon), cell.image);
            ((TextView) view.findViewById(R.id.tv_name)).setText(cell.name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> extra = new HashMap<>();
                    extra.put("position", position + "");
                    postRecord("menuClick", extra);
                    JumpUtils.toActivity(cell.link);
                }
            });
            // row is never null here, since i = 0 always starts a row.
            row.addView(view);
        }
    }

    /** Cube: one row of pictures, each as wide as its share ("25.0%") of the row. */
    private void addCube(LinearLayout box, AppHomePageBean.CData cdata) {
        if (cdata == null || cdata.children == null) {
            return;
        }
        LinearLayout row = new LinearLayout(context);
        // Weights are percentages: widths "25.0%" and "75.0%" take a quarter and three quarters. A
        // total below 100 leaves a gap on the right.
        row.setWeightSum(100);
        box.addView(row);
        for (AppHomePageBean.Children child : cdata.children) {
            // width must be a number with an optional %; null or other text throws here.
            addImage(row, child.imgUrl, appLink(child.link), Float.parseFloat(child.width.replace("%", "")));
        }
    }

    private void addNews(LinearLayout box, HeadLinesBean headLines) {
        // Any missing level of the headline data adds nothing.
        if (headLines == null || headLines.data == null || headLines.data.listObj == null) {
            return;
        }
        for (HeadLinesBean.CmsPageArticleVO article : headLines.data.listObj) {
            addText(box, article.displayTitle, article.articleLink == null ? "" : article.articleLink);
        }
    }

    /** The module's coupons; taking one posts EventMessage 1030 for the home page to claim it. */
    private void addCoupons(LinearLayout box, final HomeData item) {
        if (item.getHomeCoupon() == null) {
            return;
        }
        for (final HomeCouponBean.ListObj coupon : item.getHomeCoupon()) {
            View view = LayoutInflater.from(context).inflate(R.layout.cms_item_coupon, box, false);
            ((TextView) view.findViewById(R.id.tv_coupon_amount)).setText(UiUtils.getMoney(context, coupon.getCouponAmount()));
            ((TextView) view.findViewById(R.id.tv_coupon_title)).setText(coupon.getThemeTitle());
            ((TextView) view.findViewById(R.id.tv_coupon_limit)).setText(coupon.getUseLimit() > 0
                    ? context.getString(R.string.cms_coupon_limit, UiUtils.getDoubleForDouble(coupon.getUseLimit()))
                    : context.getString(R.string.cms_coupon_no_limit));
            TextView receive = view.findViewById(R.id.tv_coupon_receive);
            // A taken coupon shows the taken text, and its button is disabled.
            receive.setText(coupon.isReceived() ? R.string.cms_coupon_received : R.string.cms_coupon_receive);
            receive.setEnabled(!coupon.isReceived());
            receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventMessage message = new EventMessage();
                    message.flag = EventMessage.HOME_REFRESH_COUPON;
                    // The theme id, module id and coupon object carry what identifies the coupon
                    // and its module.
                    message.tag = coupon.getCouponThemeId();
                    message.moduleId = item.getModuleId();
                    message.obj = coupon;
                    EventBus.getDefault().post(message);
                }
            });
            box.addView(view);
        }
    }

    /** product-r1c3: the products of one row entry, three to a line. */
    private void addProductRows(LinearLayout box, HomeData item) {
        List<ModuleDataBean.CmsModuleDataVO> products = item.getProductList();
        if (products == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < products.size(); i++) {
            // Same row math as addIcons, with three cells: four products give one full row and a
            // row with one product a third wide.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(3);
                box.addView(row);
            }
            View cell = LayoutInflater.from(context).inflate(R.layout.cms_item_product, row, false);
            cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // The module decides for all its products whether the add-to-cart button shows.
            bindProduct(cell, products.get(i), item.isProductCanBuy());
            row.addView(cell);
        }
    }

    /**
     * Fills one product card. It is used for product rows, r1c3 cells and goods-r1cn list items
     * alike, so all of them need the ids of cms_item_product.
     */
    private void bindProduct(View cell, final ModuleDataBean.CmsModuleDataVO product, boolean canBuy) {
        GlideUtil.display(context, (ImageView) cell.findViewById(R.id.iv_product), product.picUrl);
        ((TextView) cell.findViewById(R.id.tv_product_name)).setText(product.mpName);
        ((TextView) cell.findViewById(R.id.tv_product_price)).setText(UiUtils.getMoney(context, product.availablePrice));
        View addCart = cell.findViewById(R.id.iv_add_cart);
        addCart.setVisibility(canBuy ? View.VISIBLE : View.GONE);
        addCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToShoppingCart(product);
            }
        });
        // Tapping the rest of the card opens the product's detail page by mpId.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toProductDetailPage(product.mpId);
            }
        });
    }

    private void addToShoppingCart(final ModuleDataBean.CmsModuleDataVO product) {
        Map<String, String> params = new HashMap<>();
        // Adds one unit; ut is the stored login token, or "" when there is none.
        params.put("mpId", product.mpId);
        params.put("num", "1");
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("modeType", "1");
        OkHttpManager.getAsyn(Constants.ADD_TO_CART, params, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            // Transport errors pass silently; server refusals below show their message.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // Only code "0" counts as added; any other answer does nothing here.
                if (response != null && "0".equals(response.code)) {
                    onAddToShoppingCartSucceeded(product);
                }
            }
        });
    }

    /** After a product went into the cart: tell the user and have the cart badge refreshed. */
    protected void onAddToShoppingCartSucceeded(ModuleDataBean.CmsModuleDataVO data) {
        ToastUtils.showShort(context.getString(R.string.cms_added_to_cart));
        EventMessage message = new EventMessage();
        message.flag = EventMessage.GET_CART_COUNT;
        EventBus.getDefault().post(message);
    }

    /** goods-r1cn: a sideways product list that asks for its next page at its end. */
    private void bindR1CN(RecyclerView list, final HomeData item) {
        // A null list is replaced by an empty one for this binding only; it is not stored on the
        // item.
        final List<ModuleDataBean.CmsModuleDataVO> products = item.getProductList() == null
                ? new ArrayList<ModuleDataBean.CmsModuleDataVO>() : item.getProductList();
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new BaseQuickAdapter<ModuleDataBean.CmsModuleDataVO, BaseViewHolder>(R.layout.cms_item_product, products) {
            @Override
            protected void convert(BaseViewHolder helper, ModuleDataBean.CmsModuleDataVO product) {
                // canBuy is read from the module at bind time.
                bindProduct(helper.itemView, product, item.isProductCanBuy());
            }
        });
        // The nested list is recycled with its holder, so earlier listeners are removed first.
        // Otherwise each bind would add one more listener, and load more would fire once per
        // listener.
        list.clearOnScrollListeners();
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (canRefreshCallback != null) {
                    // While the row scrolls sideways, pull-to-refresh is blocked; idle allows it
                    // again.
                    canRefreshCallback.canRefresh(newState == RecyclerView.SCROLL_STATE_IDLE);
                }
                // canScrollHorizontally(1) is false once the last products are in view. Each idle
                // stop there asks again for as long as the module says it can load more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollHorizontally(1)
                        && item.isCanLoadMore() && loadMoreListener != null) {
                    loadMoreListener.onLoadMore(item);
                }
            }
        });
    }

    /** A goods module's nav categories; tapping one chooses it and loads its products. */
    private void bindTabs(RecyclerView list, final HomeData item) {
        // The module's own category list, so choose flags set here are shared with the floating
        // bar when changeFilterbar binds the same module.
        final List<ModuleDataCategoryBean.CategoryBean> categories = item.getModuleData() == null
                || item.getModuleData().getCategoryList() == null
                ? new ArrayList<ModuleDataCategoryBean.CategoryBean>() : item.getModuleData().getCategoryList();
        list.setVisibility(categories.isEmpty() ? View.GONE : View.VISIBLE);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new BaseQuickAdapter<ModuleDataCategoryBean.CategoryBean, BaseViewHolder>(R.layout.cms_item_tab, categories) {
            @Override
            protected void convert(BaseViewHolder helper, final ModuleDataCategoryBean.CategoryBean category) {
                helper.setText(R.id.tv_tab, category.categoryName);
                helper.itemView.setSelected(category.choose);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Exactly one category is chosen after a tap.
                        for (ModuleDataCategoryBean.CategoryBean c : categories) {
                            c.choose = c == category;
                        }
                        // This refreshes the tab list; the module's row in the page is refreshed
                        // next through HomeAdapter.this.
                        notifyDataSetChanged();
                        // Looking up by type and module id finds the module's own row; -1 skips
                        // the refresh.
                        int position = queryPostion(item.getItemType(), item.getModuleId());
                        if (position >= 0) {
                            HomeAdapter.this.notifyItemChanged(position);
                        }
                        if (categoryDataCallBack != null) {
                            // The host gets the module and the chosen category id to load its
                            // products.
                            categoryDataCallBack.onItemClick(item, category.categoryId);
                        }
                    }
                });
            }
        });
    }

    public void setDatas(List<HomeData> datas) {
        // The list is taken as is, not copied, and null becomes an empty list. page is rebuilt
        // from it, so modules of earlier loads no longer count as shown.
        mData = datas == null ? new ArrayList<HomeData>() : datas;
        page.clear();
        page.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * The live list, not a copy; edits to it send no change notifications.
     */
    public List<HomeData> getDatas() {
        return mData;
    }

    /** Inserts the rows at position; a negative one (after a replaced module's last row, -2) adds nothing. */
    public void addDatas(int position, List<HomeData> datas) {
        if (position < 0) {
            return;
        }
        // Rows go in before the row at position. A position equal to the size appends; a larger
        // one throws IndexOutOfBoundsException.
        mData.addAll(position, datas);
        // A full refresh, since the inserted rows and all rows after them move.
        notifyDataSetChanged();
    }

    public HomeData queryData(int type) {
        // Any module of that type.
        return queryData(type, null);
    }

    /** The first row of that type (and module, when moduleId is given), or null. */
    public HomeData queryData(int type, String moduleId) {
        int position = queryPostion(type, moduleId);
        return position < 0 ? null : mData.get(position);
    }

    public int queryPostion(int type) {
        return queryPostion(type, null);
    }

    public int queryPostion(int type, String moduleId) {
        for (int i = 0; i < mData.size(); i++) {
            HomeData data = mData.get(i);
            // Scans from the top and skips the footer; a null moduleId matches any module.
            if (data != footer && data.getItemType() == type && (moduleId == null || moduleId.equals(data.getModuleId()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The last row of the goods module (its own row or one of its products), or -1; -2 when the module is not of the
     * page shown (a reload replaced it), so that a late answer for it adds no rows.
     */
    public int queryLastProductPosition(HomeData goodsData) {
        if (!page.contains(goodsData)) {
            // A reference check: even a module with the same id from a newer load does not match.
            return -2;
        }
        for (int i = mData.size() - 1; i >= 0; i--) {
            // Scans from the bottom: rows [goods G, product of G, product of G, footer] give 2,
            // and G with no products gives G's own position. A module without an id gives -1.
            if (mData.get(i) != footer && goodsData.getModuleId() != null && goodsData.getModuleId().equals(mData.get(i).getModuleId())) {
                return i;
            }
        }
        return -1;
    }

    public void removeItemByType(HomeData data) {
        // Only the first match is removed; a missing row changes nothing.
        int position = mData.indexOf(data);
        if (position >= 0) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** Drops the loaded product rows of the goods module, keeping the module's own row; none of a replaced module. */
    public void cleanProduct(HomeData goodsData) {
        if (!page.contains(goodsData)) {
            return;
        }
        // Goes backwards, so removing row i leaves the indexes still to visit unchanged.
        for (int i = mData.size() - 1; i >= 0; i--) {
            HomeData data = mData.get(i);
            // The module's own row is kept by reference, and the footer is never removed here.
            if (data != goodsData && data != footer && goodsData.getModuleId() != null && goodsData.getModuleId().equals(data.getModuleId())) {
                mData.remove(i);
            }
        }
        // Several scattered rows may have gone, hence a full refresh.
        notifyDataSetChanged();
    }

    public void addFooter(boolean add) {
        // Calling it twice with the same value changes nothing; the footer always goes at the
        // current end.
        if (add && !isAddFooter()) {
            mData.add(footer);
            notifyItemInserted(mData.size() - 1);
        } else if (!add && isAddFooter()) {
            int position = mData.indexOf(footer);
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public boolean isAddFooter() {
        return mData.contains(footer);
    }

    /** Shows the floating category bar with the module's categories while its products are on screen. */
    public void changeFilterbar(boolean show, HomeData data) {
        if (floatCategoryRecycler == null) {
            // Nothing happens until setCategoryDataCallBack has given a bar.
            return;
        }
        if (show && data != null) {
            // The bar shows only if the module has categories, because bindTabs hides an empty
            // list.
            bindTabs(floatCategoryRecycler, data);
        } else {
            floatCategoryRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Told false while a banner or goods-r1cn list is being dragged, and true when it is let go or
     * idle.
     */
    public void setCanRefreshCallback(CanRefreshCallback canRefreshCallback) {
        this.canRefreshCallback = canRefreshCallback;
    }

    /**
     * The bar and the category callback are set together; either may be null.
     */
    public void setCategoryDataCallBack(RecyclerView floatCategoryRecycler, CategoryDataCallBack categoryDataCallBack) {
        this.floatCategoryRecycler = floatCategoryRecycler;
        this.categoryDataCallBack = categoryDataCallBack;
    }

    public void setOnScrollProductListLoadMoreListener(OnScrollProductListLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public interface CategoryDataCallBack {
        /**
         * Receives the goods module and the chosen category's id.
         */
        void onItemClick(HomeData homeData, String categoryId);
    }

    public interface OnScrollProductListLoadMoreListener {
        /**
         * Receives the goods-r1cn module whose list reached its end.
         */
        void onLoadMore(HomeData homeData);
    }
}
