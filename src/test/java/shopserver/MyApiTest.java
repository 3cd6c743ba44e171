package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import testsupport.ApiTest;

import static org.junit.Assert.assertEquals;

/** The my tab's server rules: withdrawals, bank card changes, whose articles a list shows, messages, history. */
public class MyApiTest extends ApiTest {
    private String ut;

    @Before
    public void login() {
        ut = server.newSession("5001");
    }

    @Override
    protected JsonObject call(String constant, String query) throws Exception {
        return super.call(constant, "ut=" + ut + "&" + query);
    }

    private JsonObject data(String constant, String query) throws Exception {
        JsonObject r = ok(constant, query);
        return r.has("data") && r.get("data").isJsonObject() ? r.getAsJsonObject("data") : null;
    }

    private String code(String constant, String query) throws Exception {
        return call(constant, query).get("code").getAsString();
    }

    @Test
    public void withdrawalTakesFeeAndTaxAndNeverMoreThanTheSettledIncome() throws Exception {
        assertEquals("32.00", data("USEABLEWITHDARWAMOUNT", "").get("usableWithdrawAmount").getAsString());
        JsonObject fee = data("WITHDRAWFEE", "withdrawAmount=1000");
        assertEquals("5.00", fee.get("withdrawFee").getAsString());
        assertEquals("40.00", fee.get("donationTax").getAsString());
        assertEquals("955.00", fee.get("actualWithdrawAmount").getAsString());
        assertEquals("-1", code("APPLY_WITHDRAW", "withdrawAmount=40&bankCardId=b1"));
        assertEquals("-1", code("APPLY_WITHDRAW", "withdrawAmount=10&bankCardId=nobody"));
        data("APPLY_WITHDRAW", "withdrawAmount=30&bankCardId=b1");
        assertEquals("2.00", data("USEABLEWITHDARWAMOUNT", "").get("usableWithdrawAmount").getAsString());
        assertEquals("29.00", data("WITHDRAWRECORDLIST", "pageNo=1&pageSize=10").getAsJsonArray("recordList")
                .get(0).getAsJsonObject().get("actualWithdrawAmount").getAsString());
    }

    @Test
    public void bankCardChangeNeedsTheSmsCodeSentToTheUser() throws Exception {
        String change = "bankCardId=b1&cardNo=6222020000009999&bankId=2&captchas=";
        assertEquals("-1", code("UPDATE_BANKCARDINFO", change + "000000"));
        call("GET_CAPTCHA", "mobile=13800000000");
        String sms = server.obj("smsCodes").get("13800000000").getAsString();
        data("UPDATE_BANKCARDINFO", change + sms);
        JsonObject card = data("BANKCARDINFO", "bankCardId=b1");
        assertEquals("6222020000009999", card.get("cardNo").getAsString());
        assertEquals("建设银行", card.get("bankName").getAsString());
        assertEquals("-1", code("ADD_BANKCARDINFO", "cardNo=12ab&bankId=1"));
    }

    @Test
    public void articleListsShowApprovedArticlesOfAllOrOnlyTheUsersOwnWithDrafts() throws Exception {
        JsonArray approved = data("ARTICLE_LIST", "type=0&status=2").getAsJsonArray("listObj");
        assertEquals(1, approved.size());
        JsonArray mine = data("ARTICLE_LIST", "type=0").getAsJsonArray("listObj");
        assertEquals(2, mine.size());
        assertEquals("周末促销草稿", mine.get(0).getAsJsonObject().get("title").getAsString());
        assertEquals("-1", code("ARTICLE_UPDATE", "id=a1&title=x&content=y&status=1"));
        data("ARTICLE_CANCLE", "ids=a3,a1");
        assertEquals(1, data("ARTICLE_LIST", "type=0").getAsJsonArray("listObj").size());
        assertEquals(1, data("ARTICLE_LIST", "type=1&status=2").getAsJsonArray("listObj").size());
    }

    @Test
    public void readingAMessageLowersTheUnreadCount() throws Exception {
        assertEquals(2, data("MESSAGE_MSGSUMMARY", "").get("unReadMsgCount").getAsInt());
        JsonArray list = data("MESSAGE_LIST", "pageNo=1&pageSize=10").getAsJsonArray("listObj");
        assertEquals("m2", list.get(0).getAsJsonObject().get("id").getAsString());
        data("MESSAGE_READ", "id=m2");
        assertEquals(1, data("MESSAGE_MSGSUMMARY", "").get("unReadMsgCount").getAsInt());
    }

    @Test
    public void historyIsGroupedByDayNewestFirstAndDeletedByProduct() throws Exception {
        JsonArray days = data("HISTORY_LIST", "pageNo=1&pageSize=10").getAsJsonArray("data");
        assertEquals(2, days.size());
        assertEquals("30003", days.get(0).getAsJsonObject().getAsJsonArray("values").get(0).getAsJsonObject().get("mpId").getAsString());
        data("HISTORY_DELETE", "mpIds=30001,30002");
        assertEquals(1, data("HISTORY_LIST", "pageNo=1&pageSize=10").getAsJsonArray("data").size());
    }
}
