package shopserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import testsupport.ApiTest;

/** The store rules of the stand-in server: a store shows only its own categories and products, nearby means the nearest open store, a promotion's total follows the cart. */
public class ShopApiTest extends ApiTest {

    @Override
    protected JsonObject call(String path, String query) throws Exception {
        return super.call(path, "sessionId=S1&" + query);
    }

    private static List<String> values(JsonArray rows, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : rows) {
            out.add(e.getAsJsonObject().get(key).getAsString());
        }
        return out;
    }

    @Test
    public void aStoreShowsItsOwnCategoriesAndProducts() throws Exception {
        JsonArray tree = call("/api/category/shopCategoryTree", "merchantId=1003").getAsJsonObject("data").getAsJsonArray("childList");
        JsonArray fruit = tree.get(0).getAsJsonObject().getAsJsonArray("childList").get(0).getAsJsonObject().getAsJsonArray("childList");
        assertEquals("[苹果]", values(fruit, "categoryName").toString());
        assertEquals("[水果, 蔬菜]", values(call("/api/category/list", "parentId=10&level=2&merchantId=1001").getAsJsonObject("data").getAsJsonArray("categorys"), "categoryName").toString());
        assertEquals("[水果]", values(call("/api/category/list", "parentId=10&level=2&merchantId=1002").getAsJsonObject("data").getAsJsonArray("categorys"), "categoryName").toString());

        JsonObject page = call("/api/product/shopProductList", "merchantId=1001&categoryId=101&sortType=14&pageNum=2&pageSize=2").getAsJsonObject("data");
        assertEquals(3, page.get("totalNum").getAsInt());
        assertEquals("[红富士苹果 1kg]", values(page.getAsJsonArray("dataList"), "mpName").toString());
        assertEquals("0", call("/api/merchant/shopBaseInfo", "merchantId=1003").getAsJsonObject("data").get("businessState").getAsString());
        assertEquals("-1", call("/api/product/shopProductList", "merchantId=9999").get("code").getAsString());
    }

    @Test
    public void nearbyMeansTheNearestOpenStoreAndPromotionTotalsFollowTheCart() throws Exception {
        JsonArray near = call("/api/product/nearbyHot", "pageNo=1&pageSize=8&latitude=39.91&longitude=116.65").getAsJsonObject("data").getAsJsonArray("dataList");
        assertEquals("1001", near.get(0).getAsJsonObject().get("merchantId").getAsString());
        assertEquals("红富士苹果 1kg", near.get(0).getAsJsonObject().get("mpName").getAsString());

        call("/api/cart/add", "mpId=30001&num=2");
        JsonObject info = call("/api/promotion/cartInfo", "promotionIds=501").getAsJsonObject("data");
        assertEquals(25.6, info.get("totalPrice").getAsDouble(), 0.001);
        assertEquals("再购4.40元可享满30元减5元", info.get("message").getAsString());
        assertEquals("-1", call("/api/promotion/detail", "promotionId=999").get("code").getAsString());
    }
}
