package shopserver;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.net.URLEncoder;
import java.util.Base64;

import testsupport.ApiTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The account rules of the stand-in server: codes, logins, registration, passwords, phone binding, sessions. */
public class AccountApiTest extends ApiTest {
    private static final String NEW = "13900001111";

    /** The endpoint (path or constant) asked with these keys and values. */
    private JsonObject call(String constant, String... kv) throws Exception {
        StringBuilder q = new StringBuilder("sessionId=S1");
        for (int i = 0; i < kv.length; i += 2) {
            q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return call(constant, q.toString());
    }

    private static String code(JsonObject r) {
        return r.get("code").getAsString();
    }

    private String smsCode(String mobile) {
        return server.obj("smsCodes").get(mobile).getAsString();
    }

    private String login(String mobile, String password) throws Exception {
        JsonObject r = call("LOGIN", "username", mobile, "password", password);
        assertEquals(r.toString(), "0", code(r));
        return r.get("ut").getAsString();
    }

    @Test
    public void smsLoginNeedsTheSentCodeAndOpensAnAccountOnce() throws Exception {
        assertEquals("1", code(call("GET_CAPTCHA_WITH_TOKEN", "mobile", NEW)));
        assertEquals("0", code(call("GET_CAPTCHA_WITH_TOKEN", "mobile", NEW, "token", "slider")));
        assertEquals("1", code(call("LOGIN", "mobile", NEW, "captchas", "000000".equals(smsCode(NEW)) ? "111111" : "000000")));
        int users = server.list("users").size();
        JsonObject r = call("LOGIN", "mobile", NEW, "captchas", smsCode(NEW));
        assertEquals("0", code(r));
        assertEquals(users + 1, server.list("users").size());
        assertEquals("2", code(call("IS_REPEAT_PHONE", "mobile", NEW)));
        // a code serves one login
        assertEquals("1", code(call("LOGIN", "mobile", NEW, "captchas", "123456")));
        assertEquals("0", code(call("GET_CAPTCHA", "mobile", NEW)));
        assertEquals("0", code(call("LOGIN", "mobile", NEW, "captchas", smsCode(NEW))));
        assertEquals(users + 1, server.list("users").size());
    }

    @Test
    public void imageCaptchaIsAPngWhoseCodeTheSmsRequestMustCarry() throws Exception {
        JsonObject r = call("CHECK_IMAGE", "codeCount", "4", "width", "160", "height", "80");
        byte[] png = Base64.getDecoder().decode(r.get("image").getAsString());
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, java.util.Arrays.copyOf(png, 4));
        assertNotNull(r.get("imageKey"));
        String image = server.obj("imageCodes").get("S1").getAsString();
        assertEquals(4, image.length());
        assertEquals("1", code(call("GET_CAPTCHA", "mobile", NEW, "checkImageCode", image.equals("0000") ? "1111" : "0000")));
        assertEquals("0", code(call("GET_CAPTCHA", "mobile", NEW, "checkImageCode", image)));
    }

    @Test
    public void registrationTakesACheckedCodeMatchingPasswordsAndANewPhone() throws Exception {
        JsonObject r = call("IS_REPEAT_PHONE", "mobile", NEW);
        assertEquals("0", code(r));
        assertEquals(1, r.get("flag").getAsInt());
        call("GET_CAPTCHA", "mobile", NEW);
        assertEquals("1", code(call("REGISTER_SECOND", "mobile", NEW, "password", "abc12345", "confirmPassword", "abc12345")));
        assertEquals("1", code(call("CHECK_CAPTCHA", "mobile", NEW, "captchas", "x")));
        assertEquals("0", code(call("CHECK_CAPTCHA", "mobile", NEW, "captchas", smsCode(NEW))));
        assertEquals("1", code(call("REGISTER_SECOND", "mobile", NEW, "password", "abc12345", "confirmPassword", "abc99999")));
        assertEquals("0", code(call("REGISTER_SECOND", "mobile", NEW, "password", "abc12345", "confirmPassword", "abc12345")));
        login(NEW, "abc12345");
        assertEquals("2", code(call("REGISTER_SECOND", "mobile", NEW, "password", "x", "confirmPassword", "x")));
    }

    @Test
    public void passwordsChangeOnlyWithTheCodeOrTheSession() throws Exception {
        assertEquals("1", code(call("LOGIN", "username", "13800000000", "password", "wrong")));
        call("GET_CAPTCHA", "mobile", "13800000000");
        assertEquals("1", code(call("MODIFY_PSD", "mobile", "13800000000", "password1", "new12345", "password2", "new12345", "captchas", "x")));
        assertEquals("0", code(call("MODIFY_PSD", "mobile", "13800000000", "password1", "new12345", "password2", "new12345",
                "captchas", smsCode("13800000000"))));
        assertEquals("1", code(call("LOGIN", "username", "13800000000", "password", "abc123456")));
        String ut = login("13800000000", "new12345");

        assertEquals("401", code(call("MODIFY_PAY_PSD", "newPwd", "654321")));
        JsonObject r = call("MODIFY_PAY_PSD", "newPwd", "654321", "ut", ut);
        assertEquals("0", code(r));
        assertNotNull(r.getAsJsonObject("data").get("resultMsg"));
        assertEquals("654321", server.list("users").get(0).getAsJsonObject().get("payPassword").getAsString());
        assertEquals("-1", call("CHECK_PSD_IS_EXIST", "ut", ut).get("data").getAsString());
    }

    @Test
    public void bindingMovesTheAccountToTheNewPhoneAndLogoutEndsTheSession() throws Exception {
        String ut = login("13800000000", "abc123456");
        call("GET_CAPTCHA", "mobile", NEW);
        String bind = "/api/user/bindMobile";
        assertEquals("1", code(call(bind, "ut", ut, "oldMobile", "13700000000", "mobile", NEW, "captchas", smsCode(NEW))));
        assertEquals("0", code(call(bind, "ut", ut, "oldMobile", "13800000000", "mobile", NEW, "captchas", smsCode(NEW))));
        assertEquals(NEW, call("GET_USER_INFO", "ut", ut).getAsJsonObject("data").get("mobile").getAsString());
        login(NEW, "abc123456");

        assertEquals("0", code(call("UPDATE_USER_INFO", "ut", ut, "nickname", "新昵称", "sex", "1")));
        JsonObject info = call("GET_USER_INFO", "ut", ut).getAsJsonObject("data");
        assertEquals("新昵称", info.get("nickname").getAsString());
        assertEquals("女", info.get("sexName").getAsString());

        assertEquals("0", code(call("EXIT_ACCOUNT", "ut", ut)));
        assertEquals("401", code(call("GET_USER_INFO", "ut", ut)));
        assertEquals(1, server.list("users").size());
    }
}
