// Stand-in server endpoints of the "my" tab: the account figures (coupons, points and their records, order
// counts), messages, feedback, help centre, favourites (products are CartApi's "favorites"; articles live in
// my.articleFavorites), browsing history (the user's "history" that AccountApi's sync fills), invoice token,
// shares; and the seller's side: fans, report forms, marketing articles, partners, goods recommendation,
// bills, income and commissions, bank cards and withdrawals.
//
// Default data: data/my.json (one object, s.obj("my")) and data/messages.json ({id, userId, title, content,
// createTime, read}). A commission record: {orderCode, sellerId, distributorId (who sold it: the seller or a
// sub-shop), level (0 own sale, 1/2 sub-shop levels), orderAmount, commission, state ("settled", "paid" =
// paid but not settled, "notPaid"), reconCode (of settled ones), orderType, orderCreateTime}.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

import static shopserver.CartApi.find;
import static shopserver.CartApi.has;
import static shopserver.CartApi.ids;
import static shopserver.CartApi.page;
import static shopserver.CartApi.str;

public class MyApi {
    /** At most this many products are recommended by one shop. */
    static final int MAX_RECOMMENDED = 18;

    public static void register(ShopServer s) {
        JsonObject my = s.obj("my");
        // the default browsing history goes to the users that have none yet
        for (JsonElement e : s.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!u.has("history") && my.has("history") && my.getAsJsonObject("history").has(str(u, "id"))) {
                u.add("history", my.getAsJsonObject("history").get(str(u, "id")).deepCopy());
            }
        }

        // ---- account figures ----
        s.on("ORDER_SUMMARY", req -> {
            String uid = uid(s, req);
            int[] n = new int[5];
            for (JsonElement e : s.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!str(o, "userId").equals(uid)) {
                    continue;
                }
                int st = OrderApi.status(o);
                if (st == OrderApi.UNPAID) n[0]++;
                if (st == OrderApi.PAID) n[1]++;
                if (st == OrderApi.DELIVERED) n[2]++;
                if (st == OrderApi.RECEIVED && !(o.has("commented") && o.get("commented").getAsBoolean())) n[3]++;
            }
            for (JsonElement e : s.list("aftersales")) {
                if (str(e.getAsJsonObject(), "userId").equals(uid) && !OrderApi.finished(e.getAsJsonObject())) n[4]++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("unPay", n[0]);
            d.addProperty("unDelivery", n[1]);
            d.addProperty("unReceive", n[2]);
            d.addProperty("unEvaluate", n[3]);
            d.addProperty("isAfter", n[4]);
            return d;
        });
        s.on("MY_ACCOUNT_SUMMARY", req -> {
            JsonObject user = s.requireUser(req);
            int coupons = 0;
            for (JsonElement e : StartApi.userCoupons(s, user)) {
                if (CheckoutApi.status(e.getAsJsonObject()) == 1) coupons++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("usableCouponNum", coupons);
            d.addProperty("myIncome", sum(commissions(s, str(user, "id"), c -> str(c, "state").equals("settled"))));
            return d;
        });
        s.on("ACCOUNT_SCORE", req -> { // MY_ACCOUNT_NUM is the same path
            JsonObject user = s.requireUser(req);
            JsonObject p = points(my, str(user, "id"));
            JsonObject d = new JsonObject();
            d.add("amountBalance", user.get("points"));
            d.addProperty("amountFreezed", p.has("frozen") ? p.get("frozen").getAsInt() : 0);
            d.addProperty("amountExpiring", p.has("expiring") ? p.get("expiring").getAsInt() : 0);
            return d;
        });
        s.on("SCORE_LIST", req -> {
            JsonObject p = points(my, uid(s, req));
            int status = req.getInt("pointStatus", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : p.has("records") ? p.getAsJsonArray("records") : new JsonArray()) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                if (status == 0 || r.get("actionType").getAsInt() == status) {
                    r.addProperty("createTimeStr", time(r.get("createTime").getAsLong()));
                    rows.add(r);
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("createTime").getAsLong()).reversed());
            return pageData(rows, req, "data");
        });

        // ---- messages ----
        s.on("MESSAGE_LIST", req -> {
            String uid = uid(s, req);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (!m.has("userId") || str(m, "userId").equals(uid)) {
                    JsonObject r = m.deepCopy();
                    r.addProperty("createTimeStr", time(m.get("createTime").getAsLong()));
                    rows.add(r);
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("createTime").getAsLong()).reversed());
            JsonObject d = new JsonObject();
            d.addProperty("total", rows.size());
            d.add("listObj", ShopServer.GSON.toJsonTree(page(rows, req)));
            return d;
        });
        s.on("MESSAGE_READ", req -> {
            String uid = uid(s, req);
            JsonObject m = find(s.list("messages"), "id", req.get("id", ""));
            if (m == null || (m.has("userId") && !str(m, "userId").equals(uid))) {
                throw new ShopServer.ApiError("-1", "消息不存在");
            }
            m.addProperty("read", true);
            return null;
        });

        // ---- feedback, help ----
        s.on("FEEDBACK_CREATE_COMPLAIN", req -> {
            String uid = uid(s, req);
            String content = req.get("content", "").trim();
            if (content.isEmpty() || content.length() > 200) {
                throw new ShopServer.ApiError("-1", "请输入1-200字的反馈内容");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", "F" + System.nanoTime());
            f.addProperty("userId", uid);
            f.addProperty("content", content);
            f.addProperty("createTime", System.currentTimeMillis());
            f.addProperty("replayContent", "");
            f.addProperty("replayTime", 0);
            array(my, "feedbacks").add(f);
            return null;
        });
        s.on("FEEDBACK_COMPLAIN_LIST", req -> {
            String uid = uid(s, req);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : array(my, "feedbacks")) {
                JsonObject f = e.getAsJsonObject();
                if (str(f, "userId").equals(uid)) {
                    JsonObject r = new JsonObject();
                    r.add("id", f.get("id"));
                    r.add("content", f.get("content"));
                    r.add("replayContent", f.get("replayContent"));
                    r.addProperty("createTime", time(f.get("createTime").getAsLong()));
                    r.addProperty("status", str(f, "replayContent").isEmpty() ? "0" : "1");
                    rows.add(r);
                }
            }
            rows.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed());
            JsonObject d = new JsonObject();
            d.addProperty("total", rows.size());
            d.add("listObj", ShopServer.GSON.toJsonTree(page(rows, req)));
            return d;
        });
        s.on("FEEDBACK_COMPLAIN_DETAIL", req -> {
            JsonObject f = find(array(my, "feedbacks"), "id", req.get("id", ""));
            if (f == null || !str(f, "userId").equals(uid(s, req))) {
                throw new ShopServer.ApiError("-1", "反馈不存在");
            }
            JsonObject d = f.deepCopy();
            d.addProperty("status", str(f, "replayContent").isEmpty() ? "0" : "1");
            return d;
        });
        s.on("DOLPHIN_ADLIST", req -> {
            JsonArray out = new JsonArray();
            if ("help".equals(req.get("categoryCode"))) {
                for (JsonElement e : array(my, "helpCategories")) {
                    JsonObject c = e.getAsJsonObject();
                    JsonArray rows = new JsonArray();
                    for (JsonElement a : c.getAsJsonArray("articles")) {
                        JsonObject r = a.getAsJsonObject().deepCopy();
                        r.addProperty("articleLink", s.baseUrl() + str(r, "articleLink"));
                        rows.add(r);
                    }
                    JsonObject list = new JsonObject();
                    list.addProperty("total", rows.size());
                    list.add("listObj", rows);
                    JsonObject o = new JsonObject();
                    o.add("id", c.get("id"));
                    o.add("categoryName", c.get("categoryName"));
                    o.addProperty("categoryCode", "help");
                    o.add("pageArticleVOList", list);
                    out.add(o);
                }
            }
            return out;
        });

        // ---- favourites, history, token, shares ----
        s.on("USER_GOODS", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : CartApi.favorites(s, req)) {
                JsonObject p = CartApi.product(s, str(e));
                if (p != null) {
                    rows.add(productRow(s, p));
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("totalCount", rows.size());
            d.add("data", ShopServer.GSON.toJsonTree(page(rows, req)));
            return d;
        });
        s.on("USER_ARTICLELIST", req -> {
            String uid = uid(s, req);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : array(my, "articleFavorites")) {
                JsonObject f = e.getAsJsonObject();
                JsonObject a = find(array(my, "articles"), "id", str(f, "articleId"));
                if (str(f, "userId").equals(uid) && a != null) {
                    JsonObject r = new JsonObject();
                    r.add("id", f.get("id"));
                    r.add("articleId", a.get("id"));
                    r.add("title", a.get("title"));
                    r.add("picUrl", a.get("sharePic"));
                    r.addProperty("createTimeStr", time(f.get("createTime").getAsLong()));
                    rows.add(r);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("totalCount", rows.size());
            d.add("data", ShopServer.GSON.toJsonTree(page(rows, req)));
            return d;
        });
        s.on("ARC_COLLECT", req -> { // an article into the user's favourites (once)
            String uid = uid(s, req);
            String articleId = req.get("entityId", "");
            if (find(array(my, "articles"), "id", articleId) == null) {
                throw new ShopServer.ApiError("-1", "文章不存在");
            }
            for (JsonElement e : array(my, "articleFavorites")) {
                if (str(e.getAsJsonObject(), "userId").equals(uid) && str(e.getAsJsonObject(), "articleId").equals(articleId)) {
                    return null;
                }
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", "af-" + uid + "-" + articleId);
            f.addProperty("userId", uid);
            f.addProperty("articleId", articleId);
            f.addProperty("createTime", System.currentTimeMillis());
            array(my, "articleFavorites").add(f);
            return null;
        });
        s.on("USER_CLEAR", req -> { // product favourites by mpId, article favourites by their id
            String uid = uid(s, req);
            JsonArray goods = CartApi.favorites(s, req);
            JsonArray articles = array(my, "articleFavorites");
            for (String id : ids(req.get("ids"))) {
                CartApi.remove(goods, id);
                for (int i = articles.size() - 1; i >= 0; i--) {
                    JsonObject f = articles.get(i).getAsJsonObject();
                    if (str(f, "id").equals(id) && str(f, "userId").equals(uid)) {
                        articles.remove(i);
                    }
                }
            }
            return null;
        });
        s.on("HISTORY_LIST", req -> {
            JsonObject user = s.requireUser(req);
            List<JsonObject> seen = new ArrayList<>();
            for (JsonElement e : user.has("history") ? user.getAsJsonArray("history") : new JsonArray()) {
                seen.add(e.getAsJsonObject());
            }
            seen.sort(Comparator.comparingLong((JsonObject h) -> h.has("time") ? h.get("time").getAsLong() : 0).reversed());
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject h : page(seen, req)) {
                JsonObject p = CartApi.product(s, str(h, "mpId"));
                if (p == null) {
                    continue;
                }
                String day = date(h.has("time") ? h.get("time").getAsLong() : System.currentTimeMillis());
                JsonObject v = new JsonObject();
                v.add("mpId", p.get("mpId"));
                v.add("name", p.get("name"));
                v.addProperty("price", str(p, "price"));
                v.addProperty("picUrl", CartApi.picture(s, p));
                v.addProperty("yearOrMonthOrDay", day);
                v.addProperty("shelvesStatus", 1);
                groups.computeIfAbsent(day, k -> new JsonArray()).add(v);
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("name", g.getKey());
                o.add("values", g.getValue());
                data.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("data", data);
            return d;
        });
        s.on("HISTORY_DELETE", req -> {
            JsonObject user = s.requireUser(req);
            List<String> gone = ids(req.get("mpIds"));
            JsonArray h = user.has("history") ? user.getAsJsonArray("history") : new JsonArray();
            for (int i = h.size() - 1; i >= 0; i--) {
                if (gone.contains(str(h.get(i).getAsJsonObject(), "mpId"))) {
                    h.remove(i);
                }
            }
            return null;
        });
        s.on("GET_USER_TOKEN", req -> {
            JsonObject map = JsonParser.parseString(req.get("dataMap", "{}")).getAsJsonObject();
            for (JsonElement e : s.list("users")) {
                if (str(e.getAsJsonObject(), "mobile").equals(str(map, "mobile"))) {
                    return s.newSession(str(e.getAsJsonObject(), "id"));
                }
            }
            throw new ShopServer.ApiError("-1", "用户不存在");
        });
        s.on("SHARE_ARTICLE", req -> share(s, article(my, req.get("id", ""))));
        s.on("SHARE_IMG", req -> {
            JsonObject p = CartApi.product(s, req.get("paramId", ""));
            JsonObject d = new JsonObject();
            if (p != null) {
                d.addProperty("title", str(p, "name"));
                d.addProperty("content", "¥" + str(p, "price"));
                d.addProperty("linkUrl", s.baseUrl() + "/product/" + str(p, "mpId") + ".html");
                d.addProperty("sharePicUrl", CartApi.picture(s, p));
            } else {
                d.addProperty("title", "优品汇商城");
                d.addProperty("content", "欢迎下载优品汇App");
                d.addProperty("linkUrl", s.baseUrl() + "/download.html");
                d.addProperty("sharePicUrl", "");
            }
            return d;
        });

        // ---- fans, partners, reports ----
        s.on("FANS_SUMMARY", req -> {
            String uid = uid(s, req);
            JsonObject d = new JsonObject();
            d.addProperty("fansCount", fans(my, uid, 1).size());
            d.addProperty("customerCount", fans(my, uid, 2).size());
            return d;
        });
        s.on("FANS_List", req -> {
            int type = req.getInt("type", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : fans(my, uid(s, req), type)) {
                JsonObject r = f.deepCopy();
                r.addProperty("typeName", type == 1 ? "粉丝" : "顾客");
                rows.add(r);
            }
            JsonObject d = new JsonObject();
            d.add("data", ShopServer.GSON.toJsonTree(page(rows, req)));
            return d;
        });
        s.on("SUB_STATISTIC", req -> {
            List<JsonObject> subs = subs(my, uid(s, req), req.getInt("level", 1), "");
            long now = System.currentTimeMillis(), day = 86400000L, today = now - now % day;
            JsonObject d = new JsonObject();
            d.addProperty("todayCount", count(subs, t -> t >= today));
            d.addProperty("lastDayCount", count(subs, t -> t >= today - day && t < today));
            d.addProperty("weekCount", count(subs, t -> t >= now - 7 * day));
            d.addProperty("monthCount", count(subs, t -> t >= now - 30 * day));
            d.addProperty("totalCount", String.valueOf(subs.size()));
            return d;
        });
        s.on("DISTRIBUTOR_LIST", req -> distributorPage(subs(my, uid(s, req), req.getInt("level", 1), req.get("queryCondition", "")), req));
        s.on("QUERY_SUB_LIST", req -> {
            String parent = req.get("distributorId", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : subs(my, uid(s, req), 0, req.get("queryCondition", ""))) {
                if (str(d, "parentId").equals(parent)) {
                    rows.add(d);
                }
            }
            return distributorPage(rows, req);
        });
        s.on("REPORTFORM_FLOW", req -> {
            s.requireUser(req);
            return my.getAsJsonObject("report").get("flow");
        });
        s.on("SALE_INFO", req -> {
            s.requireUser(req);
            return my.getAsJsonObject("report").getAsJsonArray("sale").get(req.getInt("type", 0) == 1 ? 1 : 0);
        });
        s.on("TOP_SHOP", req -> {
            s.requireUser(req);
            List<JsonObject> all = new ArrayList<>();
            s.list("products").forEach(e -> all.add(e.getAsJsonObject()));
            all.sort(Comparator.comparingInt((JsonObject p) -> p.get("salesVolume").getAsInt()).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject p : all.subList(0, Math.min(all.size(), req.getInt("top", 20)))) {
                JsonObject r = new JsonObject();
                r.add("mpid", p.get("mpId"));
                r.add("productName", p.get("name"));
                r.addProperty("price", str(p, "price"));
                r.addProperty("picUrl_115x115", CartApi.picture(s, p));
                r.addProperty("monthSale", str(p, "salesVolume"));
                r.addProperty("monthPv", String.valueOf(p.get("salesVolume").getAsInt() * 5));
                r.addProperty("stock", str(p, "stockNum"));
                out.add(r);
            }
            return out;
        });
        s.on("QUERY_SUBSHOP_STATISTICS", req -> {
            String search = req.get("searchPama", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : subs(my, uid(s, req), 0, "")) {
                JsonObject stat = my.getAsJsonObject("report").getAsJsonObject("subShops").getAsJsonObject(str(d, "id"));
                if (stat == null || !(str(d, "id").contains(search) || str(d, "name").contains(search))) {
                    continue;
                }
                JsonObject r = stat.deepCopy();
                r.add("distributorId", d.get("id"));
                r.add("distributorCode", d.get("name"));
                r.add("level", d.get("level"));
                rows.add(r);
            }
            int size = req.getInt("pageNum", 10), from = (req.getInt("page", 1) - 1) * size;
            return from >= rows.size() ? new ArrayList<>() : rows.subList(Math.max(0, from), Math.min(rows.size(), from + size));
        });

        // ---- marketing articles ----
        s.on("ARTICLE_LIST", req -> {
            String uid = uid(s, req);
            int type = req.getInt("type", 0);
            String status = req.get("status", "");
            String q = req.get("titleQuery", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : array(my, "articles")) {
                JsonObject a = e.getAsJsonObject();
                boolean visible = status.isEmpty() ? str(a, "userId").equals(uid) : str(a, "status").equals(status);
                if (a.get("type").getAsInt() == type && visible && str(a, "title").contains(q)) {
                    rows.add(a);
                }
            }
            rows.sort(Comparator.comparingInt((JsonObject a) -> a.get("isTop").getAsInt())
                    .thenComparingLong(a -> a.get("updateTime").getAsLong()).reversed());
            JsonObject d = new JsonObject();
            d.addProperty("total", rows.size());
            d.add("listObj", ShopServer.GSON.toJsonTree(page(rows, req)));
            return d;
        });
        s.on("ARTICLE_DETAIL", req -> article(my, req.get("id", "")));
        s.on("ARTICLE_SHARE", req -> article(my, req.get("id", "")));
        s.on("ARTICLE_CREATE", req -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", "a" + System.nanoTime());
            a.addProperty("userId", uid(s, req));
            a.addProperty("type", 0);
            a.addProperty("isTop", 0);
            a.addProperty("categoryName", "店铺动态");
            a.addProperty("sharePic", "");
            a.addProperty("createHeadPicUrl", "");
            writeArticle(a, req);
            array(my, "articles").add(a);
            return null;
        });
        s.on("ARTICLE_UPDATE", req -> {
            JsonObject a = article(my, req.get("id", ""));
            if (!str(a, "userId").equals(uid(s, req))) {
                throw new ShopServer.ApiError("-1", "只能修改自己的文章");
            }
            writeArticle(a, req);
            return null;
        });
        s.on("ARTICLE_CANCLE", req -> {
            String uid = uid(s, req);
            List<String> gone = ids(req.get("ids"));
            JsonArray all = array(my, "articles");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject a = all.get(i).getAsJsonObject();
                if (gone.contains(str(a, "id")) && str(a, "userId").equals(uid)) {
                    all.remove(i);
                }
            }
            return null;
        });

        // ---- goods management ----
        s.on("MANAGE_PRODULISTTINFO", req -> {
            JsonArray mine = recommended(my, uid(s, req));
            String keyword = "all".equals(req.get("keyword")) ? null : req.get("keyword"); // the screen's "all goods"
            List<JsonObject> products = ShopApi.filter(s, keyword, req.get("navCategoryIds"), req.get("brandIds"), null);
            products.removeIf(p -> !ShopApi.inPriceRange(p, req.get("priceRange"))); // "low,high" as the filter popup gives it
            JsonArray attributes = ShopApi.attributesOf(s, products);
            products.removeIf(p -> !ShopApi.hasAttributes(s, p, req.get("guideJson")));
            JsonObject d = goodsPage(s, ShopApi.sorted(products, req.get("sortTypes")), mine, req);
            d.add("attributeResult", attributes);
            d.addProperty("sortBy", 10);
            d.add("sortByList", JsonParser.parseString("[{\"sortTypeCode\":\"10\",\"sortTypeDesc\":\"综合\"},"
                    + "{\"sortTypeCode\":\"15\",\"sortTypeDesc\":\"销量从高到低\"},"
                    + "{\"sortTypeCode\":\"14\",\"sortTypeDesc\":\"价格从低到高\"},{\"sortTypeCode\":\"13\",\"sortTypeDesc\":\"价格从高到低\"}]"));
            return d;
        });
        s.on("MANAGE_PRODULISTTINFOTORECO", req -> {
            JsonArray mine = recommended(my, uid(s, req));
            List<JsonObject> products = new ArrayList<>();
            for (JsonElement e : mine) {
                JsonObject p = CartApi.product(s, str(e));
                if (p != null) products.add(p);
            }
            JsonObject d = goodsPage(s, products, mine, req);
            d.add("data", d.remove("productList")); // the recommended tab reads its rows from "data"
            return d;
        });
        s.on("MANAGE_PRODUCARECOMMEND", req -> {
            JsonArray mine = recommended(my, uid(s, req));
            String mpId = CartApi.productOrFail(s, req.get("mpId", "")).get("mpId").getAsString();
            if (!has(mine, mpId)) {
                if (mine.size() >= MAX_RECOMMENDED) {
                    throw new ShopServer.ApiError("-1", "最多推荐" + MAX_RECOMMENDED + "个商品");
                }
                mine.add(mpId);
            }
            return null;
        });
        s.on("MANAGE_PRODUCANCEL", req -> {
            CartApi.remove(recommended(my, uid(s, req)), req.get("mpId", ""));
            return null;
        });

        // ---- bills ----
        s.on("DSMYHONMEPAGER_BILLLIST", req -> bills(s, req, false));
        s.on("DSMYHONMEPAGER_TOINCOMEBILLLIST", req -> bills(s, req, true));

        // ---- income and commissions ----
        s.on("INCOMESUMMARY", req -> {
            String uid = uid(s, req);
            JsonObject d = new JsonObject();
            double settledSelf = sum(commissions(s, uid, c -> own(c) && settled(c)));
            double settledSub = sum(commissions(s, uid, c -> !own(c) && settled(c)));
            d.addProperty("settledSelfCommission", money(settledSelf));
            d.addProperty("settledSubCommission", money(settledSub));
            d.addProperty("paidPredictSelfCommission", money(sum(commissions(s, uid, c -> own(c) && state(c, 1)))));
            d.addProperty("paidPredictSubCommission", money(sum(commissions(s, uid, c -> !own(c) && state(c, 1)))));
            d.addProperty("notPaidPredictSelfCommission", money(sum(commissions(s, uid, c -> own(c) && state(c, 2)))));
            d.addProperty("notPaidPredictSubCommission", money(sum(commissions(s, uid, c -> !own(c) && state(c, 2)))));
            d.addProperty("totalIncome", money(settledSelf + settledSub));
            d.addProperty("withdrawAmount", money(usable(s, uid)));
            return d;
        });
        s.on("INCOMEDETAILLIST", req -> {
            Map<String, double[]> byRecon = new LinkedHashMap<>();
            for (JsonObject c : commissions(s, uid(s, req), MyApi::settled)) {
                double[] t = byRecon.computeIfAbsent(str(c, "reconCode"), k -> new double[3]);
                t[c.get("level").getAsInt()] += c.get("commission").getAsDouble();
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, double[]> e : byRecon.entrySet()) {
                double[] t = e.getValue();
                JsonObject r = new JsonObject();
                r.addProperty("reconCode", e.getKey());
                r.addProperty("zeroLevelCommission", money(t[0]));
                r.addProperty("firstLevelCommission", money(t[1]));
                r.addProperty("secondLevelCommission", money(t[2]));
                r.addProperty("totalCommission", money(t[0] + t[1] + t[2]));
                rows.add(r);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> str(r, "reconCode")).reversed());
            JsonObject d = new JsonObject();
            d.add("incomeList", ShopServer.GSON.toJsonTree(page(rows, req)));
            return d;
        });
        s.on("SELFSALECOMMISSION", req -> commissionSum(commissions(s, uid(s, req), c -> own(c) && settled(c))));
        s.on("PREDICT_SELFSALECOMMISSION", req -> {
            int type = req.getInt("predictType", 1);
            return commissionSum(commissions(s, uid(s, req), c -> own(c) && state(c, type)));
        });
        s.on("SELFCOMMISSION_ORDERLIST", req -> orderList(commissions(s, uid(s, req), c -> own(c) && settled(c) && inRange(c, req)), req, "orderList"));
        s.on("PREDICT_SELFCOMMISSION_ORDERLIST", req -> {
            int type = req.getInt("predictType", 1);
            return orderList(commissions(s, uid(s, req), c -> own(c) && state(c, type) && inRange(c, req)), req, "orderList");
        });
        s.on("RECON_SELFCOMMISSION_ORDERLIST", req -> recon(s, req, 0));
        s.on("RECON_SUBSHOP_COMMISSION", req -> recon(s, req, req.getInt("commissionLevel", 1)));
        s.on("SUBSHOP_COMMISSION_LIST", req -> subCommissions(s, my, uid(s, req), MyApi::settled));
        s.on("PREDICT_SUBSHOP_COMMISSION_LIST", req -> {
            int type = req.getInt("predictType", 1);
            return subCommissions(s, my, uid(s, req), c -> state(c, type));
        });
        s.on("SUBSHOP_COMMISSION_DETAIL", req -> subDetail(s, my, req, MyApi::settled));
        s.on("PREDICT＿SUBSHOP_COMMISSION_DETAIL", req -> {
            int type = req.getInt("predictType", 1);
            return subDetail(s, my, req, c -> state(c, type));
        });
        s.on("SUBHOP_COMMISSION_ORDERLIST", req -> orderList(commissions(s, uid(s, req),
                c -> settled(c) && str(c, "distributorId").equals(req.get("subDistributorId", ""))), req, "subCommissionOrderList"));
        s.on("PREDICT＿SUBSHOP_COMMISSION_DETAIL_ORDERLIST", req -> {
            int type = req.getInt("predictType", 1);
            return orderList(commissions(s, uid(s, req),
                    c -> state(c, type) && str(c, "distributorId").equals(req.get("subDistributorId", ""))), req, "subCommissionOrderList");
        });

        // ---- withdrawals ----
        s.on("USEABLEWITHDARWAMOUNT", req -> {
            JsonObject d = new JsonObject();
            d.addProperty("usableWithdrawAmount", money(usable(s, uid(s, req))));
            return d;
        });
        s.on("REGULATION", req -> {
            JsonObject rule = my.getAsJsonObject("withdrawRule");
            JsonObject d = new JsonObject();
            d.add("limitMaxTimes", rule.get("limitMaxTimes"));
            d.add("limitMinFee", rule.get("limitMinFee"));
            d.add("regulationDescs", rule.get("regulationDescs"));
            return d;
        });
        s.on("WITHDRAWFEE", req -> {
            double[] f = fee(my, amount(req));
            JsonObject d = new JsonObject();
            d.addProperty("withdrawFee", money(f[0]));
            d.addProperty("donationTax", money(f[1]));
            d.addProperty("actualWithdrawAmount", money(f[2]));
            return d;
        });
        s.on("APPLY_WITHDRAW", req -> {
            String uid = uid(s, req);
            double amount = amount(req);
            JsonObject card = find(array(my, "bankCards"), "bankCardId", req.get("bankCardId", ""));
            if (card == null || !str(card, "userId").equals(uid)) {
                throw new ShopServer.ApiError("-1", "请选择银行卡");
            }
            if (amount <= 0 || amount > usable(s, uid) + 1e-9) {
                throw new ShopServer.ApiError("-1", "提现金额超过可提现金额");
            }
            double[] f = fee(my, amount);
            JsonObject w = new JsonObject();
            w.addProperty("userId", uid);
            w.add("bankCardId", card.get("bankCardId"));
            w.addProperty("withdrawAmount", amount);
            w.addProperty("withdrawFee", f[0]);
            w.addProperty("donationTax", f[1]);
            w.addProperty("actualWithdrawAmount", f[2]);
            w.addProperty("applyTime", System.currentTimeMillis());
            array(my, "withdrawals").add(w);
            return null;
        });
        s.on("WITHDRAWRECORDLIST", req -> {
            String uid = uid(s, req);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : array(my, "withdrawals")) {
                JsonObject w = e.getAsJsonObject();
                if (str(w, "userId").equals(uid)) {
                    JsonObject r = new JsonObject();
                    r.addProperty("applyTimeStr", time(w.get("applyTime").getAsLong()));
                    r.addProperty("withdrawFee", money(w.get("withdrawFee").getAsDouble()));
                    r.addProperty("donationTax", money(w.get("donationTax").getAsDouble()));
                    r.addProperty("actualWithdrawAmount", money(w.get("actualWithdrawAmount").getAsDouble()));
                    r.addProperty("applyTime", w.get("applyTime").getAsLong());
                    rows.add(r);
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("applyTime").getAsLong()).reversed());
            JsonObject d = new JsonObject();
            d.add("recordList", ShopServer.GSON.toJsonTree(page(rows, req)));
            return d;
        });

        // ---- bank cards ----
        s.on("BANK_LIST", req -> {
            JsonObject d = new JsonObject();
            d.add("bankList", array(my, "banks"));
            return d;
        });
        s.on("BANKARCDLIST", req -> {
            String uid = uid(s, req);
            List<JsonObject> rows = new ArrayList<>();
            int i = 0;
            for (JsonElement e : array(my, "bankCards")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "userId").equals(uid)) {
                    JsonObject r = new JsonObject();
                    r.add("bankCardId", c.get("bankCardId"));
                    r.addProperty("cardNo", mask(str(c, "cardNo")));
                    r.addProperty("bankName", bankName(my, str(c, "bankId")));
                    r.addProperty("bankIconUrl", "");
                    r.addProperty("backColorType", i++ % 5);
                    rows.add(r);
                }
            }
            JsonObject d = new JsonObject();
            d.add("bankCardList", ShopServer.GSON.toJsonTree(page(rows, req)));
            return d;
        });
        s.on("BANKCARDINFO", req -> {
            JsonObject c = ownCard(s, my, req).deepCopy();
            c.addProperty("bankName", bankName(my, str(c, "bankId")));
            c.addProperty("mobile", str(s.requireUser(req), "mobile"));
            c.addProperty("bankIconUrl", "");
            String id = str(c, "idCard");
            c.addProperty("idCard", id.length() > 8 ? id.substring(0, 4) + "**********" + id.substring(id.length() - 4) : id);
            c.remove("userId");
            return c;
        });
        s.on("ADD_BANKCARDINFO", req -> {
            JsonObject c = new JsonObject();
            c.addProperty("bankCardId", "b" + System.nanoTime());
            c.addProperty("userId", uid(s, req));
            writeCard(my, c, req);
            array(my, "bankCards").add(c);
            return null;
        });
        s.on("UPDATE_BANKCARDINFO", req -> {
            JsonObject c = ownCard(s, my, req);
            JsonElement code = s.obj("smsCodes").get(str(s.requireUser(req), "mobile"));
            if (code == null || !code.getAsString().equals(req.get("captchas", "").trim())) {
                throw new ShopServer.ApiError("-1", "验证码错误");
            }
            writeCard(my, c, req);
            return null;
        });
        s.on("DELETE_BANKCARDINFO", req -> {
            JsonObject c = ownCard(s, my, req);
            array(my, "bankCards").remove(c);
            return null;
        });
    }

    static String uid(ShopServer s, ShopServer.Req req) {
        return str(s.requireUser(req), "id");
    }

    static JsonArray array(JsonObject o, String k) {
        if (!o.has(k)) {
            o.add(k, new JsonArray());
        }
        return o.getAsJsonArray(k);
    }

    static String time(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(ms));
    }

    static String date(long ms) {
        return time(ms).substring(0, 10);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double amount(ShopServer.Req req) {
        try {
            return Double.parseDouble(req.get("withdrawAmount", "0"));
        } catch (NumberFormatException e) {
            throw new ShopServer.ApiError("-1", "请输入正确的金额");
        }
    }

    static JsonObject pageData(List<JsonObject> rows, ShopServer.Req req, String key) {
        int size = req.getInt("pageSize", 10);
        JsonObject d = new JsonObject();
        d.addProperty("totalCount", rows.size());
        d.addProperty("pageSize", size);
        d.addProperty("totalPage", (rows.size() + size - 1) / size);
        d.add(key, ShopServer.GSON.toJsonTree(page(rows, req)));
        return d;
    }

    static JsonObject points(JsonObject my, String uid) {
        JsonObject all = my.has("points") ? my.getAsJsonObject("points") : new JsonObject();
        return all.has(uid) ? all.getAsJsonObject(uid) : new JsonObject();
    }

    static JsonObject productRow(ShopServer s, JsonObject p) {
        JsonObject r = new JsonObject();
        r.add("mpId", p.get("mpId"));
        r.add("name", p.get("name"));
        r.add("price", p.get("price"));
        r.addProperty("picUrl", CartApi.picture(s, p));
        return r;
    }

    // ---- fans and partners ----

    static List<JsonObject> fans(JsonObject my, String seller, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(my, "fans")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "sellerId").equals(seller) && f.get("type").getAsInt() == type) {
                out.add(f);
            }
        }
        return out;
    }

    /** The seller's sub-shops of a level (0: every level), whose name or mobile holds the query. */
    static List<JsonObject> subs(JsonObject my, String seller, int level, String query) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(my, "distributors")) {
            JsonObject d = e.getAsJsonObject();
            if (root(my, d).equals(seller) && (level == 0 || d.get("level").getAsInt() == level)
                    && (str(d, "name").contains(query) || str(d, "mobile").contains(query))) {
                out.add(d);
            }
        }
        return out;
    }

    /** The seller at the top of a sub-shop's chain. */
    static String root(JsonObject my, JsonObject d) {
        JsonObject parent = find(array(my, "distributors"), "id", str(d, "parentId"));
        return parent == null ? str(d, "parentId") : root(my, parent);
    }

    static String count(List<JsonObject> subs, java.util.function.LongPredicate when) {
        int n = 0;
        for (JsonObject d : subs) {
            if (when.test(d.get("registrationTime").getAsLong())) n++;
        }
        return String.valueOf(n);
    }

    static JsonObject distributorPage(List<JsonObject> rows, ShopServer.Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : rows) {
            JsonObject r = new JsonObject();
            for (String k : new String[]{"id", "mobile", "name", "registrationTime"}) {
                r.add(k, d.get(k));
            }
            out.add(r);
        }
        return pageData(out, req, "data");
    }

    // ---- articles ----

    static JsonObject article(JsonObject my, String id) {
        JsonObject a = find(array(my, "articles"), "id", id);
        if (a == null) {
            throw new ShopServer.ApiError("-1", "文章不存在");
        }
        return a;
    }

    static void writeArticle(JsonObject a, ShopServer.Req req) {
        if (req.get("title", "").trim().isEmpty()) {
            throw new ShopServer.ApiError("-1", "请输入文章标题");
        }
        String content = req.get("content", "");
        a.addProperty("title", req.get("title"));
        a.addProperty("content", content);
        a.addProperty("synopsis", content.replaceAll("<[^>]*>", "").substring(0, Math.min(40, content.replaceAll("<[^>]*>", "").length())));
        a.addProperty("status", req.getInt("status", 0));
        a.addProperty("updateTime", System.currentTimeMillis());
    }

    static JsonObject share(ShopServer s, JsonObject a) {
        JsonObject d = new JsonObject();
        d.add("title", a.get("title"));
        d.add("content", a.get("synopsis"));
        d.addProperty("linkUrl", s.baseUrl() + "/cms/view/h5/article/" + str(a, "id") + ".html");
        d.add("sharePicUrl", a.get("sharePic"));
        return d;
    }

    // ---- goods management ----

    static JsonArray recommended(JsonObject my, String uid) {
        JsonObject all = my.has("recommended") ? my.getAsJsonObject("recommended") : new JsonObject();
        my.add("recommended", all);
        if (!all.has(uid)) {
            all.add(uid, new JsonArray());
        }
        return all.getAsJsonArray(uid);
    }

    static JsonObject goodsPage(ShopServer s, List<JsonObject> products, JsonArray recommended, ShopServer.Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : page(products, req)) {
            JsonObject r = productRow(s, p);
            r.addProperty("price", str(p, "price"));
            r.add("productId", p.get("mpId"));
            r.add("brandId", p.get("brandId"));
            r.add("brandName", p.get("brandName"));
            r.addProperty("stockNum", str(p, "stockNum"));
            r.add("volume4sale", p.get("salesVolume"));
            r.addProperty("rake", Math.round(p.get("price").getAsDouble() * 5) / 100.0);
            r.addProperty("isRecommend", has(recommended, str(p, "mpId")) ? 1 : 0);
            rows.add(r);
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalCount", String.valueOf(products.size()));
        d.add("productList", ShopServer.GSON.toJsonTree(rows));
        return d;
    }

    // ---- bills ----

    /** The user's paid orders (spending) or, for income, the commissions of the seller, grouped by month. */
    static JsonObject bills(ShopServer s, ShopServer.Req req, boolean income) {
        String uid = uid(s, req);
        long from = req.get("startTimeStr", "").isEmpty() ? 0 : CheckoutApi.day(req.get("startTimeStr"), false);
        long to = req.get("endTimeStr", "").isEmpty() ? Long.MAX_VALUE : CheckoutApi.day(req.get("endTimeStr"), true);
        List<JsonObject> rows = new ArrayList<>();
        if (income) {
            for (JsonObject c : commissions(s, uid, MyApi::settled)) {
                rows.add(bill(c.get("orderCreateTime").getAsLong(), c.get("commission").getAsDouble(), "订单佣金 " + str(c, "orderCode"), 1, str(c, "orderCode")));
            }
        } else {
            for (JsonElement e : s.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                int st = OrderApi.status(o);
                if (str(o, "userId").equals(uid) && st != OrderApi.UNPAID && st != OrderApi.CANCELLED) {
                    rows.add(bill(o.get("createTime").getAsLong(), o.get("amount").getAsDouble(), "购物消费", 0, str(o, "orderCode")));
                }
            }
        }
        rows.removeIf(r -> r.get("at").getAsLong() < from || r.get("at").getAsLong() > to);
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("at").getAsLong()).reversed());
        Map<String, JsonArray> months = new LinkedHashMap<>();
        for (JsonObject r : page(rows, req)) {
            months.computeIfAbsent(str(r, "yearOrMonth"), k -> new JsonArray()).add(r);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> m : months.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("name", m.getKey());
            g.add("values", m.getValue());
            data.add(g);
        }
        int size = req.getInt("pageSize", 10);
        JsonObject d = new JsonObject();
        d.addProperty("totalCount", rows.size());
        d.addProperty("pageSize", size);
        d.addProperty("totalPage", (rows.size() + size - 1) / size);
        d.add("data", data);
        return d;
    }

    static JsonObject bill(long at, double amount, String desc, int isIncome, String orderCode) {
        String t = time(at);
        JsonObject r = new JsonObject();
        r.addProperty("at", at);
        r.addProperty("time", t.substring(11, 16));
        r.addProperty("amount", amount);
        r.addProperty("desc", desc);
        r.addProperty("isIncome", isIncome);
        r.addProperty("iconUrl", "");
        r.addProperty("orderCode", orderCode);
        r.addProperty("type", 1);
        r.addProperty("dayOrWeek", t.substring(5, 10).replace('-', '/'));
        r.addProperty("yearOrMonth", t.substring(0, 7));
        return r;
    }

    // ---- commissions ----

    static List<JsonObject> commissions(ShopServer s, String seller, Predicate<JsonObject> when) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(s.obj("my"), "commissions")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "sellerId").equals(seller) && when.test(c)) {
                out.add(c);
            }
        }
        return out;
    }

    static boolean own(JsonObject c) {
        return c.get("level").getAsInt() == 0;
    }

    static boolean settled(JsonObject c) {
        return str(c, "state").equals("settled");
    }

    /** predictType 1: paid, not yet settled; 2: not yet paid. */
    static boolean state(JsonObject c, int predictType) {
        return str(c, "state").equals(predictType == 1 ? "paid" : "notPaid");
    }

    static boolean inRange(JsonObject c, ShopServer.Req req) {
        long t = c.get("orderCreateTime").getAsLong();
        return (req.get("startTimeStr", "").isEmpty() || t >= CheckoutApi.day(req.get("startTimeStr"), false))
                && (req.get("endTimeStr", "").isEmpty() || t <= CheckoutApi.day(req.get("endTimeStr"), true));
    }

    static double sum(List<JsonObject> cs) {
        double t = 0;
        for (JsonObject c : cs) {
            t += c.get("commission").getAsDouble();
        }
        return t;
    }

    static double orderSum(List<JsonObject> cs) {
        double t = 0;
        for (JsonObject c : cs) {
            t += c.get("orderAmount").getAsDouble();
        }
        return t;
    }

    static JsonObject commissionSum(List<JsonObject> cs) {
        JsonObject d = new JsonObject();
        d.addProperty("commission", money(sum(cs)));
        d.addProperty("orderAmount", money(orderSum(cs)));
        return d;
    }

    static JsonObject orderRow(JsonObject c) {
        JsonObject r = new JsonObject();
        r.add("distributorId", c.get("distributorId"));
        r.add("orderCode", c.get("orderCode"));
        r.addProperty("orderCreateTimeStr", time(c.get("orderCreateTime").getAsLong()));
        r.add("orderType", c.get("orderType"));
        r.addProperty("orderAmount", money(c.get("orderAmount").getAsDouble()));
        r.addProperty("orderCommission", money(c.get("commission").getAsDouble()));
        return r;
    }

    static JsonObject orderList(List<JsonObject> cs, ShopServer.Req req, String key) {
        cs.sort(Comparator.comparingLong((JsonObject c) -> c.get("orderCreateTime").getAsLong()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject c : page(cs, req)) {
            rows.add(orderRow(c));
        }
        JsonObject d = new JsonObject();
        d.add(key, rows);
        return d;
    }

    /** The settled commissions of one reconciliation at one level. */
    static JsonObject recon(ShopServer s, ShopServer.Req req, int level) {
        String uid = uid(s, req);
        List<JsonObject> cs = commissions(s, uid, c -> settled(c) && c.get("level").getAsInt() == level
                && str(c, "reconCode").equals(req.get("reconCode", "")));
        JsonObject d = commissionSum(cs);
        d.addProperty("distributorId", uid);
        d.addProperty("orderCount", String.valueOf(cs.size()));
        d.add("orderList", orderList(cs, req, "orderList").get("orderList"));
        return d;
    }

    static JsonObject subCommissions(ShopServer s, JsonObject my, String uid, Predicate<JsonObject> when) {
        Map<String, List<JsonObject>> bySub = new LinkedHashMap<>();
        for (JsonObject c : commissions(s, uid, c -> !own(c) && when.test(c))) {
            bySub.computeIfAbsent(str(c, "distributorId"), k -> new ArrayList<>()).add(c);
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : bySub.entrySet()) {
            rows.add(subRow(my, e.getKey(), e.getValue()));
        }
        JsonObject d = new JsonObject();
        d.add("subCommissionList", rows);
        return d;
    }

    static JsonObject subDetail(ShopServer s, JsonObject my, ShopServer.Req req, Predicate<JsonObject> when) {
        String sub = req.get("subDistributorId", "");
        return subRow(my, sub, commissions(s, uid(s, req), c -> !own(c) && when.test(c) && str(c, "distributorId").equals(sub)));
    }

    static JsonObject subRow(JsonObject my, String subId, List<JsonObject> cs) {
        JsonObject d = find(array(my, "distributors"), "id", subId);
        JsonObject r = commissionSum(cs);
        r.addProperty("distributorId", subId);
        r.addProperty("level", d == null ? 0 : d.get("level").getAsInt());
        r.addProperty("orderCount", String.valueOf(cs.size()));
        r.addProperty("distributorName", d == null ? "" : str(d, "name"));
        r.addProperty("distributorMobile", d == null ? "" : str(d, "mobile"));
        return r;
    }

    // ---- withdrawals ----

    /** Settled income less what was withdrawn. */
    static double usable(ShopServer s, String uid) {
        double out = 0;
        for (JsonElement e : array(s.obj("my"), "withdrawals")) {
            JsonObject w = e.getAsJsonObject();
            if (str(w, "userId").equals(uid)) {
                out += w.get("withdrawAmount").getAsDouble();
            }
        }
        return Math.round((sum(commissions(s, uid, MyApi::settled)) - out) * 100) / 100.0;
    }

    /** Fee (a rate, at least the minimum), tax on the part above the tax-free amount, and what arrives. */
    static double[] fee(JsonObject my, double amount) {
        JsonObject r = my.getAsJsonObject("withdrawRule");
        double fee = Math.max(r.get("minFee").getAsDouble(), Math.round(amount * r.get("feeRate").getAsDouble() * 100) / 100.0);
        double tax = Math.round(Math.max(0, amount - r.get("taxFree").getAsDouble()) * r.get("taxRate").getAsDouble() * 100) / 100.0;
        return new double[]{fee, tax, Math.round((amount - fee - tax) * 100) / 100.0};
    }

    // ---- bank cards ----

    static JsonObject ownCard(ShopServer s, JsonObject my, ShopServer.Req req) {
        JsonObject c = find(array(my, "bankCards"), "bankCardId", req.get("bankCardId", ""));
        if (c == null || !str(c, "userId").equals(uid(s, req))) {
            throw new ShopServer.ApiError("-1", "银行卡不存在");
        }
        return c;
    }

    static void writeCard(JsonObject my, JsonObject c, ShopServer.Req req) {
        if (!req.get("cardNo", "").matches("\\d{12,19}")) {
            throw new ShopServer.ApiError("-1", "银行卡号不正确");
        }
        if (find(array(my, "banks"), "bankId", req.get("bankId", "")) == null) {
            throw new ShopServer.ApiError("-1", "请选择银行");
        }
        for (String k : new String[]{"cardNo", "bankId", "branchBankName", "branchBankProvinceCode", "branchBankCityCode",
                "branchBankRegionCode", "cardholderName", "idCard"}) {
            if (req.get(k) != null) {
                c.addProperty(k, req.get(k));
            }
        }
    }

    static String bankName(JsonObject my, String bankId) {
        JsonObject b = find(array(my, "banks"), "bankId", bankId);
        return b == null ? "" : str(b, "bankName");
    }

    static String mask(String cardNo) {
        return cardNo.length() > 4 ? "**** **** **** " + cardNo.substring(cardNo.length() - 4) : cardNo;
    }
}
