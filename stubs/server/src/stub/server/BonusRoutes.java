/*
 * Paths of the app's red packets, aid bonus and interest award (see StubServer).
 * Red packets (Member.giftMoneys): a new member gets those that data.json lists under
 * newMemberGiftMoneys; one investment in a project that takes them activates the largest unexpired
 * one whose lowerBound it reaches (checkStatus 0 → 1); couponWithdraw moves the activated ones to the
 * balance (→ 3); an unactivated one past its expireTime reads as expired (2).
 * Aid bonus: Member.bonus is what may be redeemed; memberBonusWithdrawal moves an amount of it to
 * the balance and keeps a record (Member.bonusWithdrawals).
 * Interest award: data.json's interestAward gives the awards a day (dailyCount), the rate each adds
 * (dayRate) and the most they add up to (maxRate); the member's day of awards and its rate are kept.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import stub.server.StubServer.Call;
import stub.server.StubServer.Status;
import stub.server.Store.Member;

final class BonusRoutes {

    static void register(StubServer server) {
        Store st = server.store;
        server.routes.put("A:searchGiftMoney", c -> searchGiftMoney(st.requireMember(c), c));
        server.routes.put("A:couponWithdraw", c -> couponWithdraw(st.requireMember(c)));
        server.routes.put("A:memberBonus", c -> memberBonus(st, st.requireMember(c)));
        server.routes.put("A:memberBonusWithdrawal", c -> redeem(st.requireMember(c), c));
        server.routes.put("A:memberBonusWithdrawals", c -> redeemRecords(st.requireMember(c), c));
        server.routes.put("A:interestAward", c -> interestAward(st, st.requireMember(c)));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- red packets ----

    /** Gives a new member the red packets of data.json's newMemberGiftMoneys, valid limitDays from now. */
    static void welcome(Store st, Member m) {
        long now = System.currentTimeMillis();
        for (JsonElement e : Store.arr(st.data, "newMemberGiftMoneys")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("id", st.nextGiftMoneyId++);
            g.addProperty("createTime", time(now));
            g.addProperty("expireTime", time(now + (long) Store.num(g, "limitDays") * 86_400_000L));
            g.addProperty("checkStatus", 0);
            m.giftMoneys.add(g);
        }
    }

    /** 0 unused, 1 activated, 2 expired (unused past its expireTime), 3 withdrawn. */
    static int status(JsonObject g) {
        int s = (int) Store.num(g, "checkStatus");
        return s == 0 && time(System.currentTimeMillis()).compareTo(Store.str(g, "expireTime")) > 0 ? 2 : s;
    }

    static int count(Member m, int status) {
        int n = 0;
        for (JsonObject g : m.giftMoneys) {
            if (status(g) == status) {
                n++;
            }
        }
        return n;
    }

    /** The member info's red packet counts (unused and activated) and the awards left today. */
    static void memberInfo(JsonObject r, Store st, Member m) {
        r.addProperty("couponUnusedCount", count(m, 0));
        r.addProperty("couponUsedCount", count(m, 1));
        r.addProperty("interestAwardEnabled", true);
        r.addProperty("interestAwardCount", awardsLeft(st, m));
    }

    /** An investment in a project that takes red packets activates the largest one it reaches. */
    static void activate(Member m, JsonObject project, JsonObject investment) {
        if (!Store.bool(project, "canUseCoupon")) {
            return;
        }
        JsonObject best = null;
        for (JsonObject g : m.giftMoneys) {
            if (status(g) == 0 && Store.num(g, "lowerBound") <= Store.num(investment, "amount")
                    && (best == null || Store.num(g, "amount") > Store.num(best, "amount"))) {
                best = g;
            }
        }
        if (best != null) {
            best.addProperty("checkStatus", 1);
            best.addProperty("usedTime", HoldingsRoutes.out(Store.str(investment, "createdAt")));
            best.addProperty("investmentId", Store.num(investment, "id"));
            investment.addProperty("giftMoneyId", Store.num(best, "id"));
        }
    }

    /** {status | statuses, usedAt, pageno, pagesize} → the page, the matching total and count, and what activating all unused takes. */
    static JsonObject searchGiftMoney(Member m, Call c) {
        List<Integer> statuses = new ArrayList<>();
        if (c.body().has("status")) {
            statuses.add((int) Store.num(c.body(), "status"));
        }
        for (JsonElement e : Store.arr(c.body(), "statuses")) {
            statuses.add(e.getAsInt());
        }
        String usedAt = c.str("usedAt");
        List<JsonObject> found = new ArrayList<>();
        double total = 0;
        double need = 0;
        for (int i = m.giftMoneys.size() - 1; i >= 0; i--) {
            JsonObject g = m.giftMoneys.get(i);
            int s = status(g);
            if (s == 0) {
                need += Store.num(g, "lowerBound");
            }
            if ((statuses.isEmpty() || statuses.contains(s))
                    && (usedAt == null || String.valueOf(Store.str(g, "usedTime")).startsWith(usedAt))) {
                JsonObject v = g.deepCopy();
                v.addProperty("checkStatus", s);
                found.add(v);
                total += Store.num(g, "amount");
            }
        }
        JsonObject r = Store.ok();
        r.add("giftMoneys", page(found, c));
        r.addProperty("totalAmount", Store.round2(total));
        r.addProperty("count", found.size());
        r.addProperty("needInvestAmount", Store.round2(need));
        return r;
    }

    static JsonArray page(List<JsonObject> all, Call c) {
        return EarningsRoutes.page(all, c.body());
    }

    /** Moves every activated red packet to the balance → {totalMoney}. */
    static JsonObject couponWithdraw(Member m) throws Status {
        double total = 0;
        for (JsonObject g : m.giftMoneys) {
            if (status(g) == 1) {
                g.addProperty("checkStatus", 3);
                g.addProperty("withdrawnTime", time(System.currentTimeMillis()));
                total += Store.num(g, "amount");
            }
        }
        if (total == 0) {
            throw new Status(-1, "没有可转出的红包");
        }
        m.balance = Store.round2(m.balance + total);
        JsonObject r = Store.ok();
        r.addProperty("totalMoney", Store.round2(total));
        return r;
    }

    // ---- aid bonus ----

    static double redeemed(Member m) {
        double sum = 0;
        for (JsonObject w : m.bonusWithdrawals) {
            sum += Store.num(w, "bonus");
        }
        return sum;
    }

    /** The aid bonus: what may be redeemed, all earned, yesterday's, and the rates it grows by. */
    static JsonObject memberBonus(Store st, Member m) {
        double hold = 0;
        for (JsonObject inv : m.investments) {
            if (!Store.bool(inv, "queued")) {
                hold += Store.num(inv, "amount");
            }
        }
        JsonObject r = Store.ok();
        r.addProperty("canWithdrawalBonus", Store.round2(m.bonus));
        r.addProperty("totalBonus", Store.round2(m.bonus + redeemed(m)));
        r.addProperty("yesterdayBonus", Store.round2(m.yesterdayBonus));
        r.addProperty("yesterdayTotalBonus", Store.round2(m.yesterdayBonus));
        r.addProperty("inviteBonus", 0);
        r.addProperty("inviteInterestRate", 0);
        r.addProperty("holdPrincipal", Store.round2(hold));
        r.addProperty("interestAwardRate", awardDayRate(m));
        r.addProperty("bonusRate", awardDayRate(m));
        return r;
    }

    /** {amount} → the amount leaves the aid bonus for the balance, with a record. */
    static JsonObject redeem(Member m, Call c) throws Status {
        double amount = Store.round2(Store.num(c.body(), "amount"));
        if (amount <= 0) {
            throw new Status(-1, "请输入转出金额");
        }
        if (amount > Store.round2(m.bonus)) {
            throw new Status(-1, "不可大于可转出金额");
        }
        m.bonus = Store.round2(m.bonus - amount);
        m.balance = Store.round2(m.balance + amount);
        String now = time(System.currentTimeMillis());
        JsonObject w = new JsonObject();
        w.addProperty("bonus", amount);
        w.addProperty("createdAt", now);
        w.addProperty("closedAt", now);
        w.addProperty("status", 2);
        m.bonusWithdrawals.add(w);
        return Store.ok();
    }

    /** {pageno, pagesize} → the member's redeem records, newest first. */
    static JsonObject redeemRecords(Member m, Call c) {
        List<JsonObject> all = new ArrayList<>(m.bonusWithdrawals);
        Collections.reverse(all);
        JsonObject r = Store.ok();
        r.add("withdrawals", page(all, c));
        r.addProperty("totalrows", all.size());
        return r;
    }

    // ---- interest award ----

    /** The rate the member's awards of today add up to (0 before the first). */
    static double awardDayRate(Member m) {
        return today().equals(m.interestAwardDay) ? m.interestAwardRate : 0;
    }

    static int awardsLeft(Store st, Member m) {
        int daily = (int) Store.num(st.data.getAsJsonObject("interestAward"), "dailyCount");
        return Math.max(0, daily - (today().equals(m.interestAwardDay) ? m.interestAwardTimes : 0));
    }

    /** {code} → one award of today: the rate it adds, the day's rate and the awards left. */
    static JsonObject interestAward(Store st, Member m) throws Status {
        JsonObject award = st.data.getAsJsonObject("interestAward");
        if (awardsLeft(st, m) == 0) {
            throw new Status(-1, "今日加息次数已用完");
        }
        if (!today().equals(m.interestAwardDay)) {
            m.interestAwardDay = today();
            m.interestAwardTimes = 0;
            m.interestAwardRate = 0;
        }
        double rate = Store.round2(Math.min(Store.num(award, "dayRate"), Store.num(award, "maxRate") - m.interestAwardRate));
        m.interestAwardTimes++;
        m.interestAwardRate = Store.round2(m.interestAwardRate + rate);
        JsonObject r = Store.ok();
        r.addProperty("interestAwardRate", rate);
        r.addProperty("interestAwardDayRate", m.interestAwardRate);
        r.addProperty("interestAwardCount", awardsLeft(st, m));
        r.addProperty("title", Store.str(award, "title"));
        r.addProperty("content", Store.str(award, "content"));
        return r;
    }
}
