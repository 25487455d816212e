/*
 * Paths of the app's earnings and returns calendar (see StubServer): the daily earnings and their
 * totals, a project's or a day's earnings, the principal behind a day's earnings, the repayment
 * calendar, the repayment phases and the phases an amount would be repaid in. Everything follows
 * from the member's investments that InvestRoutes records ({id, projectId, amount, queued,
 * createdAt, continueInvestType, phases[{index, dueDate, principal, interest, status}]}) and the
 * stand-in's clock (Store.now): an investment earns from the day after it was made; each phase's
 * interest is earned in equal parts on the days from the phase before (or the value date) up to
 * its due date; a queued investment is matched once the day after it joined has passed (on that
 * day it may still be cancelled, HoldingsRoutes.cancelQueue); a phase is repaid on its due
 * date (status 1, repaidAt), its principal and interest going to the balance (repayDue, run when
 * the clock moves). The awards are the red packets the investments used (BonusRoutes, on the day
 * used) and the aid bonus (Member.bonus; of its days the Store keeps yesterday's, yesterdayBonus).
 * Dates go out as "yyyy-MM-dd HH:mm:ss", the form the app parses.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stub.server.StubServer.Call;
import stub.server.StubServer.Status;
import stub.server.Store.Member;

final class EarningsRoutes {

    static void register(StubServer server) {
        Store st = server.store;
        server.routes.put("A:dailyEarnings", c -> dailyEarnings(st, c));
        server.routes.put("A:searchprojectDailyEarnings", c -> projectDailyEarnings(st, c));
        server.routes.put("A:searchEarnings", c -> searchEarnings(st, c));
        server.routes.put("A:searchEarningDetails", c -> earningDetails(st, c));
        server.routes.put("A:projectDailyEarningStats", c -> principalStats(st, c));
        server.routes.put("A:repaymentCalendars", c -> repaymentCalendars(st, c));
        server.routes.put("A:projectInvestmentPhases", c -> phases(st, c));
        server.routes.put("A:projectInvestmentPhaseCalculate", c -> phaseCalculate(st, c));
    }

    /** One day's interest of one investment. */
    static final class Earning {
        final LocalDate day;
        final JsonObject inv;
        final double interest;
        final double principal;

        Earning(LocalDate day, JsonObject inv, double interest, double principal) {
            this.day = day;
            this.inv = inv;
            this.interest = interest;
            this.principal = principal;
        }
    }

    static LocalDate today(Store st) {
        return Instant.ofEpochMilli(st.now()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The day of a stored time ("yyyy-MM-dd'T'..." or "yyyy-MM-dd ..."). */
    static LocalDate date(String time) {
        return LocalDate.parse(time.substring(0, 10));
    }

    static String time(LocalDate day) {
        return day + " 00:00:00";
    }

    static LocalDate valueDate(JsonObject inv) {
        return date(Store.str(inv, "createdAt")).plusDays(1);
    }

    static List<JsonObject> phaseList(JsonObject inv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.arr(inv, "phases")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The day a phase starts earning: the due date of the phase before, or the value date. */
    static LocalDate phaseStart(JsonObject inv, int place) {
        return place == 0 ? valueDate(inv) : date(Store.str(phaseList(inv).get(place - 1), "dueDate"));
    }

    /**
     * The days before `until` on which the member's matched investments earned, oldest first. The
     * days before a change of the phases (a sale of the interest, a redemption) are earned as the
     * phases were then (keepEarned: the investment's "earned" [{until, phases}]).
     */
    static List<Earning> earnings(Store st, Member m, LocalDate until) {
        List<Earning> out = new ArrayList<>();
        for (JsonObject inv : m.investments) {
            if (Store.bool(inv, "queued")) {
                continue;
            }
            List<JsonObject> versions = new ArrayList<>();
            Store.arr(inv, "earned").forEach(e -> versions.add(e.getAsJsonObject()));
            versions.add(inv);
            LocalDate from = LocalDate.MIN;
            for (JsonObject version : versions) {
                LocalDate to = version == inv ? until : date(Store.str(version, "until"));
                List<JsonObject> phases = phaseList(version);
                double principal = Store.num(inv, "amount");
                for (int i = 0; i < phases.size(); i++) {
                    LocalDate start = phaseStart(inv, i);
                    LocalDate due = date(Store.str(phases.get(i), "dueDate"));
                    long days = Math.max(1, ChronoUnit.DAYS.between(start, due));
                    for (LocalDate d = start.isBefore(from) ? from : start; d.isBefore(due) && d.isBefore(to) && d.isBefore(until); d = d.plusDays(1)) {
                        out.add(new Earning(d, inv, Store.num(phases.get(i), "interest") / days, principal));
                    }
                    principal -= Store.num(phases.get(i), "principal");
                }
                from = to;
            }
        }
        out.sort((a, b) -> a.day.compareTo(b.day));
        return out;
    }

    /** Before the investment's phases change, the days earned up to today keep them as they are. */
    static void keepEarned(Store st, JsonObject inv) {
        JsonObject version = new JsonObject();
        version.addProperty("until", time(today(st)));
        version.add("phases", inv.get("phases").deepCopy());
        if (!inv.has("earned")) {
            inv.add("earned", new JsonArray());
        }
        inv.getAsJsonArray("earned").add(version);
    }

    /** The interest of the phases repaid (repaid true) or still to be repaid. */
    static double phaseSum(JsonObject inv, String field, boolean repaid) {
        double sum = 0;
        for (JsonObject ph : phaseList(inv)) {
            if ((Store.num(ph, "status") == 1) == repaid) {
                sum += Store.num(ph, field);
            }
        }
        return sum;
    }

    /**
     * Brings the members' investments up to the clock: queued ones made before yesterday are matched,
     * phases due by today are repaid to the balance, and the figures the asset summary reads
     * (receivedInterest, exceptedInterest, yesterdayInterest) are set again.
     */
    static void repayDue(Store st) {
        LocalDate today = today(st);
        for (Member m : st.membersByMobile.values()) {
            for (JsonObject inv : m.investments) {
                if (Store.bool(inv, "queued") && date(Store.str(inv, "createdAt")).isBefore(today.minusDays(1))) {
                    inv.addProperty("queued", false);
                }
                if (Store.bool(inv, "queued")) {
                    continue;
                }
                for (JsonObject ph : phaseList(inv)) {
                    if (Store.num(ph, "status") != 1 && !date(Store.str(ph, "dueDate")).isAfter(today)) {
                        ph.addProperty("status", 1);
                        ph.addProperty("repaidAt", Store.str(ph, "dueDate"));
                        m.balance = Store.round2(m.balance + Store.num(ph, "principal") + Store.num(ph, "interest"));
                    }
                }
            }
            for (JsonObject inv : m.investments) {
                if (Store.bool(inv, "queued")) {
                    continue;
                }
                double yesterday = 0;
                for (Earning e : earnings(st, m, today)) {
                    if (e.inv == inv && e.day.equals(today.minusDays(1))) {
                        yesterday += e.interest;
                    }
                }
                inv.addProperty("receivedInterest", Store.round2(phaseSum(inv, "interest", true)));
                inv.addProperty("exceptedInterest", Store.round2(phaseSum(inv, "interest", false)));
                inv.addProperty("yesterdayInterest", Store.round2(yesterday));
            }
        }
    }

    /** A project's figures for the member, as the earnings screens read them. */
    static JsonObject projectRow(Store st, long projectId, List<Earning> earned, LocalDate today, Member m) {
        JsonObject p = st.projects.get(projectId);
        JsonObject row = new JsonObject();
        row.addProperty("id", projectId);
        if (p != null) {
            for (String key : new String[]{"name", "projectGroupCode", "projectGroupName", "projectGroupSort", "projectGroupIcon", "quitType", "repaymentType"}) {
                if (p.has(key)) {
                    row.add(key, p.get(key));
                }
            }
        }
        double total = 0, yesterday = 0, amount = 0, received = 0, excepted = 0, receivedAmount = 0, exceptedAmount = 0;
        for (Earning e : earned) {
            if (Store.num(e.inv, "projectId") == projectId) {
                total += e.interest;
                yesterday += e.day.equals(today.minusDays(1)) ? e.interest : 0;
            }
        }
        for (JsonObject inv : m.investments) {
            if (Store.bool(inv, "queued") || Store.num(inv, "projectId") != projectId) {
                continue;
            }
            amount += phaseSum(inv, "principal", false);
            received += phaseSum(inv, "interest", true);
            excepted += phaseSum(inv, "interest", false);
            receivedAmount += phaseSum(inv, "principal", true) + phaseSum(inv, "interest", true);
            exceptedAmount += phaseSum(inv, "principal", false) + phaseSum(inv, "interest", false);
        }
        row.addProperty("amount", Store.round2(amount));
        row.addProperty("totalProjectInterest", Store.round2(total));
        row.addProperty("yesterdayProjectInterest", Store.round2(yesterday));
        row.addProperty("receivedInterest", Store.round2(received));
        row.addProperty("exceptedInterest", Store.round2(excepted));
        row.addProperty("receivedAmount", Store.round2(receivedAmount));
        row.addProperty("exceptedAmount", Store.round2(exceptedAmount));
        return row;
    }

    /** One day's earnings (all investments, or one project's) as a DailyEarning / EarningView. */
    static JsonObject dayRow(Store st, LocalDate day, List<Earning> of, LocalDate today) {
        double interest = 0, principal = 0;
        JsonObject inv = null;
        for (Earning e : of) {
            interest += e.interest;
            principal += e.principal;
            inv = e.inv;
        }
        JsonObject row = new JsonObject();
        row.addProperty("createdAt", time(day));
        row.addProperty("interest", Store.round2(interest));
        row.addProperty("totalInterest", Store.round2(interest));
        row.addProperty("amount", Store.round2(interest));
        row.addProperty("totalAmount", Store.round2(interest));
        row.addProperty("holdPrincipal", Store.round2(principal));
        row.addProperty("beneficialPrincipal", Store.round2(principal));
        row.addProperty("interestPrincipal", Store.round2(principal));
        row.addProperty("isYesterday", day.equals(today.minusDays(1)));
        if (inv != null) {
            JsonObject p = st.projects.get((long) Store.num(inv, "projectId"));
            row.addProperty("projectId", (long) Store.num(inv, "projectId"));
            row.addProperty("projectName", Store.str(p, "name"));
            row.addProperty("interestRate", Store.num(p, "interestRateBase"));
            row.addProperty("quitType", (int) Store.num(p, "quitType"));
            row.addProperty("repaymentType", (int) Store.num(p, "repaymentType"));
        }
        return row;
    }

    /** A red packet activated by an investment (1) or since withdrawn (3): its amount was earned. */
    static boolean used(JsonObject g) {
        return Store.num(g, "checkStatus") == 1 || Store.num(g, "checkStatus") == 3;
    }

    /** The amount of the red packets used on the day (all of them when day is null). */
    static double coupons(Member m, LocalDate day) {
        double sum = 0;
        for (JsonObject g : m.giftMoneys) {
            if (used(g) && (day == null || date(Store.str(g, "usedTime")).equals(day))) {
                sum += Store.num(g, "amount");
            }
        }
        return sum;
    }

    /** A day's awards on its row: the red packets used that day and, yesterday, Member.yesterdayBonus. */
    static JsonObject addAwards(JsonObject row, Member m, LocalDate day, LocalDate today) {
        double bonus = day.equals(today.minusDays(1)) ? m.yesterdayBonus : 0;
        double coupon = coupons(m, day);
        row.addProperty("memberBonus", Store.round2(bonus));
        row.addProperty("couponAmount", Store.round2(coupon));
        row.addProperty("totalAwardAmount", Store.round2(bonus + coupon));
        row.addProperty("totalAmount", Store.round2(Store.num(row, "totalAmount") + bonus + coupon));
        return row;
    }

    /** Earnings grouped by day, newest first. */
    static Map<LocalDate, List<Earning>> byDay(List<Earning> earned) {
        Map<LocalDate, List<Earning>> days = new TreeMap<>((a, b) -> b.compareTo(a));
        for (Earning e : earned) {
            days.computeIfAbsent(e.day, d -> new ArrayList<>()).add(e);
        }
        return days;
    }

    static JsonArray page(List<JsonObject> rows, JsonObject b) {
        JsonArray out = new JsonArray();
        for (JsonObject row : HoldingsRoutes.page(rows, b)) {
            out.add(row);
        }
        return out;
    }

    /**
     * {createdAt, requestType, pageno, pagesize} → the totals of the member's earnings, the
     * projects with their figures, and for the list types the days (List_Amount, List_Interest:
     * what was earned each day, List_Amount with the day's awards; List_Due_Daily_Interest: what
     * was repaid each day; List_MemberBonuses: the days of aid bonus).
     */
    static JsonObject dailyEarnings(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        LocalDate today = today(st);
        List<Earning> earned = earnings(st, m, today);
        String type = String.valueOf(c.str("requestType"));
        double total = 0, yesterday = 0;
        for (Earning e : earned) {
            total += e.interest;
            yesterday += e.day.equals(today.minusDays(1)) ? e.interest : 0;
        }
        Map<Long, JsonObject> projects = new LinkedHashMap<>();
        double received = 0, excepted = 0, receivedAmount = 0, exceptedAmount = 0;
        for (JsonObject inv : m.investments) {
            if (Store.bool(inv, "queued")) {
                continue;
            }
            long projectId = (long) Store.num(inv, "projectId");
            projects.computeIfAbsent(projectId, id -> projectRow(st, id, earned, today, m));
            received += phaseSum(inv, "interest", true);
            excepted += phaseSum(inv, "interest", false);
            receivedAmount += phaseSum(inv, "principal", true) + phaseSum(inv, "interest", true);
            exceptedAmount += phaseSum(inv, "principal", false) + phaseSum(inv, "interest", false);
        }
        List<JsonObject> rows = new ArrayList<>();
        if (type.equals("List_Amount")) {
            // The days red packets were used on are award days too.
            Map<LocalDate, List<Earning>> days = byDay(earned);
            for (JsonObject g : m.giftMoneys) {
                if (used(g)) {
                    days.putIfAbsent(date(Store.str(g, "usedTime")), new ArrayList<>());
                }
            }
            days.forEach((day, of) -> rows.add(addAwards(dayRow(st, day, of, today), m, day, today)));
        } else if (type.equals("List_Interest")) {
            byDay(earned).forEach((day, of) -> rows.add(dayRow(st, day, of, today)));
        } else if (type.equals("List_MemberBonuses") && m.yesterdayBonus > 0) {
            // Yesterday's aid bonus is the one day's bonus the Store keeps.
            String createdAt = c.str("createdAt");
            LocalDate day = today.minusDays(1);
            if (createdAt == null || createdAt.length() < 10 || date(createdAt).equals(day)) {
                List<Earning> of = new ArrayList<>();
                earned.stream().filter(e -> e.day.equals(day)).forEach(of::add);
                rows.add(addAwards(dayRow(st, day, of, today), m, day, today));
            }
        } else if (type.equals("List_Due_Daily_Interest")) {
            Map<String, double[]> repaid = new TreeMap<>((a, b) -> b.compareTo(a));
            for (JsonObject inv : m.investments) {
                for (JsonObject ph : phaseList(inv)) {
                    if (Store.num(ph, "status") == 1) {
                        double[] sums = repaid.computeIfAbsent(time(date(Store.str(ph, "repaidAt"))), k -> new double[2]);
                        sums[0] += Store.num(ph, "interest");
                        sums[1] += Store.num(ph, "principal");
                    }
                }
            }
            repaid.forEach((day, sums) -> {
                JsonObject row = new JsonObject();
                row.addProperty("createdAt", day);
                row.addProperty("interest", Store.round2(sums[0]));
                row.addProperty("totalInterest", Store.round2(sums[0]));
                row.addProperty("totalAmount", Store.round2(sums[0] + sums[1]));
                row.addProperty("holdPrincipal", Store.round2(sums[1]));
                rows.add(row);
            });
        }
        JsonObject r = Store.ok();
        r.addProperty("totalInterest", Store.round2(total));
        r.addProperty("totalAmout", Store.round2(total + m.bonus + coupons(m, null)));
        r.addProperty("memberBonus", Store.round2(m.bonus));
        r.addProperty("totalAwardAmount", Store.round2(m.bonus + coupons(m, null)));
        r.addProperty("couponAmount", Store.round2(coupons(m, null)));
        r.addProperty("totalLoanInterest", 0);
        r.addProperty("yesterdayInterests", Store.round2(yesterday));
        r.addProperty("totalReceiveInterest", Store.round2(received));
        r.addProperty("totalExceptedInterest", Store.round2(excepted));
        r.addProperty("totalReceiveAmount", Store.round2(receivedAmount));
        r.addProperty("totalExceptedAmount", Store.round2(exceptedAmount));
        r.addProperty("totalrows", rows.size());
        r.add("dailyEarnings", page(rows, c.body()));
        JsonArray list = new JsonArray();
        projects.values().forEach(list::add);
        r.add("projects", list);
        return r;
    }

    /** The member's earnings of one project (projectId) and/or one day (createdAt), by day and project. */
    static List<JsonObject> dayProjectRows(Store st, Member m, JsonObject b, LocalDate today) {
        long projectId = (long) Store.num(b, "projectId");
        String createdAt = Store.str(b, "createdAt");
        LocalDate only = createdAt == null || createdAt.length() < 10 ? null : date(createdAt);
        List<JsonObject> rows = new ArrayList<>();
        byDay(earnings(st, m, today)).forEach((day, of) -> {
            if (only != null && !only.equals(day)) {
                return;
            }
            Map<Long, List<Earning>> perProject = new LinkedHashMap<>();
            for (Earning e : of) {
                long id = (long) Store.num(e.inv, "projectId");
                if (projectId == 0 || projectId == id) {
                    perProject.computeIfAbsent(id, k -> new ArrayList<>()).add(e);
                }
            }
            perProject.values().forEach(list -> rows.add(dayRow(st, day, list, today)));
        });
        return rows;
    }

    static double sum(List<JsonObject> rows) {
        double sum = 0;
        for (JsonObject row : rows) {
            sum += Store.num(row, "interest");
        }
        return Store.round2(sum);
    }

    /** {projectId, createdAt, pageno, pagesize} → projectDailyEarningList[], totalInterest, projectName. */
    static JsonObject projectDailyEarnings(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        List<JsonObject> rows = dayProjectRows(st, m, c.body(), today(st));
        JsonObject r = Store.ok();
        r.addProperty("totalrows", rows.size());
        r.addProperty("totalInterest", sum(rows));
        JsonObject p = st.projects.get((long) Store.num(c.body(), "projectId"));
        r.addProperty("projectName", p == null ? null : Store.str(p, "name"));
        r.add("projectDailyEarningList", page(rows, c.body()));
        return r;
    }

    /** {projectInvestmentId, projectId, pageno, pagesize} → earningtList[] of the investment or project by day. */
    static JsonObject searchEarnings(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        long investmentId = (long) Store.num(c.body(), "projectInvestmentId");
        long projectId = (long) Store.num(c.body(), "projectId");
        if (investmentId != 0) { // an investment named: its days, under its own project whatever projectId says
            projectId = (long) Store.num(HoldingsRoutes.investment(m, investmentId), "projectId");
        }
        List<Earning> mine = new ArrayList<>();
        for (Earning e : earnings(st, m, today(st))) {
            if ((investmentId == 0 || Store.num(e.inv, "id") == investmentId) && (projectId == 0 || Store.num(e.inv, "projectId") == projectId)) {
                mine.add(e);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        byDay(mine).forEach((day, of) -> rows.add(dayRow(st, day, of, today(st))));
        JsonObject p = st.projects.get(projectId);
        JsonObject r = Store.ok();
        r.addProperty("totalrows", rows.size());
        r.addProperty("totalInterest", sum(rows));
        r.addProperty("projectName", p == null ? null : Store.str(p, "name"));
        r.addProperty("interestRate", p == null ? 0 : Store.num(p, "interestRateBase"));
        r.add("earningtList", page(rows, c.body()));
        return r;
    }

    /** {projectId, createdAt, pageno, pagesize} → earningtList[]: each investment's interest in the project that day. */
    static JsonObject earningDetails(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        long projectId = (long) Store.num(c.body(), "projectId");
        String createdAt = c.str("createdAt");
        List<JsonObject> rows = new ArrayList<>();
        for (Earning e : earnings(st, m, today(st))) {
            if (Store.num(e.inv, "projectId") == projectId && (createdAt == null || createdAt.length() < 10 || e.day.equals(date(createdAt)))) {
                rows.add(0, dayRow(st, e.day, java.util.Collections.singletonList(e), today(st)));
            }
        }
        JsonObject p = st.projects.get(projectId);
        JsonObject r = Store.ok();
        r.addProperty("totalrows", rows.size());
        r.addProperty("projectName", p == null ? null : Store.str(p, "name"));
        r.add("earningtList", page(rows, c.body()));
        return r;
    }

    /**
     * {quitType, createdAt} → per project of that quit type, the principal held that day, the part
     * lent out (earning) and the part still being matched.
     */
    static JsonObject principalStats(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        String createdAt = c.str("createdAt");
        LocalDate day = createdAt == null || createdAt.length() < 10 ? today(st).minusDays(1) : date(createdAt);
        Map<Long, double[]> perProject = new LinkedHashMap<>();
        for (JsonObject inv : m.investments) {
            JsonObject p = st.projects.get((long) Store.num(inv, "projectId"));
            if (Store.bool(inv, "queued") || Store.num(c.body(), "quitType") != 0 && Store.num(p, "quitType") != Store.num(c.body(), "quitType")
                    || date(Store.str(inv, "createdAt")).isAfter(day)) {
                continue;
            }
            double held = 0;
            for (JsonObject ph : phaseList(inv)) {
                held += date(Store.str(ph, "dueDate")).isAfter(day) ? Store.num(ph, "principal") : 0;
            }
            double[] sums = perProject.computeIfAbsent((long) Store.num(inv, "projectId"), k -> new double[2]);
            sums[0] += held;
            sums[1] += Math.min(held, HoldingsRoutes.matched(st, inv));
        }
        JsonArray rows = new JsonArray();
        perProject.forEach((id, sums) -> {
            JsonObject row = new JsonObject();
            row.addProperty("projectName", Store.str(st.projects.get(id), "name"));
            row.addProperty("holdPrincipal", Store.round2(sums[0]));
            row.addProperty("beneficialPrincipal", Store.round2(sums[1]));
            row.addProperty("matchingAmount", Store.round2(sums[0] - sums[1]));
            rows.add(row);
        });
        JsonObject r = Store.ok();
        r.add("projectDailyEarningList", rows);
        return r;
    }

    /** The phase's status as the app names it. */
    static String status(JsonObject ph) {
        return Store.num(ph, "status") == 1 ? "Repaid" : "Initial";
    }

    /**
     * {projectId, status (Initial: to be repaid, Repaid), date "yyyy-MM"} → that month's repayments
     * by day (with the value end of each phase due that day), their count and sums, and the months
     * that hold any (calendarStats).
     */
    static JsonObject repaymentCalendars(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        long projectId = (long) Store.num(c.body(), "projectId");
        String status = c.str("status") == null ? "Initial" : c.str("status");
        String month = c.str("date");
        Map<LocalDate, double[]> days = new TreeMap<>();
        Map<LocalDate, JsonArray> ends = new TreeMap<>();
        Map<String, Integer> months = new TreeMap<>();
        int count = 0;
        double excepted = 0, repaid = 0;
        for (JsonObject inv : m.investments) {
            if (Store.bool(inv, "queued") || projectId != 0 && Store.num(inv, "projectId") != projectId) {
                continue;
            }
            for (JsonObject ph : phaseList(inv)) {
                if (!status.equals(status(ph))) {
                    continue;
                }
                LocalDate due = date(Store.str(ph, "dueDate"));
                months.merge(due.toString().substring(0, 7), 1, Integer::sum);
                if (month != null && !due.toString().startsWith(month)) {
                    continue;
                }
                double amount = Store.num(ph, "principal") + Store.num(ph, "interest");
                double[] sums = days.computeIfAbsent(due, d -> new double[2]);
                // The phase earns up to its due date, so its value end is that day.
                ends.computeIfAbsent(due, d -> new JsonArray()).add(time(due));
                if (Store.num(ph, "status") == 1) {
                    sums[1] += amount;
                    repaid += amount;
                } else {
                    sums[0] += amount;
                    excepted += amount;
                }
                count++;
            }
        }
        JsonArray repayments = new JsonArray();
        days.forEach((day, sums) -> {
            JsonObject row = new JsonObject();
            row.addProperty("dueDate", time(day));
            row.addProperty("exceptedAmount", Store.round2(sums[0]));
            row.addProperty("repaidAmount", Store.round2(sums[1]));
            row.add("valueDateEnd", ends.get(day));
            repayments.add(row);
        });
        JsonArray stats = new JsonArray();
        months.forEach((time, n) -> {
            JsonObject stat = new JsonObject();
            stat.addProperty("time", time);
            stat.addProperty("count", n);
            stats.add(stat);
        });
        JsonObject r = Store.ok();
        r.addProperty("projectId", projectId);
        r.addProperty("count", count);
        r.add("repayments", repayments);
        r.addProperty("totalExceptedAmount", Store.round2(excepted));
        r.addProperty("totalRepaidAmount", Store.round2(repaid));
        r.add("calendarStats", stats);
        return r;
    }

    /** One phase as a ProjectInvestmentPhaseView. */
    static JsonObject phaseView(Store st, JsonObject inv, int place) {
        List<JsonObject> phases = phaseList(inv);
        JsonObject ph = phases.get(place);
        JsonObject p = st.projects.get((long) Store.num(inv, "projectId"));
        boolean repaid = Store.num(ph, "status") == 1;
        double principal = Store.num(ph, "principal");
        double interest = Store.num(ph, "interest");
        LocalDate due = date(Store.str(ph, "dueDate"));
        JsonObject v = new JsonObject();
        v.addProperty("id", (long) Store.num(inv, "id") * 100 + place + 1);
        v.addProperty("projectInvestmentId", (long) Store.num(inv, "id"));
        v.addProperty("projectId", (long) Store.num(inv, "projectId"));
        v.addProperty("currentNumber", place + 1);
        v.addProperty("phaseNumber", phases.size());
        v.addProperty("repaymentType", (int) Store.num(p, "repaymentType"));
        v.addProperty("dueDay", due.getDayOfMonth());
        v.addProperty("valueDate", time(phaseStart(inv, place)));
        v.addProperty("valueDateEnd", time(due));
        v.addProperty("valueDateEndDisplay", due.toString());
        v.addProperty("dueDate", time(due));
        v.addProperty("dueDateDisplay", due.toString());
        v.addProperty("status", status(ph));
        if (repaid) {
            v.addProperty("repaidAt", time(date(Store.str(ph, "repaidAt"))));
        }
        v.addProperty("principal", principal);
        v.addProperty("interest", interest);
        v.addProperty("amount", Store.round2(principal + interest));
        v.addProperty("repaidPrincipal", repaid ? principal : 0);
        v.addProperty("repaidInterest", repaid ? interest : 0);
        v.addProperty("repaidAmount", repaid ? Store.round2(principal + interest) : 0);
        v.addProperty("projectInterest", Store.round2(phaseSum(inv, "interest", true) + phaseSum(inv, "interest", false)));
        v.addProperty("investAt", Store.str(inv, "createdAt").replace('T', ' '));
        v.addProperty("continueInvestType", (int) Store.num(inv, "continueInvestType"));
        v.addProperty("expectedRecevicePrincipalMonth", phases.size());
        JsonObject investment = new JsonObject();
        investment.addProperty("id", (long) Store.num(inv, "id"));
        investment.addProperty("projectName", Store.str(p, "name"));
        investment.addProperty("createdAt", Store.str(inv, "createdAt").replace('T', ' '));
        investment.addProperty("interestRate", Store.num(p, "interestRateBase"));
        investment.addProperty("actualInterestRate", Store.num(p, "interestRateBase") + Store.num(p, "interestAwardRate"));
        investment.addProperty("bonusRate", Store.num(p, "interestAwardRate"));
        investment.addProperty("investAmount", Store.num(inv, "amount"));
        investment.addProperty("continueInvestType", (int) Store.num(inv, "continueInvestType"));
        v.add("projectInvestment", investment);
        return v;
    }

    /**
     * {id, projectInvestmentId, projectId, status (Initial, Repaying, Repaid), dueDate, repaidAt}
     * → the member's phases that match, by due date, with their sums.
     */
    static JsonObject phases(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        JsonObject b = c.body();
        String status = Store.str(b, "status");
        String dueDate = Store.str(b, "dueDate");
        String repaidAt = Store.str(b, "repaidAt");
        List<JsonObject> rows = new ArrayList<>();
        double principal = 0, interest = 0, repaidPrincipal = 0, repaidInterest = 0;
        for (JsonObject inv : m.investments) {
            if (Store.bool(inv, "queued")
                    || Store.num(b, "projectInvestmentId") != 0 && Store.num(b, "projectInvestmentId") != Store.num(inv, "id")
                    || Store.num(b, "projectId") != 0 && Store.num(b, "projectId") != Store.num(inv, "projectId")) {
                continue;
            }
            List<JsonObject> phases = phaseList(inv);
            boolean matched = false;
            for (int i = 0; i < phases.size(); i++) {
                JsonObject ph = phases.get(i);
                if (Store.num(b, "id") != 0 && Store.num(b, "id") != (long) Store.num(inv, "id") * 100 + i + 1
                        || status != null && !status.equals(status(ph))
                        || dueDate != null && !date(Store.str(ph, "dueDate")).equals(date(dueDate))
                        || repaidAt != null && (Store.str(ph, "repaidAt") == null || !date(Store.str(ph, "repaidAt")).equals(date(repaidAt)))) {
                    continue;
                }
                rows.add(phaseView(st, inv, i));
                principal += Store.num(ph, "principal");
                interest += Store.num(ph, "interest");
                matched = true;
            }
            // What the investment has received so far, whichever of its phases is asked for.
            if (matched) {
                repaidPrincipal += phaseSum(inv, "principal", true);
                repaidInterest += phaseSum(inv, "interest", true);
            }
        }
        rows.sort((x, y) -> Store.str(x, "dueDate").compareTo(Store.str(y, "dueDate")));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject r = Store.ok();
        r.addProperty("count", rows.size());
        r.addProperty("totalPrincipal", Store.round2(principal));
        r.addProperty("totalInterest", Store.round2(interest));
        r.addProperty("totalAmount", Store.round2(principal + interest));
        r.addProperty("totalRepaidPrincipal", Store.round2(repaidPrincipal));
        r.addProperty("totalRepaidInterest", Store.round2(repaidInterest));
        r.addProperty("totalRepaidAmount", Store.round2(repaidPrincipal + repaidInterest));
        r.add("projectInvestmentPhases", list);
        return r;
    }

    /** {amount, projectId} → the phases the amount would be repaid in, were it lent today. */
    static JsonObject phaseCalculate(Store st, Call c) throws Status {
        st.requireSession(c);
        JsonObject p = BrowseRoutes.project(st, (long) Store.num(c.body(), "projectId"));
        JsonObject inv = new JsonObject();
        inv.addProperty("id", 0);
        inv.addProperty("projectId", (long) Store.num(p, "id"));
        inv.addProperty("amount", Store.num(c.body(), "amount"));
        inv.addProperty("createdAt", Store.formatTime(st.now()));
        inv.add("phases", InvestRoutes.phases(p, Store.num(c.body(), "amount"), st.now()));
        JsonArray list = new JsonArray();
        for (int i = 0; i < phaseList(inv).size(); i++) {
            list.add(phaseView(st, inv, i));
        }
        JsonObject r = Store.ok();
        r.add("projectInvestmentPhases", list);
        r.addProperty("expectedRecevicePrincipalMonth", list.size());
        return r;
    }
}
