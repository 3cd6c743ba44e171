package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import testsupport.ApiTest;

import static org.junit.Assert.assertEquals;

/** The cart rules of the stand-in server: totals over the checked products, stock bounds, gifts, whose cart. */
public class CartApiTest extends ApiTest {

    @Override
    protected JsonObject call(String path, String query) throws Exception {
        return super.call(path, "sessionId=S1&" + query);
    }

    private JsonObject summary() throws Exception {
        return ok("/api/cart/list", "").getAsJsonObject("data").getAsJsonObject("summary");
    }

    @Test
    public void totalsCountOnlyCheckedProductsAndTheReachedDiscount() throws Exception {
        ok("/api/cart/add", "mpId=30001&num=2");
        ok("/api/cart/add", "mpId=30006");
        JsonObject s = summary();
        assertEquals(36.1, s.get("beforeAmount").getAsDouble(), 0.001);
        assertEquals(31.1, s.get("amount").getAsDouble(), 0.001);
        assertEquals(3, s.get("totalNum").getAsInt());

        ok("/api/cart/check", "mpIds=30006&checked=0");
        s = summary();
        assertEquals(25.6, s.get("amount").getAsDouble(), 0.001);
        assertEquals(2, s.get("totalNum").getAsInt());
        JsonObject merchant = ok("/api/cart/list", "").getAsJsonObject("data").getAsJsonArray("merchantList").get(0).getAsJsonObject();
        assertEquals(0, merchant.get("checked").getAsInt());
        assertEquals(3, ok("/api/cart/count", "").get("data").getAsInt());

        ok("/api/cart/remove", "mpId=30001,30006");
        assertEquals(0, ok("/api/cart/list", "").getAsJsonObject("data").getAsJsonArray("merchantList").size());
    }

    @Test
    public void quantityStaysWithinStock() throws Exception {
        assertEquals("-1", call("/api/cart/add", "mpId=30003").get("code").getAsString());
        ok("/api/cart/add", "mpId=30005&num=30");
        assertEquals("-1", call("/api/cart/add", "mpId=30005").get("code").getAsString());
        assertEquals("-1", call("/api/cart/editNum", "mpId=30005&num=31").get("code").getAsString());
        assertEquals("-1", call("/api/cart/editNum", "mpId=30005&num=0").get("code").getAsString());
        ok("/api/cart/editNum", "mpId=30005&num=29");
        assertEquals(29, summary().get("totalNum").getAsInt());

        for (com.google.gson.JsonElement p : server.list("products")) {
            if (p.getAsJsonObject().get("mpId").getAsString().equals("30005")) {
                p.getAsJsonObject().addProperty("stockNum", 0);
            }
        }
        JsonObject data = ok("/api/cart/list", "").getAsJsonObject("data");
        assertEquals(1, data.getAsJsonArray("failureProducts").size());
        assertEquals(0, data.getAsJsonArray("merchantList").size());
    }

    @Test
    public void giftIsChosenOnlyAmongThePromotionsGifts() throws Exception {
        ok("/api/cart/add", "mpId=30004");
        JsonObject promotion = group().getAsJsonObject("promotion");
        assertEquals(false, promotion.get("isSuit").getAsBoolean());

        ok("/api/cart/add", "mpId=30005");
        JsonArray gifts = group().getAsJsonObject("promotion").getAsJsonArray("giftProductList");
        assertEquals(1, gifts.get(0).getAsJsonObject().get("checked").getAsInt());
        ok("/api/cart/updateGift", "promotionId=502&mpId=30006");
        gifts = group().getAsJsonObject("promotion").getAsJsonArray("giftProductList");
        assertEquals(0, gifts.get(0).getAsJsonObject().get("checked").getAsInt());
        assertEquals(1, gifts.get(1).getAsJsonObject().get("checked").getAsInt());
        assertEquals("-1", call("/api/cart/updateGift", "promotionId=502&mpId=30001").get("code").getAsString());
    }

    private JsonObject group() throws Exception {
        return ok("/api/cart/list", "").getAsJsonObject("data").getAsJsonArray("merchantList").get(0).getAsJsonObject()
                .getAsJsonArray("productGroups").get(0).getAsJsonObject();
    }

    @Test
    public void sessionCartJoinsTheUsersCartAndScanAndGoCartStandsApart() throws Exception {
        ok("/api/cart/add", "mpId=30001");
        ok("/api/cart/addByBarcode", "mpId=30002&merchantId=1002&businessType=8");
        assertEquals("-1", call("/api/cart/addByBarcode", "mpId=30006&merchantId=1002&businessType=8").get("code").getAsString());
        String ut = server.newSession("5001");
        assertEquals(1, ok("/api/cart/count", "ut=" + ut).get("data").getAsInt());
        ok("/api/cart/add", "mpId=30001&ut=" + ut);
        assertEquals(2, ok("/api/cart/count", "ut=" + ut).get("data").getAsInt());
        assertEquals(0, ok("/api/cart/count", "").get("data").getAsInt());
        JsonObject qr = ok("/api/cart/list", "businessType=8").getAsJsonObject("data").getAsJsonArray("merchantList").get(0).getAsJsonObject();
        assertEquals("1002", qr.get("merchantId").getAsString());
    }
}
