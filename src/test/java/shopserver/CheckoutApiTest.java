package shopserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import testsupport.ApiTest;

/** Checkout rules of the stand-in server: gift cards pay at most what is due; the wallet pays only after the pay password; delivery range. */
public class CheckoutApiTest extends ApiTest {
    private String ut;

    @Before
    public void login() {
        ut = server.newSession("5001");
    }

    @Override
    protected JsonObject call(String path, String query) throws Exception {
        return super.call(path, "ut=" + ut + "&" + query);
    }

    private static String amount(JsonObject r, String key) {
        return r.getAsJsonObject("data").get(key).getAsString();
    }

    @Test
    public void giftCardsPayAtMostWhatIsDueAndAnOrderTheyPayWhollyIsPaid() throws Exception {
        // 12.80 + 5.00 delivery; the user's card holds 20.00
        ok("/api/order/initOrder", "oldFlag=1&mpId=30001&num=1&merchantId=1001");
        ok("/api/giftCard/use", "cardId=G1&use=1");
        JsonObject r = ok("/api/order/showOrder", "");
        assertEquals("17.80", amount(r, "giftCardAmount"));
        assertEquals("0.00", amount(r, "amount"));
        String code = amount(ok("/api/order/submitOrder", ""), "orderCode");
        JsonObject order = server.list("orders").get(server.list("orders").size() - 1).getAsJsonObject();
        assertEquals(code, order.get("orderCode").getAsString());
        assertEquals(2, order.get("orderStatus").getAsInt());
        assertEquals(2.2, server.list("giftcards").get(0).getAsJsonObject().get("balance").getAsDouble(), 0.001);

        // a far address is out of the store's range
        ok("/api/order/initOrder", "oldFlag=1&mpId=30001&num=1&merchantId=1001");
        assertEquals("-1", call("/api/order/saveReceiver", "addressId=7002").get("code").getAsString());
    }

    @Test
    public void theWalletRefusesToPayWithoutTheRightPayPassword() throws Exception {
        assertEquals("-1", call("/api/pay/payByCard", "orderCode=201000000001").get("code").getAsString());
        assertEquals("22", call("/api/wallet/offlineBarCode", "payPassword=111111").get("code").getAsString());
        assertEquals("-1", call("/api/pay/payByCard", "orderCode=201000000001").get("code").getAsString());
        assertEquals(1, server.list("orders").get(0).getAsJsonObject().get("orderStatus").getAsInt());
        assertEquals(100.0, server.list("users").get(0).getAsJsonObject().get("balance").getAsDouble(), 0.001);
    }
}
