/*
 * Paths of the app's account jobs (see StubServer): registration check, SMS verification codes,
 * registration (both generations of the app), password recovery and change, member settings,
 * profile, sign-out and the change of mobile. A code sent by SMS is kept in the Store
 * (Store.lastCode(mobile)), where a test reads it as the phone would; so is the code a captcha
 * picture shows (VeriCodes/Graphic, Store.captcha(mobile)).
 */
package stub.server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.Map;


import stub.server.StubServer.Call;
import stub.server.StubServer.Status;
import stub.server.Store.Member;

final class AccountRoutes {

    static final String MOBILE = "1[3-9]\\d{9}";
    /** The characters of a captcha code (none that reads like another). */
    static final String CAPTCHA_CHARS = "ABCDEFGHJKMNPQRSTUVWXY3456789";

    static void register(StubServer server) {
        Store st = server.store;
        // JudgeRegisteredRequest: GET on membership from registration, POST on the message host
        // from password recovery (ApiClient.send).
        server.routes.put("M:MemberCredentials", c -> memberCredentials(st, c));
        server.routes.put("A:MemberCredentials", c -> memberCredentials(st, c));
        server.routes.put("M:VeriCodes", c -> "GET".equals(c.method) ? checkVeriCode(st, c) : sendVeriCode(st, c));
        // GET ?target&usage (CaptchaDialog): a new code for the target and usage, as a picture.
        server.pages.put("/VeriCodes/Graphic", ex -> {
            Map<String, String> q = StubServer.parseQuery(ex.getRequestURI().getRawQuery());
            StringBuilder code = new StringBuilder();
            synchronized (st) {
                for (int i = 0; i < 4; i++) {
                    code.append(CAPTCHA_CHARS.charAt(st.random.nextInt(CAPTCHA_CHARS.length())));
                }
                st.captchas.put(q.get("target") + "/" + q.get("usage"), code.toString());
            }
            byte[] png = captchaPicture(code.toString());
            System.out.println("stub-server: GET " + ex.getRequestURI() + " -> " + png.length + " bytes");
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(png);
            }
        });
        server.routes.put("A:registerMember", c -> registerMember(st, c));
        server.routes.put("A:Members", c -> registerMember(st, c));
        server.routes.put("M:PasswordRecoveries", c -> recoverPassword(st, c));
        server.routes.put("M:Me/Password", c -> changePassword(st, c));
        server.routes.put("M:Me/SignedOut", c -> {
            st.sessions.remove(st.requireSession(c).id);
            return Store.ok();
        });
        server.routes.put("M:Me", c -> me(st, c));
        server.routes.put("M:Me/Profile", c -> {
            JsonObject r = Store.ok();
            r.add("data", StartRoutes.profile(st.requireMember(c)));
            return r;
        });
        server.routes.put("A:setMemberInfo", c -> setMemberInfo(st, c));
        server.routes.put("A:sendVeriCode", c -> sendMemberVeriCode(st, c));
        server.routes.put("A:changeCustodyMobile", c -> changeMobile(st, c));
    }

    /** A query parameter, else the body's field of that name. */
    static String param(Call c, String name) {
        String v = c.query.get(name);
        return v != null ? v : c.str(name);
    }

    static String mobile(String mobile) throws Status {
        if (mobile == null || !mobile.matches(MOBILE)) {
            throw new Status(-1, "您输入的手机号格式不对，请重新输入！");
        }
        return mobile;
    }

    static String newPassword(String password) throws Status {
        if (password == null || password.trim().length() < 6 || password.length() > 16) {
            throw new Status(-1, "请输入6-16位密码");
        }
        return password;
    }

    /** kind Mobile, code = the mobile → data: whether a member has it. */
    static JsonObject memberCredentials(Store st, Call c) throws Status {
        if (!"Mobile".equals(param(c, "kind"))) {
            throw new Status(-1, "不支持的账号类型");
        }
        JsonObject r = Store.ok();
        r.addProperty("data", st.membersByMobile.containsKey(mobile(param(c, "code"))));
        return r;
    }

    /** The code's characters drawn dark on a plain light background. */
    static byte[] captchaPicture(String code) {
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF2F6));
        g.fillRect(0, 0, 120, 48);
        g.setColor(new Color(0x1F3A5F));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
        g.drawString(code, 14, 35);
        g.dispose();
        return HistoryRoutes.png(image);
    }

    /**
     * Sends an SMS code: mobile (or target), usage (or businessKind) SignUp / PasswordRecovery.
     * A request with a captcha (veriCode) must bring the code of the last picture for the mobile and
     * usage, which the check uses up (435 otherwise); the screens that show no picture send none.
     * 420 if SignUp's mobile is taken, 430 if asked again too soon.
     */
    static JsonObject sendVeriCode(Store st, Call c) throws Status {
        String mobile = mobile(c.str("mobile") != null ? c.str("mobile") : c.str("target"));
        String purpose = c.str("usage") != null ? c.str("usage") : c.str("businessKind");
        if (purpose == null) {
            throw new Status(-1, "缺少验证码用途");
        }
        if (c.str("veriCode") != null) {
            String issued = st.captchas.remove(mobile + "/" + purpose);
            if (issued == null || !issued.equalsIgnoreCase(c.str("veriCode").trim())) {
                throw new Status(435, "图形验证码有误，请重新输入");
            }
        }
        if ("SignUp".equals(purpose) && st.membersByMobile.containsKey(mobile)) {
            throw new Status(420, "该手机号已注册过");
        }
        if ("PasswordRecovery".equals(purpose) && !st.membersByMobile.containsKey(mobile)) {
            throw new Status(-1, "您的手机号还没有注册");
        }
        st.sendCode(mobile, purpose);
        return Store.ok();
    }

    /** GET ?mobile&businessKind&veriCode: 435 wrong, 433 too many tries, 434 expired; the code stays for the next step. */
    static JsonObject checkVeriCode(Store st, Call c) throws Status {
        st.checkCode(mobile(param(c, "mobile")), param(c, "businessKind"), param(c, "veriCode"));
        JsonObject r = Store.ok();
        r.addProperty("data", true);
        return r;
    }

    /**
     * registerMember {mobile, password, vericode, referee, ...} and Members {credential{code,
     * password}, veriCode, ...}: stores the member and signs it in (the reply of signedIn).
     */
    static JsonObject registerMember(Store st, Call c) throws Status {
        JsonObject credential = c.body().getAsJsonObject("credential");
        String mobile = mobile(c.str("mobile") != null ? c.str("mobile") : Store.str(credential, "code"));
        String password = c.str("password") != null ? c.str("password") : Store.str(credential, "password");
        String code = c.str("vericode") != null ? c.str("vericode") : c.str("veriCode");
        if (st.membersByMobile.containsKey(mobile)) {
            throw new Status(-1, "该手机号已注册过");
        }
        newPassword(password);
        String referee = c.str("referee");
        st.useCode(mobile, "SignUp", code);
        Member m = new Member();
        m.mobile = mobile;
        m.referee = referee != null && !referee.isEmpty() ? referee : null;
        st.addMember(m, password);
        return StartRoutes.sessionReply(st.newSession(m), c);
    }

    /** {kind Mobile, code, newPassword, veriCode}: a PasswordRecovery code replaces the password. */
    static JsonObject recoverPassword(Store st, Call c) throws Status {
        Member m = st.membersByMobile.get(mobile(c.str("code")));
        if (m == null) {
            throw new Status(-1, "您的手机号还没有注册");
        }
        newPassword(c.str("newPassword"));
        st.useCode(m.mobile, "PasswordRecovery", c.str("veriCode"));
        m.setPassword(c.str("newPassword"));
        return Store.ok();
    }

    /** PUT {kind, code, password, newPassword}: the signed-in member's old password must match (424). */
    static JsonObject changePassword(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        if (!m.checkPassword(c.str("password"))) {
            throw new Status(424, "原始密码输入错误，请重试！");
        }
        m.setPassword(newPassword(c.str("newPassword")));
        return Store.ok();
    }

    /** {notificationId} (SendJPushNotificationIdRequest) is kept; the reply carries the profile. */
    static JsonObject me(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        if (c.str("notificationId") != null) {
            m.notificationId = c.str("notificationId");
        }
        JsonObject r = Store.ok();
        r.add("data", StartRoutes.profile(m));
        return r;
    }

    /** {privacyPolicyAgreed, riskTolerance (true = 保守型, false = 稳健型), withdrawSkipVerify}; absent fields stay. */
    static JsonObject setMemberInfo(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        JsonObject b = c.body();
        if (b.has("privacyPolicyAgreed")) {
            m.privacyPolicyAgreed = Store.bool(b, "privacyPolicyAgreed");
        }
        if (b.has("riskTolerance")) {
            m.riskTolerance = Store.bool(b, "riskTolerance") ? "保守型" : "稳健型";
        }
        if (b.has("withdrawSkipVerify")) {
            m.withdrawSkipVerify = Store.bool(b, "withdrawSkipVerify");
        }
        m.lastModifiedAt = System.currentTimeMillis();
        return Store.ok();
    }

    /** {type, mobile}: a code for the signed-in member's action, to the mobile sent or else the custody mobile. */
    static JsonObject sendMemberVeriCode(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        String mobile = c.str("mobile") != null ? c.str("mobile") : m.custodyMobile != null ? m.custodyMobile : m.mobile;
        st.sendCode(mobile(mobile), c.str("type"));
        return Store.ok();
    }

    /** {mobile, veriCode}: with the MobileAlteration code sent to it, the new mobile becomes the member's. */
    static JsonObject changeMobile(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        String mobile = mobile(c.str("mobile"));
        Member other = st.membersByMobile.get(mobile);
        if (other != null) {
            throw new Status(-1, other == m ? "新手机号不能与原手机号相同" : "该手机号已注册过");
        }
        st.useCode(mobile, "MobileAlteration", c.str("veriCode"));
        st.changeMobile(m, mobile);
        return Store.ok();
    }
}
