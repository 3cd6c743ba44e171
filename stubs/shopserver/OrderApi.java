// Stand-in server endpoints of the orders: the buyer's lists (by status, search, scan-and-go), detail,
// logistics, cancel, refund, receipt, delete, evaluations and "my comments", after-sale (apply, list,
// detail, goods sent back), and the shop's (seller's) view of the orders it sold.
//
// An order is one record of s.list("orders") (default set: data/orders.json); placing an order appends one:
//   {orderCode, userId, merchantId, sellerId ("" or the user id of the shop that sold it), orderStatus
//    (1 unpaid, 2 paid/to deliver, 3 delivered/to receive, 4 received/to evaluate, 8 completed, 10 cancelled),
//    commented (bool), sysSource ("APP" or "SCAN_QR_CODE"), createTime (ms), productAmount, deliveryFee,
//    couponAmount, amount, paymentAmount, payMethod, deliveryModeName, cancelReason,
//    address {name, mobile, provinceName, cityName, areaName, detailAddress},
//    productList [{mpId, name, picUrl, price, num}],
//    packageList [{packageCode, deliveryCompanyName, deliveryExpressNbr, mpIds (optional, else all products),
//                  nodes [{time, remark}] (newest first)}]}
// After-sale records live in s.list("aftersales"), evaluations in s.list("comments") (with orderCode).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Predicate;

import static shopserver.CartApi.merchantName;
import static shopserver.CartApi.str;

/**
 * Serves the order endpoints by registering handlers on s that read and change the shared
 * in-memory JSON lists "orders", "aftersales" and "comments" directly, so every status change is a
 * plain field write: cancelling or applying for a refund sets status 10 at once, and saving an
 * evaluation sets 8. Buyer handlers reach an order through ownOrder and shop handlers through
 * soldOrder, each matching the logged-in user's id against the order's userId or sellerId. The
 * order lists go through orders and page, which sort newest first by createTime before
 * CartApi.page cuts the page. After-sale eligibility comes from returnable, which subtracts the
 * quantities held by open or completed return and exchange records from the quantities bought.
 */
public class OrderApi {
    static final int UNPAID = 1, PAID = 2, DELIVERED = 3, RECEIVED = 4, COMPLETED = 8, CANCELLED = 10;

    public static void register(ShopServer s) {
        s.on("OEDER_LIST", req -> {
            String user = userId(s, req);
            int status = req.getInt("orderStatus", 0);
            String source = req.get("sysSource", "");
            return page(s, req, o -> str(o, "userId").equals(user)
                    && (source.isEmpty() || str(o, "sysSource").equals(source))
                    && (status == 0 || (status == 20 ? canAfterSale(s, o) : status(o) == status)));
        });
        s.on("SEARCH_ORDER_LIST", req -> {
            String user = userId(s, req);
            return page(s, req, o -> str(o, "userId").equals(user) && matches(o, req.get("keyword", "")));
        });
        s.on("ORDER_INFO", req -> {
            JsonObject d = detail(s, ownOrder(s, req));
            if ("2.0".equals(req.get("v"))) {
                // the cashier's version: the creation time in ms, its text beside
                d.add("orderCreateTimeStr", d.get("orderCreateTime"));
                d.add("orderCreateTime", ownOrder(s, req).get("createTime"));
            }
            return d;
        });
        s.on("ORDER_LOGISTICS", req -> logistics(s, ownOrder(s, req), req.get("packageCode", "")));
        s.on("CANCEL_ORDER", req -> {
            JsonObject o = ownOrder(s, req);
            if (status(o) != UNPAID) {
                throw new ShopServer.ApiError("-1", "该订单不能取消");
            }
            if (req.get("cancelReason", "").isEmpty()) {
                throw new ShopServer.ApiError("-1", "请选择取消原因");
            }
            o.addProperty("orderStatus", CANCELLED);
            o.addProperty("cancelReason", req.get("cancelReason"));
            return detail(s, o);
        });
        s.on("APPLY_REFUND", req -> {
            JsonObject o = ownOrder(s, req);
            if (status(o) != PAID || hasRefund(s, o)) {
                throw new ShopServer.ApiError("-1", "该订单不能申请退款");
            }
            JsonObject r = record(s, o, 1, "申请退款", "", o.getAsJsonArray("productList"));
            r.addProperty("cancelStatus", 1);
            r.addProperty("actualReturnAmount", o.get("paymentAmount").getAsDouble());
            o.addProperty("orderStatus", CANCELLED);
            o.addProperty("cancelReason", "申请退款");
            return null;
        });
        s.on("CONFIRM_RECEIVE", req -> {
            JsonObject o = ownOrder(s, req);
            if (status(o) != DELIVERED) {
                throw new ShopServer.ApiError("-1", "该订单不能确认收货");
            }
            o.addProperty("orderStatus", RECEIVED);
            return null;
        });
        s.on("DELETE_ORDER", req -> {
            JsonObject o = ownOrder(s, req);
            if (canDelete(o) != 1) {
                throw new ShopServer.ApiError("-1", "该订单不能删除");
            }
            s.list("orders").remove(o);
            return null;
        });

        s.on("AFTERSALE_CAUSE_LIST", req -> {
            JsonObject d = new JsonObject();
            d.add("orderAfterSalesCauseVOs", s.obj("order_causes").get(req.getInt("type", 1) == 1 ? "cancel" : "return"));
            return d;
        });
        s.on("LOGISTICS_COMPANY_LIST", req -> s.obj("order_causes").get("logisticsCompanies"));
        s.on("AFTERSALE_INIT", req -> {
            JsonObject o = ownOrder(s, req);
            if (!canAfterSale(s, o)) {
                throw new ShopServer.ApiError("-1", "该订单不能申请售后");
            }
            JsonArray products = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("productList")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject v = new JsonObject();
                v.add("mpId", p.get("mpId"));
                v.add("chineseName", p.get("name"));
                v.add("productPicPath", p.get("picUrl"));
                v.addProperty("productPriceFinal", str(p, "price"));
                v.addProperty("canReturnNum", returnable(s, o, str(p, "mpId")));
                products.add(v);
            }
            JsonObject d = new JsonObject();
            d.add("orderCode", o.get("orderCode"));
            d.add("afterSalesProductVOs", products);
            d.add("orderAfterSalesCauseVOs", s.obj("order_causes").get("return"));
            return d;
        });
        s.on("AFTERSALE_APPLY", req -> {
            JsonObject o = ownOrder(s, req);
            int type = req.getInt("type", 0);
            if (!canAfterSale(s, o) || (type != 2 && type != 4)) {
                throw new ShopServer.ApiError("-1", "该订单不能申请售后");
            }
            if (req.get("causeValue", "").isEmpty()) {
                throw new ShopServer.ApiError("-1", "请选择售后原因");
            }
            JsonArray products = JsonParser.parseString(req.get("products", "[]")).getAsJsonArray();
            double amount = 0;
            for (JsonElement e : products) {
                JsonObject p = e.getAsJsonObject();
                int num = p.get("num").getAsInt();
                JsonObject bought = CartApi.item(o.getAsJsonArray("productList"), str(p, "mpId"));
                if (bought == null || num < 1 || num > returnable(s, o, str(p, "mpId"))) {
                    throw new ShopServer.ApiError("-1", "售后商品数量有误");
                }
                amount += bought.get("price").getAsDouble() * num;
            }
            if (products.size() == 0) {
                throw new ShopServer.ApiError("-1", "请选择商品");
            }
            JsonObject r = record(s, o, type, req.get("causeValue"), req.get("description", ""), products);
            r.addProperty("causeKey", req.getInt("causeKey", 0));
            r.addProperty("returnStatus", 1);
            r.addProperty("actualReturnAmount", type == 2 ? CartApi.round(amount) : 0);
            JsonObject d = new JsonObject();
            d.add("orderAfterSalesId", r.get("id"));
            return d;
        });
        s.on("AFTERSALELIST", req -> {
            String user = userId(s, req);
            int queryType = req.getInt("queryType", 1);
            return afterSales(s, req, r -> str(r, "userId").equals(user) && finished(r) == (queryType == 2));
        });
        s.on("AFTERSALE_DETAIL", req -> {
            String user = userId(s, req);
            String id = req.get("orderAfterSalesId", "");
            for (JsonElement e : s.list("aftersales")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject o = order(s, str(r, "orderCode"));
                boolean mine = str(r, "userId").equals(user) || (o != null && str(o, "sellerId").equals(user));
                if (mine && (str(r, "id").equals(id) || str(r, "orderCode").equals(id))) {
                    return afterSaleDetail(s, r);
                }
            }
            throw new ShopServer.ApiError("-1", "售后单不存在");
        });
        s.on("AFTERSALE_DELIVERY", req -> {
            String user = userId(s, req);
            for (JsonElement e : s.list("aftersales")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "id").equals(req.get("orderAfterSalesId", "")) && str(r, "userId").equals(user)) {
                    if (r.get("returnStatus").getAsInt() != 2 || req.get("logisticsCompany", "").isEmpty() || req.get("expressNo", "").isEmpty()) {
                        throw new ShopServer.ApiError("-1", "请选择物流公司并填写运单号");
                    }
                    r.addProperty("logisticsCompany", req.get("logisticsCompany"));
                    r.addProperty("expressNo", req.get("expressNo"));
                    r.addProperty("returnStatus", 4);
                    return null;
                }
            }
            throw new ShopServer.ApiError("-1", "售后单不存在");
        });

        s.on("EVALUATE_INIT", req -> {
            JsonObject o = ownOrder(s, req);
            JsonArray list = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("productList")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject c = comment(s, o, str(p, "mpId"));
                JsonObject v = new JsonObject();
                v.addProperty("mpId", Long.parseLong(str(p, "mpId")));
                v.add("mpName", p.get("name"));
                v.add("picUrl", p.get("picUrl"));
                v.addProperty("rate", c == null ? 5 : c.get("rate").getAsInt());
                v.addProperty("content", c == null ? "" : str(c, "content"));
                list.add(v);
            }
            JsonObject d = new JsonObject();
            d.add("orderCode", o.get("orderCode"));
            d.add("userMPCommentVOList", list);
            return d;
        });
        s.on("EVALUATE_SAVE", req -> {
            JsonObject user = s.requireUser(req);
            JsonObject o = ownOrder(s, req);
            if (status(o) != RECEIVED || o.get("commented").getAsBoolean()) {
                throw new ShopServer.ApiError("-1", "该订单不能评价");
            }
            JsonArray list = evaluations(req);
            for (JsonElement e : list) {
                JsonObject v = e.getAsJsonObject();
                int rate = v.has("rate") ? v.get("rate").getAsInt() : 0;
                if (rate < 1 || rate > 5 || str(v, "content").trim().isEmpty()) {
                    throw new ShopServer.ApiError("-1", "请为每件商品评分并填写评价");
                }
            }
            long now = System.currentTimeMillis();
            for (JsonElement e : list) {
                JsonObject v = e.getAsJsonObject();
                JsonObject c = new JsonObject();
                c.addProperty("id", "C" + now + s.list("comments").size());
                c.addProperty("mpId", str(v, "mpId"));
                c.add("userId", user.get("id"));
                c.addProperty("userName", "1".equals(req.get("isAnonymous")) ? "匿名用户" : str(user, "nickname"));
                c.add("userImg", user.get("headPicUrl"));
                c.addProperty("content", str(v, "content").trim());
                c.addProperty("rate", v.get("rate").getAsInt());
                c.add("pics", new JsonArray());
                c.addProperty("createTime", now);
                c.add("orderCode", o.get("orderCode"));
                c.add("orderCreateTime", o.get("createTime"));
                c.addProperty("attrs", "");
                s.list("comments").add(c);
            }
            o.addProperty("commented", true);
            o.addProperty("orderStatus", COMPLETED);
            return null;
        });
        s.on("EVALUATE_ADD", req -> {
            JsonObject o = ownOrder(s, req);
            if (!o.get("commented").getAsBoolean()) {
                throw new ShopServer.ApiError("-1", "请先评价");
            }
            int added = 0;
            for (JsonElement e : evaluations(req)) {
                JsonObject v = e.getAsJsonObject();
                JsonObject c = comment(s, o, str(v, "mpId"));
                if (c != null && !str(v, "addContent").trim().isEmpty() && str(c, "addContent").isEmpty()) {
                    c.addProperty("addContent", str(v, "addContent").trim());
                    added++;
                }
            }
            if (added == 0) {
                throw new ShopServer.ApiError("-1", "请填写追加评价内容");
            }
            return null;
        });
        s.on("MY_COMMENT_LIST", req -> {
            String user = userId(s, req);
            int status = req.getInt("status", 0);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject o : orders(s, x -> str(x, "userId").equals(user) && (status(x) == RECEIVED || x.get("commented").getAsBoolean()))) {
                for (JsonElement e : o.getAsJsonArray("productList")) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject c = comment(s, o, str(p, "mpId"));
                    boolean canAdd = c != null && str(c, "addContent").isEmpty();
                    if (status == 0 ? !o.get("commented").getAsBoolean() : status == 2 ? canAdd : c != null) {
                        items.add(myComment(o, p, c));
                    }
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("totalCount", items.size());
            d.add("commentList", ShopServer.GSON.toJsonTree(CartApi.page(items, req, "pageNum")));
            return d;
        });

        s.on("SHOP_ORDER_LIST", req -> {
            String seller = userId(s, req);
            int status = req.getInt("orderStatus", 0);
            return page(s, req, o -> str(o, "sellerId").equals(seller) && (status == 0 || status(o) == status));
        });
        s.on("SEARCH_ORDER_SEARCH", req -> {
            String seller = userId(s, req);
            return page(s, req, o -> str(o, "sellerId").equals(seller) && matches(o, req.get("keyword", "")));
        });
        s.on("SHOP_ORDER_INFO", req -> detail(s, soldOrder(s, req)));
        s.on("SHOP_ORDER_LOGISTICS", req -> logistics(s, soldOrder(s, req), req.get("packageCode", "")));
        s.on("SHOP_AFTERSALE_LIST", req -> {
            String seller = userId(s, req);
            List<String> types = CartApi.ids(req.get("types", "1"));
            return afterSales(s, req, r -> {
                JsonObject o = order(s, str(r, "orderCode"));
                return o != null && str(o, "sellerId").equals(seller) && types.contains(str(r, "type"));
            });
        });
    }

    static String userId(ShopServer s, ShopServer.Req req) {
        return str(s.requireUser(req), "id");
    }

    static int status(JsonObject o) {
        return o.get("orderStatus").getAsInt();
    }

    static JsonObject order(ShopServer s, String code) {
        return CartApi.find(s.list("orders"), "orderCode", code);
    }

    /** The order of the request's orderCode, if the logged-in user bought it. */
    static JsonObject ownOrder(ShopServer s, ShopServer.Req req) {
        JsonObject o = order(s, req.get("orderCode", ""));
        if (o == null || !str(o, "userId").equals(userId(s, req))) {
            throw new ShopServer.ApiError("-1", "订单不存在");
        }
        return o;
    }

    /** The order of the request's orderCode, if the logged-in user's shop sold it. */
    static JsonObject soldOrder(ShopServer s, ShopServer.Req req) {
        JsonObject o = order(s, req.get("orderCode", ""));
        if (o == null || !str(o, "sellerId").equals(userId(s, req))) {
            throw new ShopServer.ApiError("-1", "订单不存在");
        }
        return o;
    }

    static List<JsonObject> orders(ShopServer s, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("orders")) {
            if (which.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return out;
    }

    /** One page of the orders (newest first) as the order lists show them. */
    static JsonObject page(ShopServer s, ShopServer.Req req, Predicate<JsonObject> which) {
        List<JsonObject> all = orders(s, which);
        JsonArray list = new JsonArray();
        for (JsonObject o : CartApi.page(all, req)) {
            list.add(listItem(s, o));
        }
        JsonObject d = new JsonObject();
        d.add("orderList", list);
        d.addProperty("totalCount", all.size());
        return d;
    }

    static boolean matches(JsonObject o, String keyword) {
        if (keyword.isEmpty() || str(o, "orderCode").contains(keyword)) {
            return true;
        }
        for (JsonElement e : o.getAsJsonArray("productList")) {
            if (str(e.getAsJsonObject(), "name").contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    static String statusName(int status) {
        switch (status) {
            case UNPAID: return "待付款";
            case PAID: return "待发货";
            case DELIVERED: return "待收货";
            case RECEIVED: return "待评价";
            case COMPLETED: return "已完成";
            default: return "已取消";
        }
    }

    /** 1 to evaluate, 2 evaluated, 0 nothing to evaluate. */
    static int commentStatus(JsonObject o) {
        return o.get("commented").getAsBoolean() ? 2 : status(o) == RECEIVED ? 1 : 0;
    }

    static int canDelete(JsonObject o) {
        return status(o) == COMPLETED || status(o) == CANCELLED ? 1 : 0;
    }

    static boolean delivered(JsonObject o) {
        return status(o) == DELIVERED || status(o) == RECEIVED || status(o) == COMPLETED;
    }

    static boolean hasRefund(ShopServer s, JsonObject o) {
        for (JsonObject r : records(s, str(o, "orderCode"))) {
            if (r.get("type").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    static List<JsonObject> records(ShopServer s, String orderCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("aftersales")) {
            if (str(e.getAsJsonObject(), "orderCode").equals(orderCode)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** How many of the product may still be returned: bought less what open or done after-sales hold. */
    static int returnable(ShopServer s, JsonObject o, String mpId) {
        JsonObject bought = CartApi.item(o.getAsJsonArray("productList"), mpId);
        int left = bought == null ? 0 : bought.get("num").getAsInt();
        for (JsonObject r : records(s, str(o, "orderCode"))) {
            int st = r.get("returnStatus").getAsInt();
            if (r.get("type").getAsInt() != 1 && st != 3 && st != 6 && st != 9) {
                JsonObject held = CartApi.item(r.getAsJsonArray("products"), mpId);
                left -= held == null ? 0 : held.get("num").getAsInt();
            }
        }
        return Math.max(0, left);
    }

    static boolean canAfterSale(ShopServer s, JsonObject o) {
        if (status(o) != RECEIVED && status(o) != COMPLETED) {
            return false;
        }
        for (JsonElement e : o.getAsJsonArray("productList")) {
            if (returnable(s, o, str(e.getAsJsonObject(), "mpId")) > 0) {
                return true;
            }
        }
        return false;
    }

    static JsonObject listItem(ShopServer s, JsonObject o) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"orderCode", "userId", "merchantId", "orderStatus", "amount"}) {
            d.add(k, o.get(k));
        }
        d.addProperty("merchantName", merchantName(s, str(o, "merchantId")));
        d.addProperty("orderStatusName", statusName(status(o)));
        d.addProperty("commentStatus", commentStatus(o));
        d.addProperty("paymentAmount", str(o, "paymentAmount"));
        d.add("payPrice", o.get("paymentAmount"));
        d.addProperty("canDelete", canDelete(o));
        d.addProperty("canViewLogistics", delivered(o) && o.getAsJsonArray("packageList").size() > 0 ? 1 : 0);
        d.addProperty("canAfterSale", canAfterSale(s, o) ? 1 : 0);
        d.addProperty("canRefund", status(o) == PAID && !hasRefund(s, o) ? 1 : 0);
        int count = 0;
        JsonArray products = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("productList")) {
            JsonObject p = e.getAsJsonObject();
            count += p.get("num").getAsInt();
            JsonObject v = new JsonObject();
            v.add("mpId", p.get("mpId"));
            v.add("name", p.get("name"));
            v.add("picUrl", p.get("picUrl"));
            v.add("propertyTags", new JsonArray());
            products.add(v);
        }
        d.addProperty("totalCount", count);
        d.add("productList", products);
        JsonArray packages = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("packageList")) {
            JsonObject v = new JsonObject();
            v.add("packageCode", e.getAsJsonObject().get("packageCode"));
            packages.add(v);
        }
        d.add("packageList", packages);
        return d;
    }

    static String time(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(ms));
    }

    static String money(JsonObject o, String k) {
        return o.has(k) ? String.valueOf(CartApi.round(o.get(k).getAsDouble())) : "0";
    }

    /** The products of the package (all of the order's when it names none), as the detail screen lists them. */
    static JsonArray products(JsonObject o, JsonObject pack) {
        JsonArray mpIds = pack == null ? null : pack.getAsJsonArray("mpIds");
        JsonArray out = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("productList")) {
            JsonObject p = e.getAsJsonObject();
            if (mpIds != null && !CartApi.has(mpIds, str(p, "mpId"))) {
                continue;
            }
            JsonObject v = new JsonObject();
            for (String k : new String[]{"mpId", "name", "picUrl", "num"}) {
                v.add(k, p.get(k));
            }
            v.addProperty("price", str(p, "price"));
            v.addProperty("originalPrice", str(p, "price"));
            v.addProperty("type", 1);
            v.addProperty("isLeaf", "0");
            v.add("propertyTags", new JsonArray());
            out.add(v);
        }
        return out;
    }

    static JsonObject detail(ShopServer s, JsonObject o) {
        JsonObject d = new JsonObject();
        d.add("orderCode", o.get("orderCode"));
        d.add("orderStatus", o.get("orderStatus"));
        d.addProperty("orderStatusName", statusName(status(o)));
        d.addProperty("commentStatus", commentStatus(o));
        d.addProperty("canAfterSale", canAfterSale(s, o) ? 1 : 0);
        d.addProperty("orderCreateTime", time(o.get("createTime").getAsLong()));
        d.addProperty("amount", money(o, "amount"));
        d.addProperty("paymentAmount", money(o, "paymentAmount"));
        // seconds an unpaid order still waits for its payment (30 minutes from its creation): the cashier's countdown
        d.addProperty("cancelTime", status(o) != UNPAID ? 0 : Math.max(0, (o.get("createTime").getAsLong() + 1800000 - System.currentTimeMillis()) / 1000));
        d.addProperty("productAmount", money(o, "productAmount"));
        d.addProperty("promotionAmount", money(o, "promotionAmount"));
        d.addProperty("orderDeliveryFeeAccounting", money(o, "deliveryFee"));
        d.addProperty("orderPaidByCoupon", money(o, "couponAmount"));
        d.addProperty("giftCardAmount", money(o, "giftCardAmount"));
        d.add("payMethod", o.get("payMethod"));
        d.add("deliveryModeName", o.get("deliveryModeName"));
        d.add("sysSource", o.get("sysSource"));
        d.add("orderCanceOperateTypeContext", o.get("cancelReason"));
        if (o.has("address") && o.get("address").isJsonObject()) {
            JsonObject a = o.getAsJsonObject("address");
            d.add("goodReceiverName", a.get("name"));
            d.add("goodReceiverMobile", a.get("mobile"));
            d.addProperty("goodReceiverAddress", str(a, "provinceName") + str(a, "cityName") + str(a, "areaName") + str(a, "detailAddress"));
        }
        JsonArray packages = new JsonArray();
        JsonArray source = o.getAsJsonArray("packageList");
        for (int i = 0; i < Math.max(1, source.size()); i++) {
            JsonObject pack = source.size() == 0 ? null : source.get(i).getAsJsonObject();
            JsonObject v = new JsonObject();
            v.addProperty("packageCode", pack == null ? "" : str(pack, "packageCode"));
            v.addProperty("packageName", "包裹" + (i + 1));
            v.add("productList", products(o, pack));
            packages.add(v);
        }
        JsonObject child = new JsonObject();
        child.addProperty("merchantName", merchantName(s, str(o, "merchantId")));
        child.add("packageList", packages);
        JsonArray children = new JsonArray();
        children.add(child);
        d.add("childOrderList", children);
        return d;
    }

    static JsonObject logistics(ShopServer s, JsonObject o, String packageCode) {
        JsonObject pack = CartApi.find(o.getAsJsonArray("packageList"), "packageCode", packageCode);
        if (pack == null) {
            throw new ShopServer.ApiError("-1", "暂无物流信息");
        }
        JsonObject d = new JsonObject();
        d.add("orderCode", o.get("orderCode"));
        d.add("packageCode", pack.get("packageCode"));
        d.addProperty("statusName", status(o) == DELIVERED ? "运输中" : "已签收");
        d.add("deliveryCompanyName", pack.get("deliveryCompanyName"));
        d.add("deliveryExpressNbr", pack.get("deliveryExpressNbr"));
        d.add("productList", products(o, pack));
        d.add("nodeList", pack.get("nodes"));
        return d;
    }

    /** A new after-sale record of the order with its products [{mpId, num}]. */
    static JsonObject record(ShopServer s, JsonObject o, int type, String cause, String description, JsonArray products) {
        JsonObject r = new JsonObject();
        r.addProperty("id", "AS" + System.currentTimeMillis() + s.list("aftersales").size());
        r.add("orderCode", o.get("orderCode"));
        r.add("userId", o.get("userId"));
        r.addProperty("type", type);
        r.addProperty("returnStatus", 0);
        r.addProperty("cancelStatus", 0);
        r.addProperty("causeValue", cause);
        r.addProperty("description", description);
        r.addProperty("applyTime", System.currentTimeMillis());
        JsonArray held = new JsonArray();
        for (JsonElement e : products) {
            JsonObject v = new JsonObject();
            v.add("mpId", e.getAsJsonObject().get("mpId"));
            v.add("num", e.getAsJsonObject().get("num"));
            held.add(v);
        }
        r.add("products", held);
        r.addProperty("actualReturnAmount", 0);
        r.addProperty("logisticsCompany", "");
        r.addProperty("expressNo", "");
        s.list("aftersales").add(r);
        return r;
    }

    /** Refund: done once refunded or refused; return/exchange: done once refused, completed or withdrawn. */
    static boolean finished(JsonObject r) {
        if (r.get("type").getAsInt() == 1) {
            int st = r.get("cancelStatus").getAsInt();
            return st == 3 || st == 4;
        }
        int st = r.get("returnStatus").getAsInt();
        return st == 3 || st == 6 || st == 8 || st == 9;
    }

    static String describe(JsonObject r) {
        String[] cancel = {"", "待审核", "待退款", "已退款", "审核不通过"};
        String[] ret = {"", "等待审核", "审核通过", "审核不通过", "待收件", "验货通过", "验货不通过", "", "已完成", "已撤销"};
        return r.get("type").getAsInt() == 1 ? cancel[r.get("cancelStatus").getAsInt()] : ret[r.get("returnStatus").getAsInt()];
    }

    static JsonArray afterSaleProducts(ShopServer s, JsonObject r) {
        JsonObject o = order(s, str(r, "orderCode"));
        JsonArray out = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("products")) {
            JsonObject held = e.getAsJsonObject();
            JsonObject p = o == null ? null : CartApi.item(o.getAsJsonArray("productList"), str(held, "mpId"));
            JsonObject v = new JsonObject();
            v.addProperty("productPicPath", p == null ? "" : str(p, "picUrl"));
            v.addProperty("chineseName", p == null ? "" : str(p, "name"));
            v.add("returnProductItemNum", held.get("num"));
            v.addProperty("productPayPrice", p == null ? 0 : p.get("price").getAsDouble());
            out.add(v);
        }
        return out;
    }

    static JsonObject afterSales(ShopServer s, ShopServer.Req req, Predicate<JsonObject> which) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.list("aftersales")) {
            if (which.test(e.getAsJsonObject())) {
                all.add(e.getAsJsonObject());
            }
        }
        all.sort((a, b) -> Long.compare(b.get("applyTime").getAsLong(), a.get("applyTime").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject r : CartApi.page(all, req, "pageNum")) {
            JsonObject v = new JsonObject();
            for (String k : new String[]{"id", "orderCode", "type", "applyTime", "returnStatus", "cancelStatus", "actualReturnAmount"}) {
                v.add(k, r.get(k));
            }
            v.addProperty("statusDescribe", describe(r));
            JsonArray products = afterSaleProducts(s, r);
            int count = 0;
            for (JsonElement p : products) {
                count += p.getAsJsonObject().get("returnProductItemNum").getAsInt();
            }
            v.addProperty("productAmount", count);
            v.add("afterSalesProductVOs", products);
            list.add(v);
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", all.size());
        d.add("orderRefundVOs", list);
        return d;
    }

    static JsonObject afterSaleDetail(ShopServer s, JsonObject r) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "orderCode", "type", "returnStatus", "cancelStatus", "causeValue", "description",
                "actualReturnAmount", "logisticsCompany", "expressNo"}) {
            d.add(k, r.get(k));
        }
        d.addProperty("statusDescribe", describe(r));
        d.addProperty("applyTime", time(r.get("applyTime").getAsLong()));
        d.add("afterSalesProductVOs", afterSaleProducts(s, r));
        return d;
    }

    /** The evaluation of the order's product, if there is one. */
    static JsonObject comment(ShopServer s, JsonObject o, String mpId) {
        for (JsonElement e : s.list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "orderCode").equals(str(o, "orderCode")) && str(c, "mpId").equals(mpId)) {
                return c;
            }
        }
        return null;
    }

    static JsonArray evaluations(ShopServer.Req req) {
        return JsonParser.parseString(req.get("userMPCommentVOList", "[]")).getAsJsonArray();
    }

    static JsonObject myComment(JsonObject o, JsonObject p, JsonObject c) {
        JsonObject v = new JsonObject();
        v.add("orderCode", o.get("orderCode"));
        v.add("name", p.get("name"));
        v.add("picUrl", p.get("picUrl"));
        v.addProperty("isComment", c == null ? 0 : 1);
        boolean canAdd = c != null && str(c, "addContent").isEmpty();
        v.addProperty("canEdit", canAdd ? 0 : 1);
        v.addProperty("itemType", canAdd ? 3 : 2);
        v.addProperty("commentTimeStr", time(c == null ? o.get("createTime").getAsLong() : c.get("createTime").getAsLong()));
        if (c != null) {
            v.add("rate", c.get("rate"));
            v.add("content", c.get("content"));
            v.add("commentPicUrlList", c.get("pics"));
            v.addProperty("addContent", str(c, "addContent"));
        }
        return v;
    }
}
