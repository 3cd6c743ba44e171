// Stand-in server endpoints of search, categories and the store page: the category tree (whole, or of one
// store), product search with keyword, category, brand, price range, attribute values, promotion, sort and
// paging, a store's info and products, nearby and hot products, and a promotion's cart total, description and
// gift coupons.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static shopserver.CartApi.has;
import static shopserver.CartApi.ids;
import static shopserver.CartApi.page;
import static shopserver.CartApi.product;
import static shopserver.CartApi.str;

public class ShopApi {

    public static void register(ShopServer s) {
        s.on("CATEGORY_LIST", req -> {
            JsonArray nodes = "0".equals(req.get("parentId", "0")) ? s.list("categories") : childrenOf(s.list("categories"), req.get("parentId"));
            JsonObject d = new JsonObject();
            d.add("categorys", tree(s, nodes, req.get("merchantId"), false));
            return d;
        });
        s.on("QUERY_PRODUCT_LIST", req -> {
            JsonArray groups = new JsonArray();
            for (String id : ids(req.get("mCategoryIds"))) {
                JsonObject c = find(s.list("categories"), id);
                if (c == null) {
                    continue;
                }
                List<JsonObject> found = sorted(filter(s, null, id, null, null), req.get("sortType"));
                JsonArray list = new JsonArray();
                for (JsonObject p : page(found, req)) {
                    JsonObject o = productRow(s, p, req.get("merchantId"));
                    o.add("name", p.get("name"));
                    o.add("categoryId", p.get("categoryId"));
                    list.add(o);
                }
                JsonObject ids = new JsonObject();
                ids.addProperty("categoryId", Long.parseLong(id));
                ids.add("categoryName", c.get("categoryName"));
                JsonObject g = new JsonObject();
                g.add("mCategoryIds", ids);
                g.addProperty("totalCount", found.size());
                g.add("productList", list);
                groups.add(g);
            }
            return groups;
        });
        s.on("THREE_CATEGORY_CURRENT_PRICE", req -> {
            JsonArray plist = new JsonArray();
            for (String id : ids(req.get("mpIds"))) {
                JsonObject p = product(s, id);
                if (p != null) {
                    plist.add(productRow(s, p, null));
                }
            }
            JsonObject d = new JsonObject();
            d.add("plist", plist);
            return d;
        });
        s.on("GET_SEARCH_LIST", req -> {
            String merchantId = req.get("merchantId");
            List<JsonObject> found = filter(s, req.get("keyword"), req.get("navCategoryIds"), req.get("brandIds"), merchantId);
            found.removeIf(p -> !inPromotion(s, p, req.get("promotionIds")) || !inPriceRange(p, req.get("priceRange")));
            JsonArray attributes = attributesOf(s, found);
            found.removeIf(p -> !hasAttributes(s, p, req.get("shoppingGuideJson")));
            found = sorted(found, req.get("sortType"));
            JsonArray list = new JsonArray();
            for (JsonObject p : page(found, req)) {
                JsonObject o = productRow(s, p, merchantId);
                o.add("name", p.get("name"));
                o.addProperty("picUrl", image(s, p, "picUrl", str(p, "mpId")));
                o.addProperty("url300x300", image(s, p, "picUrl", str(p, "mpId")));
                o.add("mpSalesVolume", p.get("salesVolume"));
                JsonObject comments = new JsonObject();
                comments.add("commentNum", p.get("commentNum"));
                o.add("commentInfo", comments);
                o.add("promotionList", o.remove("promotionIcon"));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("totalCount", found.size());
            d.add("productList", list);
            d.add("attributeResult", attributes);
            d.add("sortByList", JsonParser.parseString("[{\"sortTypeCode\":\"10\",\"sortTypeDesc\":\"综合\"},"
                    + "{\"sortTypeCode\":\"volume4sale_desc\",\"sortTypeDesc\":\"销量从高到低\"},"
                    + "{\"sortTypeCode\":\"14\",\"sortTypeDesc\":\"价格从低到高\"},{\"sortTypeCode\":\"13\",\"sortTypeDesc\":\"价格从高到低\"}]"));
            return d;
        });
        s.on("GET_SEARCH_DOORLIST", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : filter(s, req.get("keyword"), null, null, null)) {
                for (JsonElement m : p.getAsJsonArray("merchantIds")) {
                    JsonObject o = storeRow(s, p);
                    o.addProperty("merchantId", Integer.parseInt(str(m)));
                    rows.add(o);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("totalNum", String.valueOf(rows.size()));
            d.add("dataList", ShopServer.GSON.toJsonTree(page(rows, req, "pageNum")));
            return d;
        });
        s.on("HOT_LIST", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : page(sorted(filter(s, null, null, null, null), "15"), req)) {
                list.add(homeRow(p));
            }
            return list;
        });
        s.on("RECOMMEND_LIST", req -> {
            List<JsonObject> found = sorted(filter(s, null, null, null, req.get("distributorId")), "15");
            JsonArray list = new JsonArray();
            for (JsonObject p : page(found, req)) {
                list.add(homeRow(p));
            }
            JsonObject d = new JsonObject();
            d.addProperty("currentPage", req.getInt("pageNo", 1));
            d.addProperty("pageSize", req.getInt("pageSize", 10));
            d.addProperty("total", found.size());
            d.add("data", list);
            return d;
        });
        s.on("NEAR_BY_HOT_PRODUCT", req -> {
            List<JsonObject> stores = new ArrayList<>();
            for (JsonElement e : s.list("merchants")) {
                if (e.getAsJsonObject().get("open").getAsBoolean()) {
                    stores.add(e.getAsJsonObject());
                }
            }
            if (!req.get("latitude", "").isEmpty() && !req.get("longitude", "").isEmpty()) {
                double lat = Double.parseDouble(req.get("latitude")), lng = Double.parseDouble(req.get("longitude"));
                stores.sort(Comparator.comparingDouble(m -> Math.pow(m.get("latitude").getAsDouble() - lat, 2)
                        + Math.pow(m.get("longitude").getAsDouble() - lng, 2)));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : sorted(filter(s, null, null, null, null), "15")) {
                for (JsonObject m : stores) {
                    if (has(p.getAsJsonArray("merchantIds"), str(m, "merchantId"))) {
                        JsonObject o = storeRow(s, p);
                        o.addProperty("merchantId", Long.parseLong(str(m, "merchantId")));
                        rows.add(o);
                        break;
                    }
                }
            }
            List<JsonObject> pageRows = page(rows, req);
            JsonObject d = new JsonObject();
            d.addProperty("totalNum", rows.size());
            d.addProperty("isHaveNext", req.getInt("pageNo", 1) * req.getInt("pageSize", 10) < rows.size() ? 1 : 0);
            d.add("dataList", ShopServer.GSON.toJsonTree(pageRows));
            return d;
        });
        s.on("STORE_BASE_INFO", req -> {
            JsonObject m = merchant(s, req.get("merchantId"));
            JsonObject d = new JsonObject();
            for (String k : new String[]{"merchantId", "shopId", "merchantShopName", "address", "phone", "announcement", "parentId", "longitude", "latitude", "businessTime"}) {
                d.add(k, m.get(k));
            }
            d.addProperty("logo", image(s, m, "logo", "logo" + str(m, "merchantId")));
            d.addProperty("businessState", m.get("open").getAsBoolean() ? 1 : 0);
            d.addProperty("licenseUrl", str(m, "licenseUrl").isEmpty() ? "" : CartApi.url(s, str(m, "licenseUrl")));
            long volume = 0;
            for (JsonObject p : filter(s, null, null, null, str(m, "merchantId"))) {
                volume += p.get("salesVolume").getAsLong();
            }
            d.addProperty("orderVolume", String.valueOf(volume));
            JsonObject postage = new JsonObject();
            postage.addProperty("isTakeTheir", 0);
            postage.addProperty("postageName", "配送");
            postage.addProperty("postageDesc", "满" + m.get("freeDeliveryAmount").getAsString() + "元免运费");
            JsonArray postageList = new JsonArray();
            postageList.add(postage);
            d.add("postageList", postageList);
            return d;
        });
        s.on("QUERY_SHOP_CATEGORY_TREE", req -> {
            JsonObject d = new JsonObject();
            d.addProperty("categoryId", 0);
            d.add("childList", tree(s, s.list("categories"), merchant(s, req.get("merchantId")).get("merchantId").getAsString(), true));
            return d;
        });
        s.on("QUERY_SHOP_PR0DUCTLIST", req -> {
            String merchantId = str(merchant(s, req.get("merchantId")), "merchantId");
            List<JsonObject> found = sorted(filter(s, req.get("keyword"), req.get("categoryId"), null, merchantId), req.get("sortType"));
            JsonArray rows = new JsonArray();
            for (JsonObject p : page(found, req, "pageNum")) {
                JsonObject o = storeRow(s, p);
                o.add("availablePrice", p.get("price"));
                o.add("originalPrice", p.get("marketPrice"));
                rows.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("totalNum", found.size());
            d.add("dataList", rows);
            return d;
        });
        s.on("PROMOTION_CART_INFO", req -> {
            JsonObject pr = CartApi.promotion(s, req.get("promotionIds", ""));
            if (pr == null) {
                throw new ShopServer.ApiError("-1", "活动不存在");
            }
            double total = 0;
            for (JsonElement e : CartApi.cart(s, req).getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject p = product(s, str(it, "mpId"));
                if (p != null && it.get("checked").getAsInt() == 1 && has(pr.getAsJsonArray("mpIds"), str(it, "mpId"))) {
                    total += p.get("price").getAsDouble() * it.get("num").getAsInt();
                }
            }
            double lack = pr.get("threshold").getAsDouble() - total;
            JsonObject d = new JsonObject();
            d.addProperty("totalPrice", CartApi.round(total));
            d.addProperty("message", lack > 0 ? "再购" + String.format("%.2f", lack) + "元可享" + str(pr, "displayName") : "已享" + str(pr, "displayName"));
            return d;
        });
        s.on("PROMOTION_DETAIL", req -> {
            JsonObject pr = CartApi.promotion(s, req.get("promotionId", ""));
            if (pr == null) {
                throw new ShopServer.ApiError("-1", "活动不存在");
            }
            JsonObject d = new JsonObject();
            d.add("description", pr.get("displayName"));
            JsonArray gifts = new JsonArray();
            if (pr.has("giftCouponThemeIds")) {
                JsonObject gift = new JsonObject();
                JsonArray coupons = new JsonArray();
                for (JsonElement id : pr.getAsJsonArray("giftCouponThemeIds")) {
                    coupons.add(CartApi.find(s.list("coupon_themes"), "couponThemeId", str(id)));
                }
                gift.add("singleCouponInfoList", coupons);
                gifts.add(gift);
            }
            d.add("promotionGiftDetailList", gifts);
            return d;
        });
    }

    /** Products matching the keyword (name or brand; "*" alone = all), within the categories' sub-trees, of the brands, sold by the merchant; null = any. */
    static List<JsonObject> filter(ShopServer s, String keyword, String categoryIds, String brandIds, String merchantId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("products")) {
            JsonObject p = e.getAsJsonObject();
            boolean any = keyword == null || keyword.isEmpty() || keyword.matches("\\*+");
            if ((any || str(p, "name").contains(keyword) || str(p, "brandName").contains(keyword))
                    && (empty(categoryIds) || inCategories(s, str(p, "categoryId"), categoryIds))
                    && (empty(brandIds) || ids(brandIds).contains(str(p, "brandId")))
                    && (empty(merchantId) || has(p.getAsJsonArray("merchantIds"), merchantId))) {
                out.add(p);
            }
        }
        return out;
    }

    /** 15 / volume4sale_desc: best selling first; 14: cheapest first; 13: dearest first; else as listed. */
    static List<JsonObject> sorted(List<JsonObject> products, String sortType) {
        List<JsonObject> out = new ArrayList<>(products);
        if ("15".equals(sortType) || "volume4sale_desc".equals(sortType)) {
            out.sort(Comparator.comparingLong((JsonObject p) -> p.get("salesVolume").getAsLong()).reversed());
        } else if ("14".equals(sortType)) {
            out.sort(Comparator.comparingDouble(p -> p.get("price").getAsDouble()));
        } else if ("13".equals(sortType)) {
            out.sort(Comparator.comparingDouble((JsonObject p) -> p.get("price").getAsDouble()).reversed());
        }
        return out;
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    static boolean inCategories(ShopServer s, String categoryId, String categoryIds) {
        for (String id : ids(categoryIds)) {
            JsonObject c = find(s.list("categories"), id);
            if (c != null && (id.equals(categoryId) || find(c.getAsJsonArray("children"), categoryId) != null)) {
                return true;
            }
        }
        return false;
    }

    static boolean inPromotion(ShopServer s, JsonObject p, String promotionIds) {
        if (empty(promotionIds)) {
            return true;
        }
        for (String id : ids(promotionIds)) {
            JsonObject pr = CartApi.promotion(s, id);
            if (pr != null && has(pr.getAsJsonArray("mpIds"), str(p, "mpId"))) {
                return true;
            }
        }
        return false;
    }

    /** priceRange "low,high", either side may be empty. */
    static boolean inPriceRange(JsonObject p, String priceRange) {
        if (empty(priceRange)) {
            return true;
        }
        String[] r = (priceRange + " ").split(",", 2);
        double price = p.get("price").getAsDouble();
        return (r[0].trim().isEmpty() || price >= Double.parseDouble(r[0].trim()))
                && (r.length < 2 || r[1].trim().isEmpty() || price <= Double.parseDouble(r[1].trim()));
    }

    /** shoppingGuideJson {"attributeJson":[{"attributeId", "attrValueIds"}]}, brackets sent as %5b %5d %7b %7d: one of each group's values. */
    static boolean hasAttributes(ShopServer s, JsonObject p, String json) {
        if (empty(json)) {
            return true;
        }
        json = json.replace("%5b", "[").replace("%5d", "]").replace("%7b", "{").replace("%7d", "}");
        for (JsonElement g : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("attributeJson")) {
            boolean ok = false;
            for (JsonElement v : g.getAsJsonObject().getAsJsonArray("attrValueIds")) {
                JsonObject value = attributeValue(s, str(g.getAsJsonObject(), "attributeId"), str(v));
                ok |= value != null && has(value.getAsJsonArray("mpIds"), str(p, "mpId"));
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    static JsonObject attributeValue(ShopServer s, String attributeId, String valueId) {
        for (JsonElement a : s.list("product_attributes")) {
            if (str(a.getAsJsonObject(), "id").equals(attributeId)) {
                for (JsonElement v : a.getAsJsonObject().getAsJsonArray("values")) {
                    if (str(v.getAsJsonObject(), "id").equals(valueId)) {
                        return v.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The attribute groups and values that some of the products have. */
    static JsonArray attributesOf(ShopServer s, List<JsonObject> products) {
        JsonArray out = new JsonArray();
        for (JsonElement a : s.list("product_attributes")) {
            JsonArray values = new JsonArray();
            for (JsonElement v : a.getAsJsonObject().getAsJsonArray("values")) {
                for (JsonObject p : products) {
                    if (has(v.getAsJsonObject().getAsJsonArray("mpIds"), str(p, "mpId"))) {
                        JsonObject o = new JsonObject();
                        o.add("id", v.getAsJsonObject().get("id"));
                        o.add("value", v.getAsJsonObject().get("value"));
                        values.add(o);
                        break;
                    }
                }
            }
            if (values.size() > 0) {
                JsonObject o = new JsonObject();
                o.add("id", a.getAsJsonObject().get("id"));
                o.add("name", a.getAsJsonObject().get("name"));
                o.add("attributeValues", values);
                out.add(o);
            }
        }
        return out;
    }

    /** Price and stock of a product as the current-price answers give them; its promotions as icons. */
    static JsonObject productRow(ShopServer s, JsonObject p, String merchantId) {
        JsonObject o = new JsonObject();
        o.addProperty("mpId", str(p, "mpId"));
        o.addProperty("merchantId", CartApi.merchantOf(p, merchantId));
        o.add("price", p.get("price"));
        o.add("marketPrice", p.get("marketPrice"));
        o.add("availablePrice", p.get("price"));
        o.add("originalPrice", p.get("marketPrice"));
        o.add("stockNum", p.get("stockNum"));
        JsonArray icons = new JsonArray();
        for (JsonElement e : s.list("cart_promotions")) {
            JsonObject pr = e.getAsJsonObject();
            if (has(pr.getAsJsonArray("mpIds"), str(p, "mpId"))) {
                JsonObject icon = new JsonObject();
                icon.addProperty("iconUrl", image(s, pr, "iconUrl", "promotion" + str(pr, "promotionId")));
                icon.add("iconText", pr.get("promIconText"));
                icons.add(icon);
            }
        }
        o.add("promotionIcon", icons);
        return o;
    }

    /** A product as the store and nearby lists give it. */
    static JsonObject storeRow(ShopServer s, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("mpId", Long.parseLong(str(p, "mpId")));
        o.addProperty("productId", Long.parseLong(str(p, "mpId")));
        o.add("mpName", p.get("name"));
        o.add("salePrice", p.get("price"));
        o.add("sourcePrice", p.get("marketPrice"));
        o.addProperty("srcImgUrl", image(s, p, "picUrl", str(p, "mpId")));
        o.addProperty("url60x60", image(s, p, "picUrl", str(p, "mpId")));
        return o;
    }

    /** The picture the record names, else one under this server's address (the app's image loaders need a URL). */
    static String image(ShopServer s, JsonObject o, String key, String name) {
        return str(o, key).isEmpty() ? s.baseUrl() + "/images/" + name + ".png" : str(o, key);
    }

    static JsonObject homeRow(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"mpId", "name", "picUrl", "price", "marketPrice", "stockNum", "brandName", "categoryId"}) {
            o.add(k, p.get(k));
        }
        o.addProperty("merchantId", CartApi.merchantOf(p, null));
        o.add("mpSalesVolume", p.get("salesVolume"));
        return o;
    }

    static JsonObject merchant(ShopServer s, String merchantId) {
        JsonObject m = CartApi.find(s.list("merchants"), "merchantId", merchantId);
        if (m == null) {
            throw new ShopServer.ApiError("-1", "门店不存在");
        }
        return m;
    }

    /** The node of this id in the tree, or null. */
    static JsonObject find(JsonArray nodes, String id) {
        for (JsonElement e : nodes) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "categoryId").equals(id)) {
                return c;
            }
            JsonObject hit = find(c.getAsJsonArray("children"), id);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    static JsonArray childrenOf(JsonArray nodes, String parentId) {
        JsonObject parent = find(nodes, parentId);
        return parent == null ? new JsonArray() : parent.getAsJsonArray("children");
    }

    /** The nodes with their sub-trees, only those with products of the merchant (when given); shop=true: the store page's shape. */
    static JsonArray tree(ShopServer s, JsonArray nodes, String merchantId, boolean shop) {
        JsonArray out = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject c = e.getAsJsonObject();
            if (!empty(merchantId) && filter(s, null, str(c, "categoryId"), null, merchantId).isEmpty()) {
                continue;
            }
            JsonObject o = new JsonObject();
            if (shop) {
                o.addProperty("categoryId", Long.parseLong(str(c, "categoryId")));
                o.add("categoryName", c.get("categoryName"));
                o.add("childList", tree(s, c.getAsJsonArray("children"), merchantId, true));
            } else {
                o.add("categoryId", c.get("categoryId"));
                o.add("categoryName", c.get("categoryName"));
                o.add("pictureUrl", c.get("pictureUrl"));
                o.add("children", tree(s, c.getAsJsonArray("children"), merchantId, false));
            }
            out.add(o);
        }
        return out;
    }
}
