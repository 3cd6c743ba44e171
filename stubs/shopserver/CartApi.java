// Stand-in server endpoints of the product page and the shopping cart: product info, price and stock,
// comments, promotions, favourites, recommendations; the cart kept per user (per session id before login,
// merged into the user's cart once logged in), the scan-and-go cart (businessType 8) apart, grouped by
// merchant and promotion, with totals over the checked products.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CartApi {

    public static void register(ShopServer s) {
        s.on("PRODUCT_DETAIL", req -> {
            JsonObject p = productOrFail(s, req.get("mpId"));
            JsonObject d = new JsonObject();
            for (String k : new String[]{"mpId", "name", "price", "marketPrice", "stockNum", "brandId", "brandName", "categoryId"}) {
                d.add(k, p.get(k));
            }
            d.addProperty("picUrl", picture(s, p));
            String merchantId = merchantOf(p, req.get("merchantId"));
            d.addProperty("merchantId", merchantId);
            d.addProperty("merchantName", merchantName(s, merchantId));
            d.addProperty("brandImgUrl", s.baseUrl() + "/images/brand" + str(p, "brandId") + ".png");
            d.addProperty("brandPageUrl", "");
            d.addProperty("productType", 1);
            d.add("salesVolume", p.get("salesVolume"));
            d.addProperty("commentNum", comments(s, str(p, "mpId")).size());
            d.addProperty("description", "<h3>" + str(p, "name") + "</h3><p>品牌：" + str(p, "brandName") + "</p>");
            JsonArray data = new JsonArray();
            data.add(d);
            return data;
        });
        s.on("PRODUCT_CURRENT_PRICE", req -> {
            JsonArray plist = new JsonArray();
            for (String id : ids(req.get("mpIds", req.get("mpId")))) {
                JsonObject p = product(s, id);
                if (p == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                long stock = p.get("stockNum").getAsLong();
                o.add("mpId", p.get("mpId"));
                o.add("price", p.get("price"));
                o.add("availablePrice", p.get("price"));
                o.add("marketPrice", p.get("marketPrice"));
                o.add("originalPrice", p.get("marketPrice"));
                o.addProperty("stockNum", stock);
                o.addProperty("lackOfStock", stock > 0 ? 0 : 1);
                o.add("promotionIcon", new JsonArray());
                plist.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("plist", plist);
            d.addProperty("timestamp", System.currentTimeMillis());
            return d;
        });
        s.on("PRODUCT_PROMOTION", req -> {
            JsonArray infos = new JsonArray();
            for (String id : ids(req.get("mpIds", req.get("mpId")))) {
                JsonArray promotions = new JsonArray();
                for (JsonElement e : s.list("cart_promotions")) {
                    JsonObject pr = e.getAsJsonObject();
                    if (has(pr.getAsJsonArray("mpIds"), id)) {
                        JsonObject o = new JsonObject();
                        o.add("promotionId", pr.get("promotionId"));
                        o.add("promotionType", pr.get("promotionType"));
                        o.addProperty("iconUrl", ShopApi.image(s, pr, "iconUrl", "promotion" + str(pr, "promotionId")));
                        o.add("description", pr.get("displayName"));
                        o.addProperty("canJump", true);
                        o.addProperty("contentType", 1);
                        promotions.add(o);
                    }
                }
                JsonObject info = new JsonObject();
                info.addProperty("mpId", id);
                info.add("promotions", promotions);
                infos.add(info);
            }
            JsonObject d = new JsonObject();
            d.add("promotionInfo", infos);
            return d;
        });
        s.on("PRODUCT_APPRAISE", req -> {
            List<JsonObject> all = comments(s, req.get("mpId"));
            List<JsonObject> picked = new ArrayList<>();
            int flag = req.getInt("rateFlag", 0);
            for (JsonObject c : all) {
                int rate = c.get("rate").getAsInt();
                boolean ok = flag == 1 ? rate >= 4 : flag == 2 ? rate >= 2 && rate <= 3 : flag != 3 || rate <= 1;
                if (ok && (!"1".equals(req.get("hasPic")) || c.getAsJsonArray("pics").size() > 0)) {
                    picked.add(c);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : page(picked, req)) {
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.addProperty("userImg", ShopApi.image(s, c, "userImg", "user" + str(c, "userId")));
                o.add("userUsername", c.get("userName"));
                o.add("content", c.get("content"));
                o.add("rate", c.get("rate"));
                o.addProperty("createTime", str(c, "createTime"));
                o.addProperty("orderCreateTime", str(c, "orderCreateTime"));
                o.add("mpcAttrList", c.get("attrs"));
                JsonArray pics = new JsonArray();
                c.getAsJsonArray("pics").forEach(u -> pics.add(url(s, str(u))));
                o.add("mpShinePicList", pics);
                list.add(o);
            }
            int good = 0, mid = 0, bad = 0, pics = 0;
            for (JsonObject c : all) {
                int rate = c.get("rate").getAsInt();
                good += rate >= 4 ? 1 : 0;
                mid += rate >= 2 && rate <= 3 ? 1 : 0;
                bad += rate <= 1 ? 1 : 0;
                pics += c.getAsJsonArray("pics").size() > 0 ? 1 : 0;
            }
            JsonArray labels = new JsonArray();
            String[] names = {"全部", "好评", "中评", "差评", "有图"};
            int[] nums = {all.size(), good, mid, bad, pics};
            for (int i = 0; i < names.length; i++) {
                JsonObject l = new JsonObject();
                l.addProperty("labelName", names[i]);
                l.addProperty("labelNum", nums[i]);
                labels.add(l);
            }
            JsonObject mpc = new JsonObject();
            mpc.addProperty("total", String.valueOf(picked.size()));
            mpc.add("listObj", list.size() > 0 ? list : JsonNull.INSTANCE);
            JsonObject d = new JsonObject();
            d.add("mpcList", mpc);
            d.add("mpLabelList", labels);
            d.addProperty("goodRate", all.isEmpty() ? "100%" : good * 100 / all.size() + "%");
            return d;
        });
        s.on("PRODUCT_PHOTO", req -> {
            List<JsonObject> pics = new ArrayList<>();
            for (JsonObject c : comments(s, req.get("mpId"))) {
                for (JsonElement u : c.getAsJsonArray("pics")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("picurl", url(s, str(u)));
                    pics.add(o);
                }
            }
            JsonArray list = new JsonArray();
            page(pics, req).forEach(list::add);
            JsonObject d = new JsonObject();
            d.add("listObj", list);
            d.addProperty("total", pics.size());
            return d;
        });
        s.on("PRODUCT_IS_COLLECT", req -> {
            String mpId = req.get("mpId");
            JsonObject d = new JsonObject();
            d.addProperty("isFavorite", has(favorites(s, req), mpId) ? 1 : 0);
            d.addProperty("favoriteId", mpId);
            return d;
        });
        s.on("PRODUCT_COLLECT", req -> {
            JsonArray fav = favorites(s, req);
            for (String id : ids(req.get("mpId"))) {
                productOrFail(s, id);
                remove(fav, id);
                if (req.getInt("type", 1) == 1) {
                    fav.add(id);
                }
            }
            return null;
        });
        s.on("RECOMMENDPRODUT", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "brandId").equals(req.get("brandId")) && !str(p, "mpId").equals(req.get("mpId"))
                        && list.size() < req.getInt("pageSize", 12)) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"mpId", "name", "price", "marketPrice", "stockNum"}) {
                        o.add(k, p.get(k));
                    }
                    o.addProperty("picUrl", picture(s, p));
                    o.add("mpSalesVolume", p.get("salesVolume"));
                    o.addProperty("merchantId", merchantOf(p, null));
                    list.add(o);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("totalCount", list.size());
            d.add("productList", list);
            return d;
        });
        s.on("GUESS_LIKE", req -> {
            JsonArray items = cart(s, req).getAsJsonArray("items");
            List<JsonObject> picked = new ArrayList<>();
            for (JsonElement e : s.list("products")) {
                if (item(items, str(e.getAsJsonObject(), "mpId")) == null) {
                    picked.add(e.getAsJsonObject());
                }
            }
            picked.sort((a, b) -> b.get("salesVolume").getAsInt() - a.get("salesVolume").getAsInt());
            JsonArray list = new JsonArray();
            for (JsonObject p : page(picked, req)) {
                JsonObject o = new JsonObject();
                o.add("mpId", p.get("mpId"));
                o.add("mpName", p.get("name"));
                o.addProperty("srcImgUrl", picture(s, p));
                o.addProperty("merchantId", merchantOf(p, null));
                o.add("availablePrice", p.get("price"));
                o.add("originalPrice", p.get("marketPrice"));
                o.add("stockNum", p.get("stockNum"));
                o.add("tagList", new JsonArray());
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("dataList", list);
            d.addProperty("totalNum", picked.size());
            d.addProperty("isHaveNext", req.getInt("pageNo", 1) * req.getInt("pageSize", 10) < picked.size() ? 1 : 0);
            return d;
        });

        s.on("SHOP_CART", req -> cartData(s, cart(s, req)));
        s.on("CART_NUM", req -> {
            int n = 0;
            for (JsonElement e : cart(s, req).getAsJsonArray("items")) {
                n += valid(s, e.getAsJsonObject()) ? e.getAsJsonObject().get("num").getAsInt() : 0;
            }
            return n;
        });
        s.on("ADD_TO_CART", req -> {
            JsonObject p = productOrFail(s, req.get("mpId"));
            add(s, cart(s, req), p, merchantOf(p, req.get("merchantId")), req.getInt("num", 1));
            return null;
        });
        s.on("ADD_SHOPPING", req -> {
            JsonObject p = productOrFail(s, req.get("mpId"));
            if (!has(p.getAsJsonArray("merchantIds"), req.get("merchantId"))) {
                throw new ShopServer.ApiError("-1", "该商品不在门店中");
            }
            add(s, cart(s, req), p, req.get("merchantId"), req.getInt("num", 1));
            return null;
        });
        s.on("EDIT_CART_NUM", req -> {
            JsonObject it = item(cart(s, req).getAsJsonArray("items"), req.get("mpId"));
            int num = req.getInt("num", 0);
            if (it == null) {
                throw new ShopServer.ApiError("-1", "购物车中没有该商品");
            }
            if (num < 1) {
                throw new ShopServer.ApiError("-1", "数量至少为1");
            }
            checkStock(productOrFail(s, req.get("mpId")), num);
            it.addProperty("num", num);
            return null;
        });
        s.on("DELEDCT_PRODUCT", req -> {
            JsonArray items = cart(s, req).getAsJsonArray("items");
            for (String id : ids(req.get("mpId"))) {
                items.remove(item(items, id));
            }
            return null;
        });
        s.on("DELEDCT_CLEAR", req -> {
            JsonObject c = cart(s, req);
            c.add("items", new JsonArray());
            c.add("gifts", new JsonObject());
            return null;
        });
        s.on("CART_CHECK", req -> {
            JsonArray items = cart(s, req).getAsJsonArray("items");
            for (String id : ids(req.get("mpIds"))) {
                JsonObject it = item(items, id);
                if (it != null) {
                    it.addProperty("checked", req.getInt("checked", 1) == 1 ? 1 : 0);
                }
            }
            return null;
        });
        s.on("CART_UPDATE_GIFT", req -> {
            JsonObject pr = promotion(s, req.get("promotionId"));
            if (pr == null || !pr.has("giftMpIds") || !has(pr.getAsJsonArray("giftMpIds"), req.get("mpId"))) {
                throw new ShopServer.ApiError("-1", "该赠品不属于此活动");
            }
            cart(s, req).getAsJsonObject("gifts").addProperty(req.get("promotionId"), req.get("mpId"));
            return null;
        });
        s.on("BARCODE_PRODUCT", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "barCode").equals(req.get("barCode"))) {
                    JsonObject o = new JsonObject();
                    o.add("id", p.get("mpId"));
                    o.add("mpId", p.get("mpId"));
                    o.add("mpName", p.get("name"));
                    o.add("barCode", p.get("barCode"));
                    o.add("mpPrice", p.get("price"));
                    o.add("availableStockNum", p.get("stockNum"));
                    list.add(o);
                }
            }
            return list;
        });
    }

    /** The cart of the request: the scan-and-go one for businessType 8; a logged-in user's takes over the session's. */
    static JsonObject cart(ShopServer s, ShopServer.Req req) {
        JsonObject carts = s.obj("carts");
        String type = "8".equals(req.get("businessType")) ? ":8" : "";
        JsonObject user = s.userOf(req);
        String sessionKey = "s:" + req.get("sessionId", "") + type;
        String key = user == null ? sessionKey : "u:" + str(user, "id") + type;
        if (!carts.has(key)) {
            JsonObject c = new JsonObject();
            c.add("items", new JsonArray());
            c.add("gifts", new JsonObject());
            carts.add(key, c);
        }
        JsonObject cart = carts.getAsJsonObject(key);
        if (user != null && carts.has(sessionKey)) {
            for (JsonElement e : carts.getAsJsonObject(sessionKey).getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject mine = item(cart.getAsJsonArray("items"), str(it, "mpId"));
                if (mine == null) {
                    cart.getAsJsonArray("items").add(it);
                } else {
                    mine.addProperty("num", mine.get("num").getAsInt() + it.get("num").getAsInt());
                }
            }
            carts.remove(sessionKey);
        }
        return cart;
    }

    static void add(ShopServer s, JsonObject cart, JsonObject p, String merchantId, int num) {
        JsonArray items = cart.getAsJsonArray("items");
        JsonObject it = item(items, str(p, "mpId"));
        checkStock(p, num + (it == null ? 0 : it.get("num").getAsInt()));
        if (it == null) {
            it = new JsonObject();
            it.addProperty("mpId", str(p, "mpId"));
            it.addProperty("merchantId", merchantId);
            it.addProperty("num", 0);
            items.add(it);
        }
        it.addProperty("num", it.get("num").getAsInt() + num);
        it.addProperty("checked", 1);
    }

    static void checkStock(JsonObject p, int num) {
        long stock = p.get("stockNum").getAsLong();
        if (num > stock) {
            throw new ShopServer.ApiError("-1", stock <= 0 ? "商品已售罄" : "库存不足，最多可购买" + stock + "件");
        }
    }

    /** The answer of SHOP_CART: merchants, their product groups, the products no longer on sale, the totals. */
    static JsonObject cartData(ShopServer s, JsonObject cart) {
        Map<String, Map<String, JsonArray>> merchants = new LinkedHashMap<>();
        JsonArray failures = new JsonArray();
        double before = 0, discount = 0;
        int total = 0;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject p = product(s, str(it, "mpId"));
            JsonObject row = new JsonObject();
            row.addProperty("mpId", str(it, "mpId"));
            row.addProperty("merchantId", str(it, "merchantId"));
            row.add("name", p == null ? null : p.get("name"));
            row.addProperty("picUrl", p == null ? null : picture(s, p));
            row.add("price", p == null ? null : p.get("price"));
            row.addProperty("originalPrice", p == null ? "" : String.format("%.2f", p.get("marketPrice").getAsDouble()));
            row.add("num", it.get("num"));
            row.add("checked", it.get("checked"));
            row.add("stockNum", p == null ? null : p.get("stockNum"));
            if (!valid(s, it)) {
                failures.add(row);
                continue;
            }
            JsonObject pr = promotionOf(s, str(it, "merchantId"), str(it, "mpId"));
            merchants.computeIfAbsent(str(it, "merchantId"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(pr == null ? "" : str(pr, "promotionId"), k -> new JsonArray()).add(row);
        }
        JsonArray merchantList = new JsonArray();
        for (Map.Entry<String, Map<String, JsonArray>> m : merchants.entrySet()) {
            JsonArray groups = new JsonArray();
            boolean allChecked = true;
            for (Map.Entry<String, JsonArray> g : m.getValue().entrySet()) {
                double sum = 0;
                for (JsonElement r : g.getValue()) {
                    JsonObject row = r.getAsJsonObject();
                    if (row.get("checked").getAsInt() == 1) {
                        sum += row.get("price").getAsDouble() * row.get("num").getAsInt();
                        total += row.get("num").getAsInt();
                    } else {
                        allChecked = false;
                    }
                }
                before += sum;
                JsonObject group = new JsonObject();
                JsonObject pr = promotion(s, g.getKey());
                if (pr != null) {
                    boolean suit = sum >= pr.get("threshold").getAsDouble();
                    JsonObject promotion = new JsonObject();
                    for (String k : new String[]{"promotionId", "promotionType", "promIconText", "displayName"}) {
                        promotion.add(k, pr.get(k));
                    }
                    promotion.addProperty("promIconUrl", ShopApi.image(s, pr, "iconUrl", "promotion" + str(pr, "promotionId")));
                    promotion.addProperty("isSuit", suit);
                    if (suit && pr.has("reduce")) {
                        discount += pr.get("reduce").getAsDouble();
                    }
                    if (pr.has("giftMpIds")) {
                        promotion.add("giftProductList", gifts(s, pr, cart.getAsJsonObject("gifts")));
                    }
                    group.add("promotion", promotion);
                }
                group.add("productList", g.getValue());
                groups.add(group);
            }
            JsonObject merchant = new JsonObject();
            merchant.addProperty("merchantId", m.getKey());
            merchant.addProperty("merchantName", merchantName(s, m.getKey()));
            merchant.addProperty("checked", allChecked ? 1 : 0);
            merchant.add("productGroups", groups);
            merchantList.add(merchant);
        }
        JsonObject d = new JsonObject();
        d.add("merchantList", merchantList);
        d.add("failureProducts", failures);
        if (merchantList.size() > 0) {
            JsonObject summary = new JsonObject();
            summary.addProperty("beforeAmount", round(before));
            summary.addProperty("amount", round(before - discount));
            summary.addProperty("totalNum", total);
            d.add("summary", summary);
        }
        return d;
    }

    /** The gifts of a gift promotion; the one chosen (else the first) is checked. */
    static JsonArray gifts(ShopServer s, JsonObject pr, JsonObject chosen) {
        JsonArray out = new JsonArray();
        String pick = chosen.has(str(pr, "promotionId")) ? str(chosen, str(pr, "promotionId")) : str(pr.getAsJsonArray("giftMpIds").get(0));
        for (JsonElement id : pr.getAsJsonArray("giftMpIds")) {
            JsonObject p = product(s, str(id));
            JsonObject g = new JsonObject();
            g.add("mpId", p.get("mpId"));
            g.add("name", p.get("name"));
            g.addProperty("picUrl", picture(s, p));
            g.add("price", p.get("price"));
            g.addProperty("num", 1);
            g.addProperty("checked", str(id).equals(pick) ? 1 : 0);
            out.add(g);
        }
        return out;
    }

    /** A cart item can be bought: the product exists, has stock and is sold by the item's merchant. */
    static boolean valid(ShopServer s, JsonObject it) {
        JsonObject p = product(s, str(it, "mpId"));
        return p != null && p.get("stockNum").getAsLong() > 0 && has(p.getAsJsonArray("merchantIds"), str(it, "merchantId"));
    }

    static JsonObject promotionOf(ShopServer s, String merchantId, String mpId) {
        for (JsonElement e : s.list("cart_promotions")) {
            JsonObject pr = e.getAsJsonObject();
            if (str(pr, "merchantId").equals(merchantId) && has(pr.getAsJsonArray("mpIds"), mpId)) {
                return pr;
            }
        }
        return null;
    }

    static JsonObject promotion(ShopServer s, String promotionId) {
        return find(s.list("cart_promotions"), "promotionId", promotionId);
    }

    static JsonArray favorites(ShopServer s, ShopServer.Req req) {
        String id = str(s.requireUser(req), "id");
        JsonObject all = s.obj("favorites");
        if (!all.has(id)) {
            all.add(id, new JsonArray());
        }
        return all.getAsJsonArray(id);
    }

    static List<JsonObject> comments(ShopServer s, String mpId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("comments")) {
            if (str(e.getAsJsonObject(), "mpId").equals(mpId)) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return out;
    }

    static <T> List<T> page(List<T> all, ShopServer.Req req) {
        return page(all, req, "pageNo");
    }

    /** The page that pageKey (pageNo, or pageNum in the store lists) and pageSize (10 a page) ask for. */
    static <T> List<T> page(List<T> all, ShopServer.Req req, String pageKey) {
        int size = req.getInt("pageSize", 10);
        int from = Math.max(0, (req.getInt(pageKey, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonObject product(ShopServer s, String mpId) {
        return find(s.list("products"), "mpId", mpId);
    }

    static JsonObject productOrFail(ShopServer s, String mpId) {
        JsonObject p = product(s, mpId);
        if (p == null) {
            throw new ShopServer.ApiError("-1", "商品不存在");
        }
        return p;
    }

    /** The merchant asked for when it sells the product, else the product's first merchant. */
    static String merchantOf(JsonObject p, String wanted) {
        JsonArray ids = p.getAsJsonArray("merchantIds");
        return wanted != null && has(ids, wanted) ? wanted : str(ids.get(0));
    }

    static String merchantName(ShopServer s, String merchantId) {
        JsonObject m = find(s.list("merchants"), "merchantId", merchantId);
        return m == null ? "" : str(m, "merchantShopName");
    }

    static JsonObject item(JsonArray items, String mpId) {
        return find(items, "mpId", mpId);
    }

    /** The first row whose key has this value, or null. */
    static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (str(e).equals(v)) {
                return true;
            }
        }
        return false;
    }

    static void remove(JsonArray a, String v) {
        for (int i = a.size() - 1; i >= 0; i--) {
            if (str(a.get(i)).equals(v)) {
                a.remove(i);
            }
        }
    }

    static List<String> ids(String csv) {
        return csv == null || csv.isEmpty() ? new ArrayList<>() : Arrays.asList(csv.split(","));
    }

    static String picture(ShopServer s, JsonObject p) {
        return ShopApi.image(s, p, "picUrl", str(p, "mpId"));
    }

    /** A picture of the data: a URL as it is, a name as a picture under the server. */
    static String url(ShopServer s, String v) {
        return v.startsWith("http") ? v : s.baseUrl() + "/images/" + v + ".png";
    }

    static String str(JsonObject o, String k) {
        return o.has(k) ? str(o.get(k)) : "";
    }

    static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
