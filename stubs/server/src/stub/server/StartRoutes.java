/*
 * Paths of the app's start flow (see StubServer): version check and maintenance, statistics, sign-in
 * (anonymous, password, renew), app settings, member info, home index, ads and the project list.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.StubServer.Call;
import stub.server.StubServer.Status;
import stub.server.Store.Member;
import stub.server.Store.Session;

final class StartRoutes {

    static void register(StubServer server) {
        Store st = server.store;
        server.routes.put("P:/Versions/latest", c -> latestVersion(st, c));
        server.routes.put("P:/Versions/SystemMaintenances", c -> maintenance(st));
        server.routes.put("P:/ads", c -> ads(st, c));
        server.routes.put("P:/statistics/post", c -> {
            st.statistics.add(c.raw);
            return Store.ok();
        });
        server.routes.put("P:/statistics/getip", c -> {
            JsonObject r = Store.ok();
            r.addProperty("ip", c.remoteAddress);
            return r;
        });
        server.routes.put("A:signedIn", c -> signedIn(st, c));
        server.routes.put("A:searchAppSettings", c -> appSettings(st));
        server.routes.put("A:homeIndex", c -> homeIndex(st, c));
        server.routes.put("A:searchProjects", c -> searchProjects(st, c));
        server.routes.put("M:getMemberInfo", c -> memberInfo(st, st.requireMember(c)));
    }

    /** The newest release of the application for the platform; mandatory if any release after the caller's is. */
    static JsonObject latestVersion(Store st, Call c) throws Status {
        JsonObject maintenance = st.data.getAsJsonObject("maintenance");
        if (Store.bool(maintenance, "active")) {
            throw new Status(503, Store.str(maintenance, "message"));
        }
        List<JsonObject> releases = new ArrayList<>();
        for (JsonElement e : Store.arr(st.data, "versions")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("application").getAsString().equals(c.query.get("application"))
                    && v.get("platform").getAsString().equalsIgnoreCase(c.query.get("platform"))) {
                releases.add(v);
            }
        }
        if (releases.isEmpty()) {
            throw new Status(-1, "没有该应用的版本");
        }
        int current = -1;
        for (int i = 0; i < releases.size(); i++) {
            if (releases.get(i).get("code").getAsString().equals(c.query.get("version"))) {
                current = i;
            }
        }
        boolean mandatory = false;
        for (int i = current + 1; i < releases.size(); i++) {
            mandatory |= Store.bool(releases.get(i), "isMandatory");
        }
        JsonObject data = releases.get(releases.size() - 1).deepCopy();
        data.remove("application");
        data.remove("platform");
        data.addProperty("isMandatory", mandatory);
        data.addProperty("isSystemMaintenanced", false);
        JsonObject r = Store.ok();
        r.add("data", data);
        return r;
    }

    static JsonObject maintenance(Store st) {
        JsonObject maintenance = st.data.getAsJsonObject("maintenance");
        JsonObject data = new JsonObject();
        data.addProperty("isSystemMaintenanced", Store.bool(maintenance, "active"));
        data.addProperty("systemMaintenancedImage", Store.str(maintenance, "image"));
        JsonObject r = Store.ok();
        r.add("data", data);
        return r;
    }

    /** The ads of the asked positions that are available now. */
    static JsonObject ads(Store st, Call c) {
        String positions = c.query.get("position");
        List<String> wanted = positions == null ? null : Arrays.asList(positions.split(","));
        String now = Store.formatTime(System.currentTimeMillis());
        JsonArray items = new JsonArray();
        for (JsonElement e : Store.arr(st.data, "ads")) {
            JsonObject ad = e.getAsJsonObject();
            String from = Store.str(ad, "availableFrom");
            String to = Store.str(ad, "availableTo");
            if ((wanted == null || wanted.contains(Store.str(ad, "position"))) && "Available".equals(Store.str(ad, "status"))
                    && (from == null || from.compareTo(now) <= 0) && (to == null || to.compareTo(now) >= 0)) {
                items.add(ad);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", items.size());
        data.add("items", items);
        JsonObject r = Store.ok();
        r.add("data", data);
        return r;
    }

    /** kind AnonymousSignIn, SignIn (mobile and password) or Renew (of the session sent). */
    static JsonObject signedIn(Store st, Call c) throws Status {
        String kind = c.str("kind");
        JsonObject device = c.body().getAsJsonObject("device");
        Session session;
        if ("AnonymousSignIn".equals(kind)) {
            session = st.newSession(st.anonymousMember(Store.str(device, "sn")));
        } else if ("SignIn".equals(kind)) {
            JsonObject credential = c.body().getAsJsonObject("credential");
            Member m = st.membersByMobile.get(Store.str(credential, "code"));
            if (m == null || !m.checkPassword(Store.str(credential, "password"))) {
                throw new Status(423, "用户名不存在或密码错误！");
            }
            // A member signs in on one device at a time: older sessions end (401 there).
            st.sessions.values().removeIf(s -> s.member == m);
            session = st.newSession(m);
        } else if ("Renew".equals(kind)) {
            Session old = c.sessionId() == null ? null : st.sessions.remove(c.sessionId());
            if (old == null) {
                throw new Status(401, "会话已失效，请重新登录");
            }
            session = st.newSession(old.member);
        } else {
            throw new Status(-1, "不支持的登录方式");
        }
        return sessionReply(session, c);
    }

    /** The reply to a sign-in or a registration: the session and its member, with the caller's device. */
    static JsonObject sessionReply(Session session, Call c) {
        JsonObject device = c.body().getAsJsonObject("device");
        Member m = session.member;
        JsonObject member = new JsonObject();
        member.addProperty("id", String.valueOf(m.memberId));
        member.addProperty("applicationId", c.str("application"));
        if (device != null) {
            JsonObject d = new JsonObject();
            d.addProperty("app", Store.str(device, "app"));
            d.addProperty("sn", Store.str(device, "sn"));
            d.addProperty("kind", Store.str(device, "kind"));
            member.add("device", d);
        }
        member.add("profile", profile(m));
        JsonObject data = new JsonObject();
        data.addProperty("sessionId", session.id);
        data.add("member", member);
        JsonObject r = Store.ok();
        r.addProperty("sessionId", session.id);
        r.add("data", data);
        r.add("member", member);
        return r;
    }

    /** The member's profile (P2PLoginResponse.Profile). */
    static JsonObject profile(Member m) {
        JsonObject profile = new JsonObject();
        profile.addProperty("memberId", String.valueOf(m.memberId));
        profile.addProperty("mobile", m.mobile);
        profile.addProperty("name", m.name);
        profile.addProperty("nickname", m.nickname);
        profile.addProperty("portrait", m.portrait);
        profile.addProperty("identityCard", m.idCard);
        profile.addProperty("createdAt", Store.formatTime(m.createdAt));
        profile.addProperty("lastModifiedAt", Store.formatTime(m.lastModifiedAt));
        return profile;
    }

    static JsonObject appSettings(Store st) {
        JsonArray settings = Store.arr(st.data, "settings");
        JsonObject r = Store.ok();
        r.add("settings", settings);
        r.addProperty("totalrows", settings.size());
        return r;
    }

    static JsonObject memberInfo(Store st, Member m) {
        int unread = 0;
        for (JsonObject mail : m.mails) {
            unread += Store.bool(mail, "isread") ? 0 : 1;
        }
        JsonObject r = Store.ok();
        r.addProperty("memberId", m.memberId);
        r.addProperty("account", m.mobile);
        r.addProperty("mobile", m.mobile);
        r.addProperty("name", m.name);
        r.addProperty("idCard", m.idCard);
        r.addProperty("portrait", m.portrait);
        r.addProperty("riskTolerance", m.riskTolerance);
        r.addProperty("balamount", Store.round2(m.balance));
        r.addProperty("bonus", Store.round2(m.bonus));
        r.addProperty("bankCard", m.bankCard);
        r.addProperty("bankCardHasBound", m.bankCard != null);
        r.addProperty("defaultBankCardReplacable", CustodyRoutes.replaceable(m));
        if (m.bankCard != null && !CustodyRoutes.replaceable(m)) {
            r.addProperty("defaultBankCardUnReplacableReason", CustodyRoutes.unreplaceableReason());
        }
        if (m.eBankCard != null) {
            r.addProperty("eBankName", CustodyRoutes.BANK);
            r.addProperty("eBankCard", m.eBankCard);
            r.addProperty("eBankAccountName", m.name);
        }
        // The older screens' payment account: open (1) with the custody account, else none (0).
        r.addProperty("payaccountcode", m.eBankCard != null ? 1 : 0);
        r.addProperty("custodyMobile", m.custodyMobile);
        r.addProperty("tradePasswordHasSet", m.tradePasswordHasSet);
        r.addProperty("autoInvestHasSigned", m.autoInvestHasSigned);
        r.addProperty("autoAssignmentHasSigned", m.autoAssignmentHasSigned);
        r.addProperty("paymentHasSigned", m.paymentHasSigned);
        r.addProperty("withdrawSkipVerify", m.withdrawSkipVerify);
        // Deposits and withdrawals are open; the app's own custody checks come after these.
        r.addProperty("canDeposit", true);
        r.addProperty("canWithdraw", true);
        r.addProperty("hasInvested", !m.investments.isEmpty());
        r.addProperty("registeredDays", Store.daysSince(m.createdAt));
        r.addProperty("unReadInnerMailCount", unread);
        r.addProperty("isConsistent", true);
        r.addProperty("interestAwardDayRate", BonusRoutes.awardDayRate(m));
        BonusRoutes.memberInfo(r, st, m);
        String invite = st.setting("Invite");
        if (invite != null) {
            r.addProperty("sharingUrl", invite + "?referee=" + m.mobile);
        }
        return r;
    }

    static JsonObject homeIndex(Store st, Call c) throws Status {
        Member m = st.requireSession(c).member;
        JsonObject home = st.data.getAsJsonObject("home");
        JsonArray recommendations = new JsonArray();
        for (JsonElement e : Store.arr(home, "recommendations")) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            JsonArray projects = new JsonArray();
            for (JsonElement id : Store.arr(group, "projectIds")) {
                JsonObject p = st.projects.get(id.getAsLong());
                if (p != null) {
                    projects.add(st.projectView(p));
                }
            }
            group.remove("projectIds");
            group.add("projects", projects);
            recommendations.add(group);
        }
        JsonObject award = st.data.getAsJsonObject("interestAward");
        JsonObject r = Store.ok();
        r.addProperty("yesterdayBonus", Store.round2(m.yesterdayBonus));
        r.addProperty("interestAwardDayRate", BonusRoutes.awardDayRate(m));
        r.addProperty("maxInterestAwardRate", Store.num(award, "maxRate"));
        r.add("recommendations", recommendations);
        if (home.has("dialogMessage")) {
            r.add("dialogMessage", home.get("dialogMessage"));
        }
        return r;
    }

    /** All projects by group order (a page of them when pageno/pagesize are sent). */
    static JsonObject searchProjects(Store st, Call c) throws Status {
        st.requireSession(c);
        List<JsonObject> all = new ArrayList<>(st.projects.values());
        all.sort((a, b) -> Double.compare(Store.num(a, "projectGroupSort"), Store.num(b, "projectGroupSort")));
        double totalInterest = 0;
        double totalLoan = 0;
        for (JsonObject p : all) {
            totalInterest += st.expectedInterest(p);
            totalLoan += Store.num(p, "amount");
        }
        int size = (int) Store.num(c.body(), "pagesize");
        int from = size > 0 ? Math.max(0, (int) Store.num(c.body(), "pageno") - 1) * size : 0;
        JsonArray projects = new JsonArray();
        for (int i = from; i < all.size() && (size <= 0 || i < from + size); i++) {
            projects.add(st.projectView(all.get(i)));
        }
        JsonObject r = Store.ok();
        r.addProperty("totalrows", all.size());
        r.add("projects", projects);
        r.addProperty("totalInterest", Store.round2(totalInterest));
        r.addProperty("totalLoanAmount", Store.round2(totalLoan));
        r.addProperty("maxInterestAwardRate", Store.num(st.data.getAsJsonObject("interestAward"), "maxRate"));
        return r;
    }
}
