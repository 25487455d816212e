/*
 * In-memory state of the backend stand-in (see StubServer): members, sessions, the verification
 * codes sent by SMS and the content of stubs/server/data.json (settings, versions, ads, home, projects, notices, FAQ). Figures that
 * depend on state (amount left, progress, totals, days registered) are computed here on each read.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static class Member {
        public long memberId;
        public boolean anonymous;
        public String deviceSn;
        public String mobile;
        String passwordHash;
        public String name;
        public String nickname;
        public String idCard;
        public String portrait;
        public String riskTolerance;
        public String bankCard;
        public String bankName;
        public String custodyMobile;
        /** The custody account that the bank opened (its electronic account number), or null. */
        public String eBankCard;
        String tradePasswordHash;
        public boolean tradePasswordHasSet;
        public boolean autoInvestHasSigned;
        public boolean autoAssignmentHasSigned;
        public boolean paymentHasSigned;
        /** Agreed as the member registers; a member seeded with false has not agreed to the current policy (410, see session). */
        public boolean privacyPolicyAgreed = true;
        public boolean withdrawSkipVerify;
        public String notificationId;
        public String referee;
        public double balance;
        public double bonus;
        public double yesterdayBonus;
        public long createdAt;
        public long lastModifiedAt;
        public List<JsonObject> investments = new ArrayList<>();
        /** The member's inner mails (id, title, content, sendtime, isread, messageType), oldest first. */
        public List<JsonObject> mails = new ArrayList<>();
        /** The money flow (MoneyRoutes): amount, createtime, recordtype Income/Outgo, recordtypename, businessSource; oldest first. */
        public List<JsonObject> moneyRecords = new ArrayList<>();
        /** Redemptions applied for (RedeemRoutes): id, projectId, amount, principal, interest, fee, status, redeemQuitType, createdAt. */
        public List<JsonObject> redeemApplies = new ArrayList<>();
        /** Debts offered for transfer (RedeemRoutes): debtId, investorId (the investment), rate, amount, status, openTime. */
        public List<JsonObject> debts = new ArrayList<>();
        /** Red packets (BonusRoutes): id, name, amount, lowerBound, createTime, expireTime, checkStatus, usedTime, withdrawnTime, investmentId. */
        public List<JsonObject> giftMoneys = new ArrayList<>();
        /** Aid bonus moved to the balance: bonus, createdAt, closedAt, status; oldest first. */
        public List<JsonObject> bonusWithdrawals = new ArrayList<>();
        /** The day (yyyy-MM-dd) of the interest awards taken, how many and the rate they add up to. */
        public String interestAwardDay;
        public int interestAwardTimes;
        public double interestAwardRate;

        public void setPassword(String password) {
            passwordHash = sha256(password);
            lastModifiedAt = System.currentTimeMillis();
        }

        public boolean checkPassword(String password) {
            return passwordHash != null && password != null && passwordHash.equals(sha256(password));
        }

        /** The custody account's trade password, kept by the bank. */
        public void setTradePassword(String password) {
            tradePasswordHash = sha256(password);
            tradePasswordHasSet = true;
        }

        public boolean checkTradePassword(String password) {
            return tradePasswordHash != null && password != null && tradePasswordHash.equals(sha256(password));
        }
    }

    public static class Session {
        public final String id = UUID.randomUUID().toString().replace("-", "");
        public final Member member;
        public long expiresAt;

        Session(Member member, long expiresAt) {
            this.member = member;
            this.expiresAt = expiresAt;
        }
    }

    /** A verification code sent by SMS to a mobile for one purpose (SignUp, PasswordRecovery, ...). */
    public static class VeriCode {
        public final String mobile;
        public final String purpose;
        public final String code;
        public final long sentAt;
        public int failures;

        VeriCode(String mobile, String purpose, String code, long sentAt) {
            this.mobile = mobile;
            this.purpose = purpose;
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** The content of data.json; handlers read it, tests may change it (e.g. maintenance.active). */
    public final JsonObject data;
    public final Map<Long, JsonObject> projects = new LinkedHashMap<>();
    public final Map<String, Member> membersByMobile = new LinkedHashMap<>();
    public final Map<String, Member> anonymousByDevice = new HashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    public final List<String> statistics = new ArrayList<>();
    /** The feedback sent through /MemberFeedbacks, oldest first. */
    public final List<JsonObject> feedbacks = new ArrayList<>();
    /** Every code sent, oldest first (what the phones received). */
    public final List<VeriCode> smsOutbox = new ArrayList<>();
    /** The code in force per mobile + "/" + purpose; a use or a newer code replaces it. */
    public final Map<String, VeriCode> veriCodes = new HashMap<>();
    /** The picture codes in force per target (mobile) + "/" + usage (AccountRoutes: VeriCodes/Graphic); a check uses one up. */
    public final Map<String, String> captchas = new HashMap<>();
    /** The files served under https://platform.example/downloads/, by name (SettingsRoutes). */
    public final Map<String, byte[]> downloads = new HashMap<>();
    /** The pages the custody bank was asked for, by their token (CustodyRoutes, MoneyRoutes). */
    final Map<String, CustodyRoutes.Order> bankOrders = new HashMap<>();
    public long veriCodeTtlMillis = 10 * 60_000L;
    /** The least time between two codes for one mobile and purpose (430 sooner). */
    public long veriCodeIntervalMillis = 60_000L;
    public int veriCodeMaxFailures = 5;
    final Random random = new Random();
    final long sessionTtlMillis;
    /** Ids of redeem applications and of debts offered for transfer (RedeemRoutes). */
    long nextRedeemId = 1;
    long nextMemberId = 10001;
    int nextGiftMoneyId = 1;
    /** Investment (and queue entry) ids: the app reads a queue entry's id as an int. */
    public long nextInvestmentId = 1;
    /** How far a test has moved the stand-in's clock on (passDays): today is now() + this. */
    public long clockOffsetMillis;

    public Store(Path dataFile, long sessionTtlMillis) throws IOException {
        this.sessionTtlMillis = sessionTtlMillis;
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement p : arr(data, "projects")) {
            projects.put(p.getAsJsonObject().get("id").getAsLong(), p.getAsJsonObject());
        }
        for (JsonElement e : arr(data, "members")) {
            Member m = GSON.fromJson(e, Member.class);
            addMember(m, str(e.getAsJsonObject(), "password"));
            if (str(e.getAsJsonObject(), "tradePassword") != null) {
                m.setTradePassword(str(e.getAsJsonObject(), "tradePassword"));
            }
        }
    }

    // ---- members and sessions ----

    /** Registers a member (memberId and dates are given here). */
    public Member addMember(Member m, String password) {
        m.memberId = nextMemberId++;
        m.createdAt = m.createdAt != 0 ? m.createdAt : System.currentTimeMillis();
        m.setPassword(password);
        BonusRoutes.welcome(this, m);
        membersByMobile.put(m.mobile, m);
        return m;
    }

    /** The device's anonymous member, made on its first anonymous sign-in. */
    public Member anonymousMember(String deviceSn) {
        Member m = deviceSn != null ? anonymousByDevice.get(deviceSn) : null;
        if (m == null) {
            m = new Member();
            m.memberId = nextMemberId++;
            m.anonymous = true;
            m.deviceSn = deviceSn;
            m.createdAt = m.lastModifiedAt = System.currentTimeMillis();
            if (deviceSn != null) {
                anonymousByDevice.put(deviceSn, m);
            }
        }
        return m;
    }

    public Session newSession(Member m) {
        Session s = new Session(m, System.currentTimeMillis() + sessionTtlMillis);
        sessions.put(s.id, s);
        return s;
    }

    /**
     * The call's session, or null when it carries none; 401 if unknown, 402 if expired, 410 on the
     * message API for a signed-in member who has not agreed to the privacy policy (but to agree).
     */
    public Session session(StubServer.Call c) throws StubServer.Status {
        String id = c.sessionId();
        if (id == null || id.isEmpty()) {
            return null;
        }
        Session s = sessions.get(id);
        if (s == null) {
            throw new StubServer.Status(401, "会话已失效，请重新登录");
        }
        if (s.expiresAt < System.currentTimeMillis()) {
            throw new StubServer.Status(402, "会话已过期");
        }
        if (!s.member.anonymous && !s.member.privacyPolicyAgreed && "A".equals(c.family) && !"setMemberInfo".equals(c.id)) {
            throw new StubServer.Status(410, "请阅读并同意最新的隐私政策");
        }
        return s;
    }

    /** A valid session, anonymous or not (401 without one). */
    public Session requireSession(StubServer.Call c) throws StubServer.Status {
        Session s = session(c);
        if (s == null) {
            throw new StubServer.Status(401, "请先登录");
        }
        return s;
    }

    /** A signed-in member's session (401 for none or an anonymous one). */
    public Member requireMember(StubServer.Call c) throws StubServer.Status {
        Session s = requireSession(c);
        if (s.member.anonymous) {
            throw new StubServer.Status(401, "请先登录");
        }
        return s.member;
    }

    /** Moves a member to another mobile (its login name and custody mobile). */
    public void changeMobile(Member m, String mobile) {
        membersByMobile.remove(m.mobile);
        m.mobile = mobile;
        m.custodyMobile = mobile;
        m.lastModifiedAt = System.currentTimeMillis();
        membersByMobile.put(mobile, m);
    }

    // ---- verification codes ----

    /** Sends a new 6-digit code to the mobile for the purpose; 430 if the last one is too recent. */
    public VeriCode sendCode(String mobile, String purpose) throws StubServer.Status {
        long now = System.currentTimeMillis();
        VeriCode last = veriCodes.get(mobile + "/" + purpose);
        if (last != null && now - last.sentAt < veriCodeIntervalMillis) {
            throw new StubServer.Status(430, "验证码请求过于频繁，请等一分钟之后再试！");
        }
        VeriCode v = new VeriCode(mobile, purpose, String.format("%06d", random.nextInt(1_000_000)), now);
        veriCodes.put(mobile + "/" + purpose, v);
        smsOutbox.add(v);
        return v;
    }

    /** The last code sent to the mobile (any purpose), or null: what a test reads as the SMS. */
    public synchronized String lastCode(String mobile) {
        for (int i = smsOutbox.size() - 1; i >= 0; i--) {
            if (smsOutbox.get(i).mobile.equals(mobile)) {
                return smsOutbox.get(i).code;
            }
        }
        return null;
    }

    /** The picture code in force for the target (any usage), or null: what a test reads off the picture. */
    public synchronized String captcha(String target) {
        for (Map.Entry<String, String> e : captchas.entrySet()) {
            if (e.getKey().startsWith(target + "/")) {
                return e.getValue();
            }
        }
        return null;
    }

    /** The code in force for the mobile and purpose, or null. */
    public synchronized String lastCode(String mobile, String purpose) {
        VeriCode v = veriCodes.get(mobile + "/" + purpose);
        return v == null ? null : v.code;
    }

    /** Checks a code: 435 wrong or none sent, 433 too many wrong tries, 434 expired. */
    public VeriCode checkCode(String mobile, String purpose, String code) throws StubServer.Status {
        VeriCode v = veriCodes.get(mobile + "/" + purpose);
        if (v == null) {
            throw new StubServer.Status(435, "验证码有误，请重新输入");
        }
        if (v.failures >= veriCodeMaxFailures) {
            throw new StubServer.Status(433, "验证码验证次数过多，请重新获取新验证码");
        }
        if (System.currentTimeMillis() - v.sentAt > veriCodeTtlMillis) {
            throw new StubServer.Status(434, "验证码已过期，请重新获取");
        }
        if (!v.code.equals(code)) {
            v.failures++;
            throw new StubServer.Status(435, "验证码有误，请重新输入");
        }
        return v;
    }

    /** Checks a code and uses it up; failures are answered with -1 and the message (shown by the app). */
    public void useCode(String mobile, String purpose, String code) throws StubServer.Status {
        try {
            checkCode(mobile, purpose, code);
        } catch (StubServer.Status s) {
            throw new StubServer.Status(-1, s.getMessage());
        }
        veriCodes.remove(mobile + "/" + purpose);
    }

    // ---- content ----

    /** The setting's value, or null. */
    public String setting(String code) {
        for (JsonElement e : arr(data, "settings")) {
            if (code.equals(str(e.getAsJsonObject(), "code"))) {
                return str(e.getAsJsonObject(), "value");
            }
        }
        return null;
    }

    /** A project as the app reads it: its data plus the figures that follow from state. */
    public JsonObject projectView(JsonObject p) {
        JsonObject v = p.deepCopy();
        double amount = num(p, "amount");
        double invested = num(p, "investedAmount");
        double left = round2(amount - invested);
        v.addProperty("loanAmount", left);
        v.addProperty("leftAmount", left);
        v.addProperty("canInvestmentAmount", left);
        v.addProperty("progress", amount > 0 ? round2(invested * 100 / amount) : 100);
        boolean open = left > 0 && left >= num(p, "minInvestAmount");
        v.addProperty("investEnabled", open);
        if (!open) {
            v.addProperty("investMessage", "已售罄");
        }
        return v;
    }

    /** The interest the invested amount earns over the project's term. */
    public double expectedInterest(JsonObject p) {
        double years = num(p, "phaseUnit") == 1 ? num(p, "lockPeriod") / 365 : num(p, "lockPeriod") / 12;
        return num(p, "investedAmount") * num(p, "interestRateBase") / 100 * years;
    }

    /** The stand-in's time: the real time moved on by what passDays added. */
    public long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    /** Moves the clock on by some days; what falls due by then is repaid (EarningsRoutes.repayDue). */
    public synchronized void passDays(int days) {
        clockOffsetMillis += days * 86_400_000L;
        EarningsRoutes.repayDue(this);
    }

    public static int daysSince(long millis) {
        return (int) ((System.currentTimeMillis() - millis) / 86_400_000L);
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(millis));
    }

    // ---- JSON helpers ----

    public static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("statusCode", 200);
        return r;
    }

    public static JsonArray arr(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    public static double num(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsDouble() : 0;
    }

    public static boolean bool(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    public static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String sha256(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
