// Stand-in server endpoints of the program's start and home: ad slots by adCode, the app-upgrade check, stores
// near a point, the CMS home page and its modules (headlines, coupon modules, goods modules), taking a home coupon,
// the customer-service config, the unread-message count, behaviour tracking, offline points, the user detail and
// the record SDK's page points.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static shopserver.CartApi.find;
import static shopserver.CartApi.has;
import static shopserver.CartApi.ids;
import static shopserver.CartApi.page;
import static shopserver.CartApi.str;

public class StartApi {
    /** Stores farther than this from the asked point are not "near" (km). */
    static final double NEAR_KM = 20;

    public static void register(ShopServer s) {
        s.on("AD_LIST_NEW", req -> {
            JsonObject ads = s.obj("ads");
            JsonObject d = new JsonObject();
            for (String code : ids(req.get("adCode"))) {
                JsonArray slot = new JsonArray();
                if (ads.has(code)) {
                    for (JsonElement e : ads.getAsJsonArray(code)) {
                        JsonObject ad = e.getAsJsonObject();
                        if (!ad.has("merchantIds") || has(ad.getAsJsonArray("merchantIds"), req.get("merchantId", ""))) {
                            slot.add(ad);
                        }
                    }
                }
                d.add(code, slot);
            }
            return d;
        });
        s.on("APP_UPGRADE", req -> {
            JsonObject latest = s.obj("upgrade").deepCopy();
            boolean newer = compareVersions(str(latest, "versionName"), req.get("versionCode", "0")) > 0;
            latest.addProperty("updateFlag", newer ? 1 : 0);
            if (!newer) {
                latest.addProperty("updateType", 0);
            }
            return latest;
        });
        s.on("QUERY_MERCHANT_SHOPLIST", req -> {
            double lat = Double.parseDouble(req.get("latitude", "0")), lng = Double.parseDouble(req.get("longitude", "0"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.list("merchants")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject row = storeRow(m, km(lat, lng, m.get("latitude").getAsDouble(), m.get("longitude").getAsDouble()));
                all.add(row);
            }
            all.sort(Comparator.comparingDouble(r -> r.get("distanceKm").getAsDouble()));
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject r : all) {
                if (r.get("distanceKm").getAsDouble() <= NEAR_KM) {
                    near.add(r);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("totalNum", near.size());
            d.addProperty("isHaveNext", req.getInt("pageNum", 1) * req.getInt("pageSize", 10) < near.size() ? 1 : 0);
            d.add("dataList", ShopServer.GSON.toJsonTree(page(near, req, "pageNum")));
            d.add("zeroRecommendList", ShopServer.GSON.toJsonTree(near.isEmpty() ? all.subList(0, Math.min(3, all.size())) : new ArrayList<>()));
            return d;
        });
        s.on("CMS_HOMEPAGE", req -> {
            ShopApi.merchant(s, req.get("ownerId"));
            return s.obj("cms_home");
        });
        s.on("HEAD_LIST", req -> {
            List<JsonElement> all = new ArrayList<>();
            s.list("headlines").forEach(all::add);
            int size = req.getInt("itemsPerPage", 10);
            int from = (req.getInt("currentPage", 1) - 1) * size;
            JsonObject d = new JsonObject();
            d.addProperty("total", all.size());
            d.addProperty("totalPage", (all.size() + size - 1) / size);
            d.add("listObj", ShopServer.GSON.toJsonTree(from >= all.size() ? new ArrayList<>() : all.subList(Math.max(0, from), Math.min(all.size(), from + size))));
            return d;
        });
        s.on("PAGE_MODULE_REF_LIST", req -> {
            JsonObject module = module(s, req.get("moduleId"));
            JsonArray refs = new JsonArray();
            for (JsonElement id : module.getAsJsonArray("refs")) {
                JsonObject r = new JsonObject();
                r.add("rsCode", id);
                refs.add(r);
            }
            JsonObject obj = new JsonObject();
            obj.add("cmsModuleId", module.get("moduleId"));
            obj.add("refDataList", refs);
            JsonObject d = new JsonObject();
            d.add("obj", obj);
            return d;
        });
        s.on("APP_HOME_COUPON_LIST", req -> {
            JsonObject user = s.userOf(req);
            List<String> wanted = ids(req.get("couponThemeIdsStr"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("coupon_themes")) {
                JsonObject c = e.getAsJsonObject();
                if ((wanted.isEmpty() || wanted.contains(str(c, "couponThemeId")))
                        && (req.get("merchantId", "").isEmpty() || has(c.getAsJsonArray("merchantIds"), req.get("merchantId")))) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("overFlag", c.get("drawedCoupons").getAsInt() >= c.get("totalLimit").getAsInt());
                    o.addProperty("received", user != null && userCoupon(s, user, str(c, "couponThemeId")) != null);
                    list.add(o);
                }
            }
            JsonObject d = new JsonObject();
            d.add("listObj", list);
            return d;
        });
        s.on("APP_HOME_RECEIVE_COUPON", req -> {
            JsonObject user = s.requireUser(req);
            JsonObject theme = null;
            for (JsonElement e : s.list("coupon_themes")) {
                if (str(e.getAsJsonObject(), "couponThemeId").equals(req.get("couponThemeId"))) {
                    theme = e.getAsJsonObject();
                }
            }
            if (theme == null) {
                throw new ShopServer.ApiError("-1", "优惠券不存在");
            }
            if (userCoupon(s, user, str(theme, "couponThemeId")) != null) {
                throw new ShopServer.ApiError("-1", "您已领取过该优惠券");
            }
            if (theme.get("drawedCoupons").getAsInt() >= theme.get("totalLimit").getAsInt()) {
                throw new ShopServer.ApiError("-1", "优惠券已领完");
            }
            theme.addProperty("drawedCoupons", theme.get("drawedCoupons").getAsInt() + 1);
            JsonObject coupon = new JsonObject();
            for (String k : new String[]{"couponThemeId", "themeTitle", "couponAmount", "useLimit", "themeType", "merchantIds", "startTime", "endTime"}) {
                coupon.add(k, theme.get(k));
            }
            coupon.addProperty("couponId", System.nanoTime());
            coupon.addProperty("receiveTime", System.currentTimeMillis());
            userCoupons(s, user).add(coupon);
            return new ShopServer.Raw(ShopServer.envelope("0", "领取成功", null));
        });
        s.on("MODULE_DATA_CATEGORY", req -> navCategories(s, module(s, req.get("moduleId"))));
        s.on("MODULE_DATA", req -> {
            JsonObject module = module(s, req.get("moduleId"));
            String category = req.get("categoryId", "-1");
            String categories = category.equals("-1") ? String.join(",", strings(module.getAsJsonArray("categoryIds"))) : category;
            List<JsonObject> products = ShopApi.filter(s, null, categories, null, req.get("storeId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : page(products, req)) {
                JsonObject o = new JsonObject();
                o.add("mpId", p.get("mpId"));
                o.add("mpName", p.get("name"));
                o.add("picUrl", p.get("picUrl"));
                o.add("price", p.get("price"));
                o.add("availablePrice", p.get("price"));
                o.add("marketPrice", p.get("marketPrice"));
                o.add("originalPrice", p.get("marketPrice"));
                JsonObject c = ShopApi.find(s.list("categories"), str(p, "categoryId"));
                o.addProperty("categoryName", c == null ? "" : str(c, "categoryName"));
                rows.add(o);
            }
            int size = req.getInt("pageSize", 10);
            JsonObject d = new JsonObject();
            d.addProperty("total", products.size());
            d.addProperty("totalPage", (products.size() + size - 1) / size);
            d.add("listObj", ShopServer.GSON.toJsonTree(rows));
            d.add("navCategoryList", navCategories(s, module));
            return d;
        });
        s.on("CHAT_ID", req -> {
            JsonObject d = new JsonObject();
            d.addProperty("settingId", "kf_" + req.get("merchantId", "0") + "_" + req.get("pageCode", ""));
            d.addProperty("siteId", "site_" + req.get("companyId", "0"));
            d.addProperty("appId", "app_" + req.get("companyId", "0"));
            d.addProperty("appKey", "key_" + req.get("companyId", "0"));
            d.addProperty("domain", "kf.shop.example");
            return d;
        });
        s.on("MESSAGE_MSGSUMMARY", req -> {
            JsonObject user = s.requireUser(req);
            int unread = 0;
            for (JsonElement e : s.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if ((!m.has("userId") || str(m, "userId").equals(str(user, "id"))) && !(m.has("read") && m.get("read").getAsBoolean())) {
                    unread++;
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("unReadMsgCount", unread);
            return d;
        });
        s.on("TRACK_UPLOAD", req -> {
            s.list("tracks").add(JsonParser.parseString(req.get("content", "{}")));
            return null;
        });
        s.on("QUERY_OFFLINE_ACCOUNT_POINTS", req -> {
            JsonObject d = new JsonObject();
            d.add("totalscore", s.requireUser(req).get("points"));
            return d;
        });
        s.on("USER_INFO_DETAIL", req -> {
            JsonObject u = s.requireUser(req);
            JsonObject info = new JsonObject();
            for (String k : new String[]{"headPicUrl", "nickname", "mobile"}) {
                info.add(k, u.get(k));
            }
            JsonObject member = new JsonObject();
            member.addProperty("amountBalance", str(u, "points"));
            JsonObject d = new JsonObject();
            d.add("userInfo", info);
            d.add("memberInfo", member);
            return d;
        });
        // The record SDK: its page points (only when the app's copy is not the current version) and its events.
        s.onPath("/heimdall-visual/appService/getPagePointAll.do", req -> {
            JsonObject points = s.obj("page_points");
            JsonObject o = ShopServer.envelope("0", "success", null);
            o.add("version", points.get("version"));
            o.add("data", str(points, "version").equals(req.get("version")) ? new JsonArray() : points.get("data"));
            return new ShopServer.Raw(o);
        });
        s.onPath("/horse-core/sendUserBehavior/web.do", req -> {
            if (req.get("data") != null) {
                JsonParser.parseString(req.get("data")).getAsJsonArray().forEach(s.list("behaviors")::add);
            } else {
                s.list("behaviors").add(ShopServer.GSON.toJsonTree(req.params));
            }
            return null;
        });
        // a visual-tracking session (the SDK asks for it when the device is shaken five times)
        s.onPath("/heimdall-visual/appService/appVisualConn.do", req -> {
            JsonObject session = new JsonObject();
            session.addProperty("appKey", req.get("appKey", ""));
            session.addProperty("deviceName", req.get("deviceName", ""));
            session.addProperty("token", java.util.UUID.randomUUID().toString().replace("-", ""));
            s.list("visualSessions").add(session);
            JsonObject d = new JsonObject();
            d.add("token", session.get("token"));
            return d;
        });
    }

    /** A store as the store lists show it, with its distance from the asked point. */
    static JsonObject storeRow(JsonObject m, double km) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"merchantId", "shopId", "parentId", "merchantShopName", "address", "detailAddress", "phone",
                "longitude", "latitude", "isScango", "groupType", "freeDeliveryAmount", "announcement", "logo"}) {
            o.add(k, m.get(k));
        }
        o.add("isOpen", m.get("open"));
        JsonArray types = new JsonArray();
        for (JsonElement t : m.getAsJsonArray("deliveryTypes")) {
            JsonObject type = new JsonObject();
            type.add("deliveryTypeCode", t);
            types.add(type);
        }
        o.add("deliveryTypeList", types);
        o.addProperty("distanceKm", km);
        o.addProperty("awayFrom", km < 1 ? Math.round(km * 1000) + "m" : String.format(java.util.Locale.ROOT, "%.1fkm", km));
        return o;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Compares dotted versions ("2.5.0" > "2.4.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static JsonObject module(ShopServer s, String moduleId) {
        JsonObject m = find(s.obj("cms_home").getAsJsonArray("dataList"), "moduleId", moduleId);
        if (m == null) {
            throw new ShopServer.ApiError("-1", "模块不存在");
        }
        return m;
    }

    static JsonArray navCategories(ShopServer s, JsonObject module) {
        JsonArray out = new JsonArray();
        for (String id : strings(module.getAsJsonArray("categoryIds"))) {
            JsonObject c = ShopApi.find(s.list("categories"), id);
            JsonObject o = new JsonObject();
            o.addProperty("categoryId", id);
            o.add("categoryName", c.get("categoryName"));
            o.add("pictureUrl", c.get("pictureUrl"));
            out.add(o);
        }
        return out;
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    /** The coupons the user has taken (state "userCoupons", by user id). */
    static JsonArray userCoupons(ShopServer s, JsonObject user) {
        JsonObject all = s.obj("userCoupons");
        if (!all.has(str(user, "id"))) {
            all.add(str(user, "id"), new JsonArray());
        }
        return all.getAsJsonArray(str(user, "id"));
    }

    static JsonObject userCoupon(ShopServer s, JsonObject user, String couponThemeId) {
        return find(userCoupons(s, user), "couponThemeId", couponThemeId);
    }
}
