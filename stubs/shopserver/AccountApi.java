// Stand-in server endpoints of the account: image captcha and SMS codes (made here, printed to the log, kept
// per session or mobile), login by password or SMS code (an SMS login of a new mobile opens its account),
// registration, passwords, phone binding, the profile and its avatar, push alias, logout; all on users.json.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static shopserver.CartApi.find;
import static shopserver.CartApi.str;

public class AccountApi {
    private static final Random RANDOM = new SecureRandom();

    public static void register(ShopServer s) {
        s.on("CHECK_IMAGE", req -> {
            String code = digits(req.getInt("codeCount", 4));
            String session = req.get("sessionId", "");
            s.obj("imageCodes").addProperty(session, code);
            ShopServer.log("image captcha for session " + session + ": " + code);
            JsonObject o = ShopServer.envelope("0", "success", null);
            o.addProperty("image", Base64.getEncoder().encodeToString(png(code, req.getInt("width", 160), req.getInt("height", 80))));
            o.addProperty("imageKey", UUID.randomUUID().toString());
            return new ShopServer.Raw(o);
        });
        // the scan-and-go pay code of the logged-in user, shown as text and barcode
        s.on("SENDIMG_CAPTCHA", req -> {
            JsonObject u = s.requireUser(req);
            String code = digits(16);
            s.obj("payCodes").addProperty(str(u, "id"), code);
            ShopServer.log("pay code for " + str(u, "mobile") + ": " + code);
            return code;
        });
        ShopServer.Handler repeat = req -> {
            String mobile = req.get("mobile", "");
            if (mobile.isEmpty()) {
                throw new ShopServer.ApiError("1", "请输入手机号");
            }
            if (user(s, mobile) != null) {
                throw new ShopServer.ApiError("2", "该手机号已注册");
            }
            JsonObject o = ShopServer.envelope("0", "该手机号未注册", null);
            o.addProperty("flag", 1);
            return new ShopServer.Raw(o);
        };
        s.on("IS_REPEAT_PHONE", repeat);
        s.on("IS_REPEAT_MOBILE", repeat);
        s.on("GET_CAPTCHA", req -> {
            String image = req.get("checkImageCode");
            if (image != null) {
                JsonElement expected = s.obj("imageCodes").get(req.get("sessionId", ""));
                if (expected == null || !expected.getAsString().equalsIgnoreCase(image.trim())) {
                    throw new ShopServer.ApiError("1", "图形验证码错误");
                }
            }
            return sendSms(s, req.get("mobile", ""));
        });
        s.on("GET_CAPTCHA_WITH_TOKEN", req -> {
            if (req.get("token", "").isEmpty()) {
                throw new ShopServer.ApiError("1", "请先完成滑动验证");
            }
            return sendSms(s, req.get("mobile", ""));
        });
        s.on("CHECK_CAPTCHA", req -> {
            String mobile = req.get("mobile", "");
            if (!smsOk(s, mobile, req.get("captchas"))) {
                throw new ShopServer.ApiError("1", "验证码错误");
            }
            s.obj("verifiedMobiles").addProperty(mobile, true);
            return ok("验证成功");
        });
        s.on("LOGIN", req -> {
            JsonObject u;
            String username = req.get("username", "");
            if (!username.isEmpty()) {
                u = user(s, username);
                if (u == null || !str(u, "password").equals(req.get("password", "")) || str(u, "password").isEmpty()) {
                    throw new ShopServer.ApiError("1", "用户名或密码错误");
                }
            } else {
                String mobile = req.get("mobile", "");
                if (!smsOk(s, mobile, req.get("captchas"))) {
                    throw new ShopServer.ApiError("1", "验证码错误");
                }
                s.obj("smsCodes").remove(mobile);
                u = user(s, mobile);
                if (u == null) {
                    u = newUser(s, mobile, "");
                }
            }
            JsonObject o = ShopServer.envelope("0", "登录成功", null);
            o.addProperty("ut", s.newSession(str(u, "id")));
            return new ShopServer.Raw(o);
        });
        s.on("REGISTER_SECOND", req -> {
            String mobile = req.get("mobile", "");
            if (user(s, mobile) != null) {
                throw new ShopServer.ApiError("2", "该手机号已注册");
            }
            if (!smsOk(s, mobile, req.get("captchas")) && !s.obj("verifiedMobiles").has(mobile)) {
                throw new ShopServer.ApiError("1", "验证码错误");
            }
            String password = req.get("password", "");
            if (password.isEmpty() || !password.equals(req.get("confirmPassword"))) {
                throw new ShopServer.ApiError("1", "两次输入的密码不一致");
            }
            s.obj("smsCodes").remove(mobile);
            s.obj("verifiedMobiles").remove(mobile);
            JsonObject u = newUser(s, mobile, password);
            u.addProperty("inviter", req.get("inviteCode", req.get("inviteMobile", "")));
            return ok("注册成功");
        });
        s.on("UNION_ADD_PSD", req -> {
            JsonObject u = s.requireUser(req);
            if (req.get("password", "").isEmpty()) {
                throw new ShopServer.ApiError("1", "请输入密码");
            }
            u.addProperty("password", req.get("password"));
            return ok("设置成功");
        });
        s.on("MODIFY_PSD", req -> {
            String mobile = req.get("mobile", "");
            JsonObject u = user(s, mobile);
            if (u == null) {
                throw new ShopServer.ApiError("1", "该手机号还未注册");
            }
            if (!smsOk(s, mobile, req.get("captchas"))) {
                throw new ShopServer.ApiError("1", "验证码错误");
            }
            String password = req.get("password1", "");
            if (password.isEmpty() || !password.equals(req.get("password2"))) {
                throw new ShopServer.ApiError("1", "两次输入的密码不一致");
            }
            s.obj("smsCodes").remove(mobile);
            u.addProperty("password", password);
            return ok("密码修改成功");
        });
        s.on("MODIFY_PAY_PSD", req -> {
            JsonObject u = s.requireUser(req);
            if (req.get("newPwd", "").isEmpty()) {
                throw new ShopServer.ApiError("1", "请输入支付密码");
            }
            u.addProperty("payPassword", req.get("newPwd"));
            JsonObject d = new JsonObject();
            d.addProperty("resultMsg", "支付密码设置成功");
            return d;
        });
        s.onPath("/api/user/bindMobile", req -> {
            JsonObject u = s.requireUser(req);
            String mobile = req.get("mobile", "");
            String old = req.get("oldMobile");
            if (old != null && !old.equals(str(u, "mobile"))) {
                throw new ShopServer.ApiError("1", "原手机号不符");
            }
            if (user(s, mobile) != null) {
                throw new ShopServer.ApiError("2", "该手机号已注册");
            }
            if (!smsOk(s, mobile, req.get("captchas"))) {
                throw new ShopServer.ApiError("1", "验证码错误");
            }
            s.obj("smsCodes").remove(mobile);
            u.addProperty("mobile", mobile);
            return ok("绑定成功");
        });
        s.on("BUNDLE_ALIAS", req -> {
            JsonObject u = s.requireUser(req);
            u.addProperty("deviceNo", req.get("deviceNo", ""));
            return "u" + str(u, "id");
        });
        s.on("UNBUNDLE_ALIAS", req -> {
            s.requireUser(req).remove("deviceNo");
            return ok("success");
        });
        s.on("EXIT_ACCOUNT", req -> {
            if (req.ut() != null) {
                s.endSession(req.ut());
            }
            return ok("退出成功");
        });
        s.on("HISTORY_SYN", req -> {
            JsonObject u = s.requireUser(req);
            JsonElement items = JsonParser.parseString(req.get("infoJson", "[]"));
            if (!u.has("history")) {
                u.add("history", new JsonArray());
            }
            u.getAsJsonArray("history").addAll(items.isJsonArray() ? items.getAsJsonArray() : new JsonArray());
            return ok("success");
        });
        s.on("USER_INFO", req -> {
            JsonObject u = s.requireUser(req);
            JsonObject d = profile(u, "id", "mobile", "nickname", "headPicUrl", "sexName=sex", "birthdayStr=birthday", "email", "addressDetail",
                    "createTimeStr=createTime");
            d.addProperty("isDistributor", str(u, "distributorId").isEmpty() ? "0" : "1");
            return d;
        });
        s.on("GET_USER_INFO", req -> {
            JsonObject d = profile(s.requireUser(req), "headPicUrl", "nickname", "sexName=sex", "birthdayStr=birthday", "telephone", "email",
                    "addressDetail", "remarks", "mobile", "createTimeStr=createTime", "distributorId");
            d.addProperty("bindWechatStatus", 0);
            d.addProperty("bindQQStatus", 0);
            return d;
        });
        s.on("UPDATE_USER_INFO", req -> {
            JsonObject u = s.requireUser(req);
            for (String k : new String[]{"nickname", "headPicUrl", "birthday", "telephone", "email", "remarks", "userProvince", "userCity", "userRegion"}) {
                if (req.get(k) != null) {
                    u.addProperty(k, req.get(k));
                }
            }
            if (req.get("sex") != null) {
                u.addProperty("sex", "0".equals(req.get("sex")) ? "男" : "女");
            }
            if (req.get("userProvince") != null) {
                u.addProperty("addressDetail", str(u, "userProvince") + " " + str(u, "userCity") + " " + str(u, "userRegion"));
            }
            return ok("修改成功");
        });
        ShopServer.Handler upload = req -> {
            String name = req.get("file", "");
            if (name.isEmpty()) {
                throw new ShopServer.ApiError("1", "请选择文件");
            }
            String stored = UUID.randomUUID().toString().replace("-", "") + "_" + name;
            s.uploads.put(stored, req.files.get("file"));
            JsonObject d = new JsonObject();
            d.addProperty("filePath", s.baseUrl() + "/upload/" + stored);
            return d;
        };
        s.on("UPLOAD_ONE_PHOTO", upload);
        s.on("UPLOADING_PHOTOS", upload);
        // "0": the account has no login password yet; "-1": it has one
        s.on("CHECK_PSD_IS_EXIST", req -> str(s.requireUser(req), "password").isEmpty() ? "0" : "-1");
    }

    private static ShopServer.Raw ok(String message) {
        return new ShopServer.Raw(ShopServer.envelope("0", message, null));
    }

    private static ShopServer.Raw sendSms(ShopServer s, String mobile) {
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new ShopServer.ApiError("1", "手机号格式不正确");
        }
        String code = digits(6);
        s.obj("smsCodes").addProperty(mobile, code);
        ShopServer.log("SMS code for " + mobile + ": " + code);
        return ok("验证码已发送");
    }

    private static boolean smsOk(ShopServer s, String mobile, String code) {
        JsonElement expected = s.obj("smsCodes").get(mobile);
        return expected != null && code != null && expected.getAsString().equals(code.trim());
    }

    private static JsonObject user(ShopServer s, String mobile) {
        return find(s.list("users"), "mobile", mobile);
    }

    private static JsonObject newUser(ShopServer s, String mobile, String password) {
        long id = 5001;
        for (JsonElement e : s.list("users")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(id));
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("payPassword", "");
        u.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
        u.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        u.addProperty("points", 0);
        u.addProperty("balance", 0.0);
        s.list("users").add(u);
        ShopServer.log("new account " + id + " for " + mobile);
        return u;
    }

    /** The user's fields under the names a bean reads ("beanName=userField", or the same name). */
    private static JsonObject profile(JsonObject u, String... names) {
        JsonObject d = new JsonObject();
        for (String n : names) {
            String[] kv = n.split("=");
            d.addProperty(kv[0], str(u, kv[kv.length - 1]));
        }
        return d;
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    // segments a..g of each digit (top, top right, bottom right, bottom, bottom left, top left, middle)
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** The digits drawn as seven-segment figures, dark on light, as a PNG. */
    private static byte[] png(String digits, int width, int height) throws IOException {
        int[] px = new int[width * height];
        java.util.Arrays.fill(px, 0xF2F2F2);
        int cell = width / (digits.length() + 1), w = cell * 2 / 3, h = height * 2 / 3, t = Math.max(2, w / 6);
        for (int i = 0; i < digits.length(); i++) {
            int x0 = cell / 2 + i * cell + RANDOM.nextInt(cell - w + 1), y0 = (height - h) / 2, mask = SEGMENTS[digits.charAt(i) - '0'];
            int[][] rects = {{x0, y0, w, t}, {x0 + w - t, y0, t, h / 2}, {x0 + w - t, y0 + h / 2, t, h / 2}, {x0, y0 + h - t, w, t},
                    {x0, y0 + h / 2, t, h / 2}, {x0, y0, t, h / 2}, {x0, y0 + h / 2 - t / 2, w, t}};
            for (int sgm = 0; sgm < 7; sgm++) {
                if ((mask >> sgm & 1) == 1) {
                    for (int y = rects[sgm][1]; y < rects[sgm][1] + rects[sgm][3] && y < height; y++) {
                        for (int x = rects[sgm][0]; x < rects[sgm][0] + rects[sgm][2] && x < width; x++) {
                            px[y * width + x] = 0x33475B;
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < height; y++) {
                z.write(0);
                for (int x = 0; x < width; x++) {
                    int p = px[y * width + x];
                    z.write(p >> 16);
                    z.write(p >> 8);
                    z.write(p);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(width);
        hd.writeInt(height);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
