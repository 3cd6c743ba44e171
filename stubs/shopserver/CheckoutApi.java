// Stand-in server endpoints of checking out: the order being confirmed (one per user, in s.obj("checkouts"),
// made from the cart's checked goods of a store or from "buy now"), its receiver, delivery way and time,
// coupon, gift cards, invoice and pay way, submitting it (a new record of s.list("orders"), see OrderApi; the
// goods leave the cart); the user's addresses, invoice titles, coupons (StartApi's "userCoupons", bound by
// code through data/coupon_codes.json) and gift cards; the cashier (pay channels, what a channel needs to
// start, which never pays here) and the wallet (balance from users.json, pay password, offline pay code).
//
// A checkout: {merchantId, businessType, fromCart, items [{mpId, num}], addressId, deliveryCode,
//              slot {dateStr, timeStartStr, timeEndStr}, couponId, giftCardIds [], invoice {}, paymentId}.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.TimeZone;

import static shopserver.CartApi.round;
import static shopserver.ShopApi.merchant;
import static shopserver.CartApi.str;

public class CheckoutApi {
    static final double DELIVERY_FEE = 5.0, RANGE_KM = 10;
    static final String HOME = "70", PICK_UP = "50", WALLET = "星河钱包";
    static final String[] CONTENTS = {"明细", "食品", "办公用品"};
    static final String[][] SLOTS = {{"09:00", "12:00"}, {"14:00", "18:00"}};

    public static void register(ShopServer s) {
        // ---- the order being confirmed ----
        s.on("INIT_ORDER", req -> {
            JsonObject user = s.requireUser(req);
            JsonObject co = new JsonObject();
            JsonArray items = new JsonArray();
            String merchantId;
            if (req.getInt("oldFlag", 0) == 1) {
                JsonObject p = CartApi.productOrFail(s, req.get("mpId"));
                merchantId = CartApi.merchantOf(p, req.get("merchantId"));
                int num = Math.max(1, req.getInt("num", 1));
                CartApi.checkStock(p, num);
                items.add(item(str(p, "mpId"), num));
            } else {
                merchantId = req.get("merchantId", "");
                for (JsonElement e : cartOf(s, user, req.get("businessType", "")).getAsJsonArray("items")) {
                    JsonObject it = e.getAsJsonObject();
                    if (merchantId.isEmpty()) {
                        merchantId = str(it, "merchantId");
                    }
                    if (it.get("checked").getAsInt() == 1 && str(it, "merchantId").equals(merchantId) && CartApi.valid(s, it)) {
                        items.add(item(str(it, "mpId"), it.get("num").getAsInt()));
                    }
                }
                co.addProperty("fromCart", true);
            }
            if (items.size() == 0) {
                throw new ShopServer.ApiError("-1", "请选择要结算的商品");
            }
            co.addProperty("merchantId", merchantId);
            co.addProperty("businessType", req.get("businessType", ""));
            co.add("items", items);
            co.addProperty("deliveryCode", str(merchant(s, merchantId).getAsJsonArray("deliveryTypes").get(0)));
            co.add("slot", slot(0, 0));
            co.add("giftCardIds", new JsonArray());
            co.addProperty("paymentId", "1");
            JsonObject invoice = new JsonObject();
            invoice.addProperty("invoiceType", 0);
            co.add("invoice", invoice);
            for (JsonObject a : addresses(s, user)) {
                if (inRange(s, co, a) && (!co.has("addressId") || a.get("defaultIs").getAsInt() == 1)) {
                    co.add("addressId", a.get("id"));
                }
            }
            s.obj("checkouts").add(str(user, "id"), co);
            return preview(s, user, co);
        });
        s.on("SHOW_ORDER", req -> preview(s, s.requireUser(req), checkout(s, req)));
        s.on("SAVE_RECEIVER", req -> {
            JsonObject user = s.requireUser(req);
            JsonObject co = checkout(s, req);
            JsonObject a = address(s, user, req.get("addressId"));
            if (!inRange(s, co, a)) {
                throw new ShopServer.ApiError("-1", "该地址不在配送范围内");
            }
            co.add("addressId", a.get("id"));
            return preview(s, user, co);
        });
        s.on("SAVEDELIVERY", req -> {
            deliveryMode(s, checkout(s, req), req.get("deliveryModeCodeChecked"));
            return null;
        });
        s.on("CHANGE_DELIVERY", req -> {
            JsonObject co = checkout(s, req);
            deliveryMode(s, co, req.get("code"));
            return preview(s, s.requireUser(req), co);
        });
        s.on("SAVEDELIVERY_TIME", req -> {
            JsonObject co = checkout(s, req);
            for (int d = 0; d < 2; d++) {
                for (int t = 0; t < SLOTS.length; t++) {
                    JsonObject slot = slot(d, t);
                    if (str(slot, "dateStr").equals(req.get("dateStr")) && str(slot, "timeStartStr").equals(req.get("timeStartStr"))
                            && str(slot, "timeEndStr").equals(req.get("timeEndStr"))) {
                        co.add("slot", slot);
                        return null;
                    }
                }
            }
            throw new ShopServer.ApiError("-1", "该时间段不可选");
        });
        s.on("ORDER_COUPON_LIST", req -> {
            JsonObject user = s.requireUser(req);
            JsonObject co = checkout(s, req);
            double base = totals(s, co)[1];
            JsonArray coupons = new JsonArray();
            for (JsonElement e : StartApi.userCoupons(s, user)) {
                JsonObject c = e.getAsJsonObject();
                if (status(c) == 1) {
                    JsonObject v = coupon(c);
                    v.addProperty("isAvailable", fits(c, co, base) ? 1 : 0);
                    v.addProperty("selected", str(c, "couponId").equals(str(co, "couponId")) ? 1 : 0);
                    coupons.add(v);
                }
            }
            JsonObject d = new JsonObject();
            d.add("coupons", coupons);
            return d;
        });
        s.on("SAVE_COUPON", req -> {
            JsonObject user = s.requireUser(req);
            JsonObject co = checkout(s, req);
            String id = req.get("couponId", "");
            if (!id.isEmpty()) {
                JsonObject c = userCoupon(s, user, id);
                if (status(c) != 1 || !fits(c, co, totals(s, co)[1])) {
                    throw new ShopServer.ApiError("-1", "该优惠券不可用于本订单");
                }
            }
            co.addProperty("couponId", id);
            return null;
        });
        s.on("SAVE_ORDER_INVOICE", req -> {
            JsonObject co = checkout(s, req);
            co.add("invoice", invoice(req));
            return null;
        });
        s.on("SAVE_PAYMENT", req -> {
            JsonObject co = checkout(s, req);
            if (!"1".equals(req.get("paymentId"))) {
                throw new ShopServer.ApiError("-1", "不支持该支付方式");
            }
            co.addProperty("paymentId", req.get("paymentId"));
            return null;
        });
        s.on("SUBMIT_ORDER", req -> {
            JsonObject user = s.requireUser(req);
            String uid = str(user, "id");
            JsonObject co = checkout(s, req);
            JsonObject view = preview(s, user, co);
            if (view.get("receiver").isJsonNull()) {
                throw new ShopServer.ApiError("-1", "请选择收货地址");
            }
            JsonArray products = new JsonArray();
            for (JsonElement e : co.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject p = CartApi.productOrFail(s, str(it, "mpId"));
                CartApi.checkStock(p, it.get("num").getAsInt());
            }
            for (JsonElement e : co.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject p = CartApi.product(s, str(it, "mpId"));
                p.addProperty("stockNum", p.get("stockNum").getAsLong() - it.get("num").getAsInt());
                JsonObject row = new JsonObject();
                for (String k : new String[]{"mpId", "name", "picUrl", "price"}) {
                    row.add(k, p.get(k));
                }
                row.add("num", it.get("num"));
                products.add(row);
            }
            JsonObject r = view.getAsJsonObject("receiver");
            JsonObject address = new JsonObject();
            address.add("name", r.get("receiverName"));
            address.add("mobile", r.get("receiverMobile"));
            for (String k : new String[]{"provinceName", "cityName", "areaName", "detailAddress"}) {
                address.add(k, r.get(k));
            }
            double amount = Double.parseDouble(str(view, "amount"));
            JsonObject o = new JsonObject();
            o.addProperty("orderCode", newOrderCode(s));
            o.addProperty("userId", uid);
            o.add("merchantId", co.get("merchantId"));
            o.addProperty("sellerId", "");
            o.addProperty("orderStatus", amount > 0 ? OrderApi.UNPAID : OrderApi.PAID);
            o.addProperty("commented", false);
            o.addProperty("sysSource", "8".equals(str(co, "businessType")) ? "SCAN_QR_CODE" : "APP");
            o.addProperty("createTime", System.currentTimeMillis());
            o.addProperty("productAmount", Double.parseDouble(str(view, "productAmount")));
            o.addProperty("promotionAmount", Double.parseDouble(str(view, "promotionSavedAmount")));
            o.addProperty("deliveryFee", Double.parseDouble(str(view, "totalDeliveryFee")));
            o.addProperty("couponAmount", Double.parseDouble(str(view, "couponAmount")));
            o.addProperty("giftCardAmount", Double.parseDouble(str(view, "giftCardAmount")));
            o.addProperty("amount", amount);
            o.addProperty("paymentAmount", amount);
            o.addProperty("payMethod", amount > 0 ? "" : "礼品卡");
            o.addProperty("deliveryModeName", modeName(str(co, "deliveryCode")));
            o.add("address", address);
            o.add("productList", products);
            o.add("packageList", new JsonArray());
            o.addProperty("cancelReason", "");
            o.addProperty("remark", req.get("remark", ""));
            o.add("invoice", co.get("invoice"));
            s.list("orders").add(o);
            if (co.has("fromCart")) {
                JsonArray cart = cartOf(s, user, str(co, "businessType")).getAsJsonArray("items");
                for (int i = cart.size() - 1; i >= 0; i--) {
                    JsonObject it = cart.get(i).getAsJsonObject();
                    if (str(it, "merchantId").equals(str(co, "merchantId")) && CartApi.item(co.getAsJsonArray("items"), str(it, "mpId")) != null) {
                        cart.remove(i);
                    }
                }
            }
            if (Double.parseDouble(str(view, "couponAmount")) > 0) {
                JsonObject c = userCoupon(s, user, str(co, "couponId"));
                c.addProperty("status", 2);
                c.add("orderCode", o.get("orderCode"));
            }
            double left = Double.parseDouble(str(view, "giftCardAmount"));
            for (JsonElement id : co.getAsJsonArray("giftCardIds")) {
                JsonObject card = card(s, user, str(id));
                double pay = Math.min(left, card.get("balance").getAsDouble());
                if (pay > 0) {
                    card.addProperty("balance", round(card.get("balance").getAsDouble() - pay));
                    left = round(left - pay);
                    JsonObject rec = new JsonObject();
                    rec.addProperty("cardId", str(id));
                    rec.add("orderCode", o.get("orderCode"));
                    rec.addProperty("amount", String.format("%.2f", pay));
                    rec.addProperty("time", OrderApi.time(System.currentTimeMillis()));
                    s.list("giftcard_records").add(rec);
                }
            }
            s.obj("checkouts").remove(uid);
            JsonObject d = new JsonObject();
            d.add("orderCode", o.get("orderCode"));
            return d;
        });

        // ---- addresses ----
        s.on("AREA_LIST", req -> {
            String parent = req.get("parentCode", "");
            JsonArray out = new JsonArray();
            for (JsonElement a : parent.isEmpty() ? s.list("areas") : childrenOf(s.list("areas"), parent)) {
                JsonObject o = new JsonObject();
                o.add("name", a.getAsJsonObject().get("name"));
                o.add("code", a.getAsJsonObject().get("code"));
                out.add(o);
            }
            return out;
        });
        s.on("ADDRESS_LIST", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : addresses(s, s.requireUser(req))) {
                list.add(a);
            }
            return list;
        });
        s.on("ADDRESS_LIST_O2O", req -> {
            JsonObject user = s.requireUser(req);
            JsonObject co = s.obj("checkouts").getAsJsonObject(str(user, "id"));
            JsonArray list = new JsonArray();
            for (JsonObject a : addresses(s, user)) {
                JsonObject v = a.deepCopy();
                v.addProperty("isAvailable", co == null || inRange(s, co, a) ? 1 : 0);
                v.addProperty("selected", co != null && str(a, "id").equals(str(co, "addressId")) ? 1 : 0);
                list.add(v);
            }
            JsonObject d = new JsonObject();
            d.add("addressList", list);
            return d;
        });
        s.on("SAVE_ADDRESS", req -> {
            JsonObject user = s.requireUser(req);
            JsonObject a = new JsonObject();
            long id = 7000;
            for (JsonElement e : s.list("addresses")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
            }
            a.addProperty("id", String.valueOf(id + 1));
            a.add("userId", user.get("id"));
            a.addProperty("defaultIs", addresses(s, user).isEmpty() ? 1 : 0);
            s.list("addresses").add(a);
            fillAddress(s, user, a, req);
            JsonObject out = ShopServer.envelope("0", "success", null);
            out.add("id", a.get("id"));
            return new ShopServer.Raw(out);
        });
        s.on("EDIT_ADDRESS", req -> {
            JsonObject user = s.requireUser(req);
            fillAddress(s, user, address(s, user, req.get("id")), req);
            return null;
        });
        s.on("DELETE_ADDRESS", req -> {
            JsonObject user = s.requireUser(req);
            JsonObject a = address(s, user, req.get("id"));
            s.list("addresses").remove(a);
            if (a.get("defaultIs").getAsInt() == 1 && !addresses(s, user).isEmpty()) {
                addresses(s, user).get(0).addProperty("defaultIs", 1);
            }
            JsonObject co = s.obj("checkouts").getAsJsonObject(str(user, "id"));
            if (co != null && str(co, "addressId").equals(str(a, "id"))) {
                co.remove("addressId");
            }
            return null;
        });

        // ---- invoice titles, invoices of orders ----
        s.on("QUERYUSERINVOICELISTBYUSERID", req -> {
            String uid = str(s.requireUser(req), "id");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("invoices")) {
                if (str(e.getAsJsonObject(), "userId").equals(uid)) {
                    list.add(e);
                }
            }
            return list;
        });
        s.on("SAVEUSERINVOICE", req -> {
            JsonObject user = s.requireUser(req);
            long id = 8000;
            for (JsonElement e : s.list("invoices")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
            }
            JsonObject t = new JsonObject();
            t.addProperty("id", id + 1);
            t.add("userId", user.get("id"));
            fillTitle(t, req);
            s.list("invoices").add(t);
            return null;
        });
        s.on("UPDATEUSERINVOICE", req -> {
            fillTitle(title(s, req), req);
            return null;
        });
        s.on("DELETEUSERINVOICE", req -> {
            s.list("invoices").remove(title(s, req));
            return null;
        });
        s.on("BUKAI_INVOICE", req -> {
            JsonObject o = OrderApi.ownOrder(s, req);
            o.add("invoice", invoice(req));
            return null;
        });

        // ---- coupons ----
        s.on("COUPON_LIST", req -> {
            JsonObject user = s.requireUser(req);
            JsonArray canUse = new JsonArray(), used = new JsonArray(), expired = new JsonArray();
            for (JsonElement e : StartApi.userCoupons(s, user)) {
                JsonObject c = e.getAsJsonObject();
                int status = status(c);
                (status == 1 ? canUse : status == 2 ? used : expired).add(coupon(c));
            }
            JsonObject d = new JsonObject();
            d.add("canUseCouponList", canUse);
            d.add("usedCouponList", used);
            d.add("expiredCouponList", expired);
            return d;
        });
        s.on("BIND_COUPON", req -> {
            JsonObject user = s.requireUser(req);
            for (JsonElement e : s.list("coupon_codes")) {
                JsonObject code = e.getAsJsonObject();
                if (str(code, "couponCode").equalsIgnoreCase(req.get("couponCode", ""))) {
                    if (StartApi.userCoupon(s, user, str(code, "couponThemeId")) != null) {
                        throw new ShopServer.ApiError("-1", "您已领取过该优惠券");
                    }
                    for (JsonElement t : s.list("coupon_themes")) {
                        JsonObject theme = t.getAsJsonObject();
                        if (str(theme, "couponThemeId").equals(str(code, "couponThemeId"))) {
                            JsonObject c = new JsonObject();
                            for (String k : new String[]{"couponThemeId", "themeTitle", "couponAmount", "useLimit", "themeType", "merchantIds", "startTime", "endTime"}) {
                                c.add(k, theme.get(k));
                            }
                            c.addProperty("couponId", System.nanoTime());
                            c.add("couponCode", code.get("couponCode"));
                            c.addProperty("receiveTime", System.currentTimeMillis());
                            StartApi.userCoupons(s, user).add(c);
                            return null;
                        }
                    }
                }
            }
            throw new ShopServer.ApiError("-1", "优惠券号不存在");
        });
        s.on("API_DELETE_COUPON", req -> {
            JsonArray mine = StartApi.userCoupons(s, s.requireUser(req));
            for (String id : CartApi.ids(req.get("idList", ""))) {
                for (int i = mine.size() - 1; i >= 0; i--) {
                    if (str(mine.get(i).getAsJsonObject(), "couponId").equals(id)) {
                        mine.remove(i);
                    }
                }
            }
            return null;
        });
        s.on("API_SHARE_COUPON", req -> {
            JsonObject c = userCoupon(s, s.requireUser(req), req.get("couponId", ""));
            if (status(c) != 1) {
                throw new ShopServer.ApiError("-1", "该优惠券不能赠送");
            }
            JsonObject d = new JsonObject();
            d.add("title", c.get("themeTitle"));
            d.addProperty("content", "送你一张优惠券：" + str(c, "themeTitle"));
            d.addProperty("linkUrl", s.baseUrl() + "/coupon/share.html?couponId=" + str(c, "couponId"));
            d.addProperty("sharePicUrl", "");
            return d;
        });

        // ---- gift cards ----
        s.on("GIFT_CARD_LIST", req -> {
            JsonObject user = s.requireUser(req);
            JsonObject co = s.obj("checkouts").getAsJsonObject(str(user, "id"));
            JsonArray cards = new JsonArray();
            for (JsonElement e : s.list("giftcards")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "userId").equals(str(user, "id"))) {
                    JsonObject v = new JsonObject();
                    for (String k : new String[]{"cardId", "cardNo", "name", "endTime"}) {
                        v.add(k, g.get(k));
                    }
                    v.addProperty("balance", String.format("%.2f", g.get("balance").getAsDouble()));
                    v.addProperty("selected", co != null && CartApi.has(co.getAsJsonArray("giftCardIds"), str(g, "cardId")) ? 1 : 0);
                    cards.add(v);
                }
            }
            JsonObject d = new JsonObject();
            d.add("cards", cards);
            return d;
        });
        s.on("BIND_GIFT_CARD", req -> {
            JsonObject user = s.requireUser(req);
            for (JsonElement e : s.list("giftcards")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "cardNo").equals(req.get("cardNo", "")) && str(g, "password").equals(req.get("password", ""))) {
                    if (!str(g, "userId").isEmpty()) {
                        throw new ShopServer.ApiError("-1", "该礼品卡已被绑定");
                    }
                    g.add("userId", user.get("id"));
                    return null;
                }
            }
            throw new ShopServer.ApiError("-1", "卡号或密码错误");
        });
        s.on("USE_GIFT_CARD", req -> {
            JsonObject user = s.requireUser(req);
            JsonObject co = checkout(s, req);
            JsonObject g = card(s, user, req.get("cardId", ""));
            JsonArray ids = co.getAsJsonArray("giftCardIds");
            CartApi.remove(ids, str(g, "cardId"));
            if ("1".equals(req.get("use"))) {
                if (g.get("balance").getAsDouble() <= 0) {
                    throw new ShopServer.ApiError("-1", "该礼品卡余额不足");
                }
                ids.add(str(g, "cardId"));
            }
            return null;
        });
        s.on("GIFT_CARD_CONSUME_LIST", req -> {
            JsonObject g = card(s, s.requireUser(req), req.get("cardId", ""));
            JsonArray records = new JsonArray();
            for (JsonElement e : s.list("giftcard_records")) {
                if (str(e.getAsJsonObject(), "cardId").equals(str(g, "cardId"))) {
                    records.add(e);
                }
            }
            JsonObject d = new JsonObject();
            d.add("records", records);
            return d;
        });

        // ---- cashier and wallet ----
        s.on("GET_PAYTYPE", req -> {
            unpaid(s, req, req.get("orderCode"));
            JsonArray list = new JsonArray();
            String[] names = {"支付宝", "微信支付", "银联支付", WALLET};
            for (int i = 0; i < names.length; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("paymentConfigId", String.valueOf(i + 1));
                t.addProperty("paymentThirdparty", names[i]);
                t.addProperty("paymentGateway", i + 1);
                t.addProperty("paymentLogoUrl", "");
                t.addProperty("promLabel", "");
                list.add(t);
            }
            JsonObject d = new JsonObject();
            d.add("payGatewayList", list);
            d.add("commonPayGatewayList", new JsonArray());
            return d;
        });
        s.on("GET_PAYINFO_PROMOTION", req -> payInfo(unpaid(s, req, req.get("orderCode")), req.get("paymentConfigId", "")));
        s.on("GET_PAYINFO", req -> payInfo(unpaid(s, req, req.get("orderNo")), req.get("paymentConfigId", "")));
        s.on("USER_CARD_BALANCE", req -> {
            JsonObject user = s.requireUser(req);
            JsonObject d = new JsonObject();
            d.addProperty("accType", "1");
            d.add("userId", user.get("id"));
            d.add("balanceAmount", user.get("balance"));
            return d;
        });
        s.on("REGISTERJKLWALLET", req -> {
            s.requireUser(req).addProperty("walletRegistered", true);
            return null;
        });
        s.on("GET_PAY_OFFLINE_BAR_CODE", req -> {
            JsonObject user = s.userOf(req);
            if (user == null) {
                throw new ShopServer.ApiError("99", "登录已失效，请重新登录");
            }
            if (!str(user, "payPassword").equals(req.get("payPassword"))) {
                throw new ShopServer.ApiError("22", "支付密码错误，请重新输入");
            }
            s.obj("payVerified").addProperty(str(user, "id"), System.currentTimeMillis());
            StringBuilder code = new StringBuilder("62");
            Random r = new Random();
            while (code.length() < 18) {
                code.append(r.nextInt(10));
            }
            return code.toString();
        });
        s.on("PAY_BY_CARD_52", req -> {
            JsonObject user = s.requireUser(req);
            JsonObject o = unpaid(s, req, req.get("orderCode"));
            JsonElement verified = s.obj("payVerified").get(str(user, "id"));
            if (verified == null || System.currentTimeMillis() - verified.getAsLong() > 5 * 60 * 1000) {
                throw new ShopServer.ApiError("-1", "请先输入支付密码");
            }
            double balance = user.get("balance").getAsDouble();
            double due = o.get("paymentAmount").getAsDouble();
            if (balance <= 0) {
                throw new ShopServer.ApiError("-1", WALLET + "余额不足");
            }
            double pay = Math.min(balance, due);
            user.addProperty("balance", round(balance - pay));
            o.addProperty("payMethod", WALLET);
            if (pay < due) {
                o.addProperty("paymentAmount", round(due - pay));
            } else {
                o.addProperty("orderStatus", OrderApi.PAID);
            }
            JsonObject d = new JsonObject();
            d.addProperty("isPaid", pay < due ? 2 : 0);
            return d;
        });
    }

    // ---- the order being confirmed ----

    static JsonObject item(String mpId, int num) {
        JsonObject it = new JsonObject();
        it.addProperty("mpId", mpId);
        it.addProperty("num", num);
        return it;
    }

    /** The user's cart, the scan-and-go one for businessType 8 (CartApi's keys). */
    static JsonObject cartOf(ShopServer s, JsonObject user, String businessType) {
        String key = "u:" + str(user, "id") + ("8".equals(businessType) ? ":8" : "");
        JsonObject carts = s.obj("carts");
        if (!carts.has(key)) {
            JsonObject c = new JsonObject();
            c.add("items", new JsonArray());
            c.add("gifts", new JsonObject());
            carts.add(key, c);
        }
        return carts.getAsJsonObject(key);
    }

    static JsonObject checkout(ShopServer s, ShopServer.Req req) {
        JsonObject co = s.obj("checkouts").getAsJsonObject(str(s.requireUser(req), "id"));
        if (co == null) {
            throw new ShopServer.ApiError("-1", "订单已失效，请重新结算");
        }
        return co;
    }

    static String modeName(String code) {
        return PICK_UP.equals(code) ? "门店自提" : "送货上门";
    }

    static void deliveryMode(ShopServer s, JsonObject co, String code) {
        if (!CartApi.has(merchant(s, str(co, "merchantId")).getAsJsonArray("deliveryTypes"), code)) {
            throw new ShopServer.ApiError("-1", "该门店不支持此配送方式");
        }
        co.addProperty("deliveryCode", code);
    }

    /** Slot t of day d (0: tomorrow, 1: the day after), Beijing time. */
    static JsonObject slot(int d, int t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        JsonObject o = new JsonObject();
        o.addProperty("dateName", d == 0 ? "明天" : "后天");
        o.addProperty("dateStr", f.format(System.currentTimeMillis() + (d + 1) * 86400000L));
        o.addProperty("timeStartStr", SLOTS[t][0]);
        o.addProperty("timeEndStr", SLOTS[t][1]);
        return o;
    }

    /** The goods' amount, the amount after the reached promotions, the delivery fee. */
    static double[] totals(ShopServer s, JsonObject co) {
        double goods = 0, reduce = 0;
        JsonObject sums = new JsonObject();
        for (JsonElement e : co.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            double sum = CartApi.product(s, str(it, "mpId")).get("price").getAsDouble() * it.get("num").getAsInt();
            goods += sum;
            JsonObject pr = CartApi.promotionOf(s, str(co, "merchantId"), str(it, "mpId"));
            if (pr != null) {
                String id = str(pr, "promotionId");
                sums.addProperty(id, (sums.has(id) ? sums.get(id).getAsDouble() : 0) + sum);
            }
        }
        for (String id : sums.keySet()) {
            JsonObject pr = CartApi.promotion(s, id);
            if (pr.has("reduce") && sums.get(id).getAsDouble() >= pr.get("threshold").getAsDouble()) {
                reduce += pr.get("reduce").getAsDouble();
            }
        }
        double after = goods - reduce;
        boolean free = !HOME.equals(str(co, "deliveryCode"))
                || after >= merchant(s, str(co, "merchantId")).get("freeDeliveryAmount").getAsDouble();
        return new double[]{round(goods), round(after), free ? 0 : DELIVERY_FEE};
    }

    /** The order to confirm as ConfirmOrderBean.DataEntity. */
    static JsonObject preview(ShopServer s, JsonObject user, JsonObject co) {
        String merchantId = str(co, "merchantId");
        double[] t = totals(s, co);
        JsonArray products = new JsonArray();
        int count = 0;
        for (JsonElement e : co.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject p = CartApi.product(s, str(it, "mpId"));
            products.add(row(p, it.get("num").getAsInt(), 0));
            count += it.get("num").getAsInt();
        }
        JsonObject gifted = new JsonObject();
        for (JsonElement e : co.getAsJsonArray("items")) {
            JsonObject pr = CartApi.promotionOf(s, merchantId, str(e.getAsJsonObject(), "mpId"));
            if (pr != null && pr.has("giftMpIds") && !gifted.has(str(pr, "promotionId")) && promotionSum(s, co, pr) >= pr.get("threshold").getAsDouble()) {
                gifted.addProperty(str(pr, "promotionId"), true);
                products.add(row(CartApi.product(s, str(pr.getAsJsonArray("giftMpIds").get(0))), 1, 1));
            }
        }
        double couponAmount = 0;
        JsonArray coupons = new JsonArray();
        for (JsonElement e : StartApi.userCoupons(s, user)) {
            JsonObject c = e.getAsJsonObject();
            if (status(c) != 1) {
                continue;
            }
            boolean fits = fits(c, co, t[1]);
            boolean selected = fits && str(c, "couponId").equals(str(co, "couponId"));
            if (selected) {
                couponAmount = Math.min(c.get("couponAmount").getAsDouble(), t[1]);
            }
            JsonObject v = new JsonObject();
            v.addProperty("couponId", str(c, "couponId"));
            v.add("themeTitle", c.get("themeTitle"));
            v.addProperty("couponValue", str(c, "couponAmount"));
            v.addProperty("isAvailable", fits ? 1 : 0);
            v.addProperty("selected", selected ? 1 : 0);
            v.add("themeType", c.get("themeType"));
            coupons.add(v);
        }
        double due = round(t[1] - couponAmount + t[2]);
        double cards = 0;
        for (JsonElement id : co.getAsJsonArray("giftCardIds")) {
            cards += card(s, user, str(id)).get("balance").getAsDouble();
        }
        double giftCardAmount = round(Math.min(cards, due));

        JsonObject merchant = new JsonObject();
        merchant.addProperty("merchantId", merchantId);
        merchant.addProperty("merchantName", CartApi.merchantName(s, merchantId));
        merchant.addProperty("totalNum", count);
        merchant.addProperty("amount", money(t[1]));
        merchant.addProperty("deliveryFee", money(t[2]));
        merchant.add("productList", products);
        JsonArray merchantList = new JsonArray();
        merchantList.add(merchant);

        JsonArray modes = new JsonArray();
        for (JsonElement code : merchant(s, merchantId).getAsJsonArray("deliveryTypes")) {
            JsonObject m = new JsonObject();
            m.add("code", code);
            m.addProperty("name", modeName(str(code)));
            m.addProperty("isDefault", str(code).equals(str(co, "deliveryCode")) ? 1 : 0);
            m.addProperty("isTakeTheir", PICK_UP.equals(str(code)) ? 1 : 0);
            modes.add(m);
        }
        JsonObject merchantModes = new JsonObject();
        merchantModes.addProperty("id", merchantId);
        merchantModes.add("deliveryModeList", modes);
        JsonArray modeList = new JsonArray();
        modeList.add(merchantModes);

        JsonObject picked = co.getAsJsonObject("slot");
        JsonArray options = new JsonArray();
        for (int d = 0; d < 2; d++) {
            for (int i = 0; i < SLOTS.length; i++) {
                JsonObject o = slot(d, i);
                o.addProperty("selected", o.get("dateStr").equals(picked.get("dateStr")) && o.get("timeStartStr").equals(picked.get("timeStartStr")) ? 1 : 0);
                options.add(o);
            }
        }
        JsonObject time = new JsonObject();
        time.add("selectedDateStr", picked.get("dateStr"));
        time.add("selectedTimeStartStr", picked.get("timeStartStr"));
        time.add("selectedTimeEndStr", picked.get("timeEndStr"));
        time.add("optionalList", options);
        JsonArray times = new JsonArray();
        times.add(time);

        JsonObject allCoupon = new JsonObject();
        allCoupon.add("orderCoupons", coupons);
        JsonObject invoice = new JsonObject();
        invoice.add("invoice", co.get("invoice"));
        JsonArray contents = new JsonArray();
        for (int i = 0; i < CONTENTS.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", i + 1);
            c.addProperty("name", CONTENTS[i]);
            contents.add(c);
        }
        invoice.add("invoiceContentList", contents);
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentId", "1");
        payment.addProperty("name", "在线支付");
        payment.addProperty("selected", "1".equals(str(co, "paymentId")) ? 1 : 0);
        JsonArray payments = new JsonArray();
        payments.add(payment);

        JsonObject d = new JsonObject();
        d.addProperty("productAmount", money(t[0]));
        d.addProperty("promotionSavedAmount", money(t[0] - t[1]));
        d.addProperty("totalDeliveryFee", money(t[2]));
        d.addProperty("couponAmount", money(couponAmount));
        d.addProperty("giftCardAmount", money(giftCardAmount));
        d.addProperty("amount", money(due - giftCardAmount));
        d.addProperty("totalNum", count);
        d.add("receiver", receiver(s, user, co));
        d.add("merchantList", merchantList);
        d.add("merchantDeliveryModeList", modeList);
        d.add("deliveryTime", time);
        d.add("deliveryTimeList", times);
        d.add("allCoupon", allCoupon);
        d.add("orderInvoice", invoice);
        d.add("payments", payments);
        return d;
    }

    static double promotionSum(ShopServer s, JsonObject co, JsonObject pr) {
        double sum = 0;
        for (JsonElement e : co.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            if (CartApi.has(pr.getAsJsonArray("mpIds"), str(it, "mpId"))) {
                sum += CartApi.product(s, str(it, "mpId")).get("price").getAsDouble() * it.get("num").getAsInt();
            }
        }
        return sum;
    }

    static JsonObject row(JsonObject p, int num, int gift) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"mpId", "name", "picUrl"}) {
            r.add(k, p.get(k));
        }
        r.addProperty("price", gift == 1 ? "0.00" : money(p.get("price").getAsDouble()));
        r.addProperty("num", num);
        r.addProperty("isGift", gift);
        return r;
    }

    static String money(double v) {
        return String.format("%.2f", round(v));
    }

    static JsonElement receiver(ShopServer s, JsonObject user, JsonObject co) {
        for (JsonObject a : addresses(s, user)) {
            if (str(a, "id").equals(str(co, "addressId"))) {
                JsonObject r = new JsonObject();
                r.add("receiverId", a.get("id"));
                r.add("receiverName", a.get("userName"));
                r.add("receiverMobile", a.get("mobile"));
                r.add("provinceName", a.get("provinceName"));
                r.add("cityName", a.get("cityName"));
                r.add("areaName", a.get("regionName"));
                r.addProperty("detailAddress", str(a, "exactAddress") + str(a, "detailAddress"));
                return r;
            }
        }
        return JsonNull.INSTANCE;
    }

    static String newOrderCode(ShopServer s) {
        long n = System.currentTimeMillis() % 100000000000L;
        while (OrderApi.order(s, String.format("3%011d", n)) != null) {
            n++;
        }
        return String.format("3%011d", n);
    }

    // ---- addresses ----

    static java.util.List<JsonObject> addresses(ShopServer s, JsonObject user) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : s.list("addresses")) {
            if (str(e.getAsJsonObject(), "userId").equals(str(user, "id"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject address(ShopServer s, JsonObject user, String id) {
        for (JsonObject a : addresses(s, user)) {
            if (str(a, "id").equals(id)) {
                return a;
            }
        }
        throw new ShopServer.ApiError("-1", "地址不存在");
    }

    /** The store of the order delivers there: within RANGE_KM of it (picking up at the store: anywhere). */
    static boolean inRange(ShopServer s, JsonObject co, JsonObject a) {
        if (PICK_UP.equals(str(co, "deliveryCode"))) {
            return true;
        }
        try {
            JsonObject m = merchant(s, str(co, "merchantId"));
            double lat1 = Math.toRadians(Double.parseDouble(str(a, "latitude"))), lat2 = Math.toRadians(Double.parseDouble(str(m, "latitude")));
            double dLng = Math.toRadians(Double.parseDouble(str(a, "longitude")) - Double.parseDouble(str(m, "longitude")));
            double c = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng);
            return 6371 * Math.acos(Math.min(1, c)) <= RANGE_KM;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Writes the address fields the request carries; a new default takes the mark from the old one. */
    static void fillAddress(ShopServer s, JsonObject user, JsonObject a, ShopServer.Req req) {
        for (String k : new String[]{"userName", "mobile", "provinceName", "cityName", "regionName", "exactAddress", "detailAddress", "latitude", "longitude"}) {
            if (req.get(k) != null) {
                a.addProperty(k, req.get(k));
            }
        }
        if (str(a, "userName").isEmpty() || !str(a, "mobile").matches("1\\d{10}")) {
            throw new ShopServer.ApiError("-1", "请填写收货人和正确的手机号码");
        }
        if ("1".equals(req.get("defaultIs"))) {
            for (JsonObject other : addresses(s, user)) {
                other.addProperty("defaultIs", 0);
            }
            a.addProperty("defaultIs", 1);
        }
    }

    // ---- invoices ----

    static JsonObject title(ShopServer s, ShopServer.Req req) {
        String uid = str(s.requireUser(req), "id");
        for (JsonElement e : s.list("invoices")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "id").equals(req.get("id")) && str(t, "userId").equals(uid)) {
                return t;
            }
        }
        throw new ShopServer.ApiError("-1", "发票抬头不存在");
    }

    static void fillTitle(JsonObject t, ShopServer.Req req) {
        if (req.get("taxpayerName", "").isEmpty()) {
            throw new ShopServer.ApiError("-1", "请填写单位名称");
        }
        for (String k : new String[]{"taxpayerName", "taxpayerIdentificationCode", "registerAddress", "registerPhone", "bankDeposit", "bankAccount"}) {
            t.addProperty(k, req.get(k, ""));
        }
    }

    /** The invoice asked for: none (invoiceType 0), else a person's or a company's, with its content. */
    static JsonObject invoice(ShopServer.Req req) {
        JsonObject i = new JsonObject();
        i.addProperty("invoiceType", req.getInt("invoiceType", 1));
        if (req.getInt("invoiceType", 1) == 0) {
            return i;
        }
        int titleType = req.getInt("invoiceTitleType", 1);
        int content = req.getInt("invoiceContentId", 1);
        if (titleType == 2 && req.get("invoiceTitleContent", "").isEmpty()) {
            throw new ShopServer.ApiError("-1", "请填写单位名称");
        }
        if (content < 1 || content > CONTENTS.length) {
            throw new ShopServer.ApiError("-1", "请选择发票内容");
        }
        i.addProperty("invoiceTitleType", titleType);
        i.addProperty("invoiceTitleContent", titleType == 2 ? req.get("invoiceTitleContent") : "个人");
        i.addProperty("taxpayerIdentificationCode", titleType == 2 ? req.get("taxpayerIdentificationCode", "") : "");
        i.addProperty("invoiceContentId", content);
        i.addProperty("invoiceContent", CONTENTS[content - 1]);
        i.addProperty("invoiceMode", req.getInt("invoiceMode", 1));
        return i;
    }

    // ---- coupons, gift cards ----

    static long day(String date, boolean end) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try {
            return f.parse(date).getTime() + (end ? 86400000L - 1 : 0);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 1 can be used, 2 used, 3 expired. */
    static int status(JsonObject c) {
        if (c.has("status")) {
            return c.get("status").getAsInt();
        }
        return day(str(c, "endTime"), true) < System.currentTimeMillis() ? 3 : 1;
    }

    /** The coupon can go with the order: one of its stores and the amount after promotions reaches its limit. */
    static boolean fits(JsonObject c, JsonObject co, double amount) {
        return CartApi.has(c.getAsJsonArray("merchantIds"), str(co, "merchantId")) && amount >= c.get("useLimit").getAsDouble();
    }

    static JsonObject userCoupon(ShopServer s, JsonObject user, String couponId) {
        JsonObject c = CartApi.find(StartApi.userCoupons(s, user), "couponId", couponId);
        if (c == null) {
            throw new ShopServer.ApiError("-1", "优惠券不存在");
        }
        return c;
    }

    /** A user coupon in the shape of the app's Coupon. */
    static JsonObject coupon(JsonObject c) {
        JsonObject v = new JsonObject();
        double limit = c.get("useLimit").getAsDouble();
        v.add("couponId", c.get("couponId"));
        v.addProperty("couponCode", str(c, "couponCode"));
        v.add("themeTitle", c.get("themeTitle"));
        v.addProperty("themeDesc", "适用门店：" + c.getAsJsonArray("merchantIds").size() + "家");
        v.addProperty("couponValue", str(c, "couponAmount"));
        v.addProperty("useLimit", str(c, "useLimit"));
        v.addProperty("moneyRule", limit > 0 ? "满" + str(c, "useLimit") + "元可用" : "无门槛");
        v.addProperty("startTime", day(str(c, "startTime"), false));
        v.addProperty("endTime", day(str(c, "endTime"), true));
        v.addProperty("couponStatus", status(c));
        v.addProperty("canShare", status(c) == 1 ? 1 : 0);
        v.addProperty("isAvailable", 1);
        return v;
    }

    static JsonObject card(ShopServer s, JsonObject user, String cardId) {
        for (JsonElement e : s.list("giftcards")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "cardId").equals(cardId) && str(g, "userId").equals(str(user, "id"))) {
                return g;
            }
        }
        throw new ShopServer.ApiError("-1", "礼品卡不存在");
    }

    // ---- cashier ----

    /** The user's own order, still unpaid. */
    static JsonObject unpaid(ShopServer s, ShopServer.Req req, String orderCode) {
        JsonObject o = OrderApi.order(s, orderCode);
        if (o == null || !str(o, "userId").equals(str(s.requireUser(req), "id"))) {
            throw new ShopServer.ApiError("-1", "订单不存在");
        }
        if (OrderApi.status(o) != OrderApi.UNPAID) {
            throw new ShopServer.ApiError("-1", "订单已支付或已取消");
        }
        return o;
    }

    /** What the channel needs to start paying (1 Alipay, 2 WeChat, 3 UnionPay); none of them pays here. */
    static JsonObject payInfo(JsonObject o, String channel) {
        String code = str(o, "orderCode");
        JsonObject m = new JsonObject();
        if ("1".equals(channel)) {
            m.addProperty("od", "partner=\"stand-in\"&out_trade_no=\"" + code + "\"&subject=\"订单" + code
                    + "\"&total_fee=\"" + money(o.get("paymentAmount").getAsDouble()) + "\"");
        } else if ("2".equals(channel)) {
            m.addProperty("appid", "YOUR_WX_APP_ID");
            m.addProperty("partnerid", "stand-in");
            m.addProperty("prepayid", "wx" + code);
            m.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            m.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            m.addProperty("package", "Sign=WXPay");
            m.addProperty("sign", "stand-in");
        } else if ("3".equals(channel)) {
            m.addProperty("tn", "TN" + code);
        } else {
            throw new ShopServer.ApiError("-1", "不支持该支付方式");
        }
        JsonObject d = new JsonObject();
        d.add("paymentMessage", m);
        return d;
    }

    /** The children of the area with that code, anywhere in the tree. */
    static JsonArray childrenOf(JsonArray areas, String code) {
        for (JsonElement e : areas) {
            JsonObject a = e.getAsJsonObject();
            JsonArray children = a.has("children") ? a.getAsJsonArray("children") : new JsonArray();
            if (a.get("code").getAsString().equals(code)) {
                return children;
            }
            JsonArray found = childrenOf(children, code);
            if (found.size() > 0) {
                return found;
            }
        }
        return new JsonArray();
    }
}
