/*
 * Renders the home adapter in a Robolectric activity from a JSON page file. drawPage parses the
 * page and fills each module as its requests would. It then sets the modules on a fresh
 * RecyclerView, appends two product rows after the goods module, and lays the list out so every
 * row is bound. Tests read the visible texts of rows by adapter position, click inside rows while
 * watching EventBus for EventMessage posts, and call the adapter's lookup and footer methods.
 * Positions 0 to 6 are the page's modules; 7 and 8 are the added products.
 */
package com.garlavio.cmshome;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.cmshome.homebean.HomeBean;
import com.garlavio.cmshome.homebean.HomeBean.AppHomePageBean.HomeData;
import com.garlavio.cmshome.homebean.HomeCouponBean;
import com.garlavio.cmshome.homebean.ModuleDataBean;
import com.garlavio.cmshome.homebean.ModuleDataCategoryBean;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.views.scrollbanner.HeadLinesBean;
import com.garlavio.p2p.views.slidepager.BannerPager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The home renderer draws every module of the stand-in server's CMS page (with the data its requests fill in),
 * the goods module's products and the footer; taking a coupon asks the home page to claim it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class HomeAdapterTest {
    /**
     * Filled by on for each EventMessage posted while the test is registered.
     */
    private final List<EventMessage> posted = new ArrayList<>();
    private Activity activity;
    private RecyclerView list;
    private HomeAdapter adapter;
    private List<HomeData> modules;

    @Subscribe
    public void on(EventMessage message) {
        posted.add(message);
    }

    @Before
    public void drawPage() throws Exception {
        EventBus.getDefault().register(this);
        // The file path is resolved against the working directory the tests run in.
        HomeBean.AppHomePageBean page = new Gson().fromJson(new FileReader("stubs/shopserver/data/cms_home.json"), HomeBean.AppHomePageBean.class);
        modules = page.dataList;
        fill(modules);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        adapter = new HomeAdapter(activity, null);
        list.setAdapter(adapter);
        // Passes a copy, so the adapter's inserts and removals leave modules unchanged for goods()
        // and the index-based assertions.
        adapter.setDatas(new ArrayList<>(modules));
        // The products go right after the goods module's last row. With none added yet, that row
        // is the module itself at 6, so the products land at 7 and 8.
        adapter.addDatas(adapter.queryLastProductPosition(goods()) + 1, Arrays.asList(productRow("30001", "红富士苹果 1kg", 12.8), productRow("30002", "进口香蕉 500g", 6.5)));
        // Without an explicit measure and layout, the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null.
        layout();
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** What the page's requests put into the modules: ad slots, headlines, coupons, goods categories. */
    private static void fill(List<HomeData> modules) {
        for (HomeData m : modules) {
            // Keyed on templateCode. Modules with other codes stay as parsed.
            switch (m.templateCode) {
                case "ad_channel":
                    m.staticData.setAdList(Arrays.asList(ad("领券"), ad("到店购")));
                    break;
                case "ad_banner":
                    m.staticData.setAdList(Arrays.asList(ad("新人有礼")));
                    break;
                case "news":
                    HeadLinesBean headLines = new HeadLinesBean();
                    headLines.data = new HeadLinesBean.Data();
                    HeadLinesBean.CmsPageArticleVO article = new HeadLinesBean.CmsPageArticleVO();
                    article.displayTitle = "本周生鲜特惠开启";
                    headLines.data.listObj = Arrays.asList(article);
                    m.staticData.setHeadLinesBean(headLines);
                    break;
                case "multi-coupons":
                    // Gson's reader accepts the unquoted names and single quotes here. Only the
                    // second coupon is marked received, which the click test relies on.
                    m.setHomeCoupon(new Gson().fromJson("[{couponThemeId:c1,themeTitle:'全场满50减10',couponAmount:10,useLimit:50},"
                            + "{couponThemeId:c2,themeTitle:'朝阳门店满30减5',couponAmount:5,useLimit:30,received:true}]", HomeCouponListType.TYPE));
                    break;
                case "goods-r1c2":
                    m.setProductCanBuy(true);
                    // A new ModuleData replaces whatever was parsed. It carries two categories,
                    // with the first one chosen.
                    m.moduleData = new HomeBean.AppHomePageBean.ModuleData();
                    m.moduleData.categoryList = Arrays.asList(new ModuleDataCategoryBean.CategoryBean().setCategoryId("10").setCategoryName("生鲜水果").setChoose(true),
                            new ModuleDataCategoryBean.CategoryBean().setCategoryId("20").setCategoryName("粮油副食"));
                    break;
                default:
            }
        }
    }

    private static class HomeCouponListType {
        /**
         * An anonymous TypeToken subclass keeps the element type that erasure would drop from
         * List.
         */
        static final java.lang.reflect.Type TYPE = new com.google.gson.reflect.TypeToken<List<HomeCouponBean.ListObj>>() {
        }.getType();
    }

    private static FuncBean.Data.AdSource ad(String name) {
        FuncBean.Data.AdSource ad = new FuncBean.Data.AdSource();
        ad.name = name;
        ad.imageUrl = "";
        return ad;
    }

    private HomeData goods() {
        // Relies on the goods module being the last one on the page.
        return modules.get(modules.size() - 1);
    }

    private HomeData productRow(String mpId, String name, double price) {
        ModuleDataBean.CmsModuleDataVO p = new ModuleDataBean.CmsModuleDataVO();
        p.mpId = mpId;
        p.mpName = name;
        p.availablePrice = price;
        HomeData row = new HomeData();
        // Uses the same code and module id as the goods module, so the adapter counts these rows
        // as that module's products.
        row.setTemplateCode(goods().getProductCode());
        row.setModuleId(goods().getModuleId());
        row.setProductCanBuy(true);
        row.setProduct(p);
        return row;
    }

    private void layout() {
        // Exactly 1080 by 20000 pixels, so all rows fit and are laid out at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** The texts of a row and its children, in order. */
    private List<String> texts(int position) {
        List<String> out = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(position).itemView, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Texts that are not visible are skipped, and children are visited depth-first in child
        // order.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the first TextView whose text is exactly text, searched depth-first, or null.
     */
    private static TextView withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void drawsEachModuleOfThePage() {
        // Seven modules plus two product rows.
        assertEquals(9, adapter.getItemCount());
        View slider = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(slider instanceof BannerPager);
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(Arrays.asList("领券", "到店购"), texts(1));
        assertEquals(Arrays.asList("本周生鲜特惠开启"), texts(2));
        assertTrue(texts(3).containsAll(Arrays.asList("全场满50减10", "满50.00可用", "立即领取", "朝阳门店满30减5", "已领取")));
        // Row 4 holds a single child view.
        assertEquals(1, ((ViewGroup) list.findViewHolderForAdapterPosition(4).itemView).getChildCount());
        assertEquals(Arrays.asList("为你推荐"), texts(5));
        assertEquals(Arrays.asList("生鲜水果", "粮油副食"), texts(6));
        assertTrue(texts(7).contains("红富士苹果 1kg"));
        // The goods rows are marked buyable, and the add-to-cart icon shows.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(7).itemView.findViewById(com.garlavio.home.R.id.iv_add_cart).getVisibility());
    }

    @Test
    public void takingACouponAsksTheHomePageToClaimIt() {
        View coupons = list.findViewHolderForAdapterPosition(3).itemView;
        // The received coupon's button is disabled.
        assertFalse(withText(coupons, "已领取").isEnabled());
        withText(coupons, "立即领取").performClick();
        assertEquals(1, posted.size());
        EventMessage message = posted.get(0);
        assertEquals(EventMessage.HOME_REFRESH_COUPON, message.flag);
        // tag carries the couponThemeId, moduleId the coupon module's id, and obj the very coupon
        // object taken from the module.
        assertEquals("c1", message.tag);
        assertEquals("m4", message.moduleId);
        assertSame(modules.get(3).getHomeCoupon().get(0), message.obj);
    }

    @Test
    public void goodsRowsAreFoundReplacedAndClosedByTheFooter() {
        HomeData goods = goods();
        // The last product is at 8, while the module itself is at 6.
        assertEquals(8, adapter.queryLastProductPosition(goods));
        assertSame(modules.get(3), adapter.queryData(HomeBean.TYPE_COUPON, "m4"));
        assertNull(adapter.queryData(HomeBean.TYPE_COUPON, "m9"));
        // Returns -1 when no row of that type exists.
        assertEquals(-1, adapter.queryPostion(HomeBean.TYPE_GOODS_R1CN));

        adapter.addFooter(true);
        // The second addFooter(true) adds nothing, so the count rises from 9 to 10 only once.
        adapter.addFooter(true);
        assertTrue(adapter.isAddFooter());
        assertEquals(10, adapter.getItemCount());
        // The new footer row must be laid out before its holder exists.
        layout();
        assertEquals(Arrays.asList("没有更多了"), texts(9));
        // The footer is not counted as a product.
        assertEquals(8, adapter.queryLastProductPosition(goods));

        adapter.cleanProduct(goods);
        // With both products removed, the lookup falls back to the module itself at 6.
        assertEquals(6, adapter.queryLastProductPosition(goods));
        assertSame(goods, adapter.getDatas().get(6));
        adapter.addFooter(false);
        assertFalse(adapter.isAddFooter());
        // 10 rows, less the 2 products, less the footer, leave 7.
        assertEquals(7, adapter.getItemCount());
    }
}
