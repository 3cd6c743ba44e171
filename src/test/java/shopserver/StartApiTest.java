package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import testsupport.ApiTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start/home rules of the stand-in server: stores by distance, home coupons, ad slots, the upgrade check, goods modules. */
public class StartApiTest extends ApiTest {

    private JsonObject data(String path, String query) throws Exception {
        return ok(path, query).getAsJsonObject("data");
    }

    @Test
    public void storesComeNearestFirstInPagesAndFarAwayOnlyAsRecommendations() throws Exception {
        JsonObject d = data("/api/merchant/shopList", "latitude=39.983424&longitude=116.316833&pageNum=1&pageSize=20");
        JsonArray stores = d.getAsJsonArray("dataList");
        assertEquals(2, d.get("totalNum").getAsInt());
        assertEquals("1002", stores.get(0).getAsJsonObject().get("merchantId").getAsString());
        assertEquals("0m", stores.get(0).getAsJsonObject().get("awayFrom").getAsString());
        assertEquals("12.4km", stores.get(1).getAsJsonObject().get("awayFrom").getAsString());

        d = data("/api/merchant/shopList", "latitude=39.951045&longitude=116.455551&pageNum=1&pageSize=2");
        stores = d.getAsJsonArray("dataList");
        assertEquals("1001", stores.get(0).getAsJsonObject().get("merchantId").getAsString());
        assertEquals(1, d.get("isHaveNext").getAsInt());
        assertEquals("70", stores.get(0).getAsJsonObject().getAsJsonArray("deliveryTypeList").get(0).getAsJsonObject()
                .get("deliveryTypeCode").getAsString());
        d = data("/api/merchant/shopList", "latitude=39.951045&longitude=116.455551&pageNum=2&pageSize=2");
        assertEquals("1003", d.getAsJsonArray("dataList").get(0).getAsJsonObject().get("merchantId").getAsString());
        assertEquals(0, d.get("isHaveNext").getAsInt());

        d = data("/api/merchant/shopList", "latitude=31.23&longitude=121.47&pageNum=1&pageSize=20");
        assertEquals(0, d.getAsJsonArray("dataList").size());
        assertEquals(3, d.getAsJsonArray("zeroRecommendList").size());
    }

    @Test
    public void homeCouponIsTakenOnceWhileAnyAreLeft() throws Exception {
        assertEquals("401", call("/api/promotion/coupon/receiveHomeCoupon", "couponThemeId=c1").get("code").getAsString());
        String ut = server.newSession("5001");
        JsonObject r = call("/api/promotion/coupon/receiveHomeCoupon", "couponThemeId=c1&ut=" + ut);
        assertEquals("0", r.get("code").getAsString());
        assertEquals("领取成功", r.get("message").getAsString());
        assertEquals("-1", call("/api/promotion/coupon/receiveHomeCoupon", "couponThemeId=c1&ut=" + ut).get("code").getAsString());
        assertEquals("-1", call("/api/promotion/coupon/receiveHomeCoupon", "couponThemeId=c3&ut=" + ut).get("code").getAsString());
        assertEquals(1, server.obj("userCoupons").getAsJsonArray("5001").size());

        JsonArray list = data("/api/promotion/coupon/homeCouponList", "couponThemeIdsStr=c1,c3&ut=" + ut).getAsJsonArray("listObj");
        assertEquals(2, list.size());
        assertTrue(list.get(0).getAsJsonObject().get("received").getAsBoolean());
        assertFalse(list.get(0).getAsJsonObject().get("overFlag").getAsBoolean());
        assertTrue(list.get(1).getAsJsonObject().get("overFlag").getAsBoolean());
        assertFalse(data("/api/promotion/coupon/homeCouponList", "couponThemeIdsStr=c1").getAsJsonArray("listObj")
                .get(0).getAsJsonObject().get("received").getAsBoolean());
        assertEquals(2, data("/api/promotion/coupon/homeCouponList", "merchantId=1002").getAsJsonArray("listObj").size());
    }

    @Test
    public void adSlotsAnswerPerCodeAndStoreAndUpgradeOnlyForOlderVersions() throws Exception {
        JsonObject popup = new JsonObject();
        popup.addProperty("imageUrl", "");
        popup.addProperty("linkUrl", "coupon_my");
        JsonArray only1000 = new JsonArray();
        only1000.add("1000");
        popup.add("merchantIds", only1000);
        server.obj("ads").getAsJsonArray("index_app_popup").add(popup);
        JsonObject d = data("/api/dolphin/list", "adCode=ad_channel,ad_banner,none&merchantId=1000");
        assertEquals(4, d.getAsJsonArray("ad_channel").size());
        assertEquals(1, d.getAsJsonArray("ad_banner").size());
        assertEquals(0, d.getAsJsonArray("none").size());
        assertEquals(1, data("/api/dolphin/list", "adCode=index_app_popup&merchantId=1000").getAsJsonArray("index_app_popup").size());
        assertEquals(0, data("/api/dolphin/list", "adCode=index_app_popup&merchantId=2000").getAsJsonArray("index_app_popup").size());

        assertEquals(0, data("/api/app/upgrade", "versionCode=2.4.9").get("updateFlag").getAsInt());
        server.obj("upgrade").addProperty("versionName", "2.10.0");
        JsonObject up = data("/api/app/upgrade", "versionCode=2.4.9");
        assertEquals(1, up.get("updateFlag").getAsInt());
        assertEquals(1, up.get("updateType").getAsInt());
        assertEquals(0, data("/api/app/upgrade", "versionCode=2.10.0").get("updateFlag").getAsInt());
    }

    @Test
    public void goodsModulePagesTheStoresProductsOfItsCategories() throws Exception {
        JsonObject d = data("/api/cms/moduleData", "moduleId=m7&pageNo=1&pageSize=2&categoryId=&storeId=1002");
        assertEquals(4, d.get("total").getAsInt());
        assertEquals(2, d.get("totalPage").getAsInt());
        assertEquals(2, d.getAsJsonArray("listObj").size());
        assertEquals(2, d.getAsJsonArray("navCategoryList").size());
        JsonArray fruit = data("/api/cms/moduleData", "moduleId=m7&pageNo=1&pageSize=20&categoryId=10&storeId=1001").getAsJsonArray("listObj");
        assertEquals(4, fruit.size());
        for (JsonElement p : fruit) {
            assertEquals(p.toString(), true, p.getAsJsonObject().get("categoryName").getAsString().matches("苹果|香蕉|叶菜"));
        }
        assertEquals("-1", call("/api/cms/moduleData", "moduleId=nope").get("code").getAsString());
        assertEquals("-1", call("/api/cms/page/home", "pageType=11&ownerId=9999").get("code").getAsString());

        JsonObject refs = data("/api/cms/pageModuleRefList", "moduleId=m4").getAsJsonObject("obj");
        assertEquals("m4", refs.get("cmsModuleId").getAsString());
        assertEquals(3, refs.getAsJsonArray("refDataList").size());
    }
}
