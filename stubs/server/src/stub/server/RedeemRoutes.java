/*
 * Paths of the app's redeeming and debt transfer (see StubServer). Everything follows from the
 * member's holding in a project (Member.investments as InvestRoutes records them, held and locked
 * as HoldingsRoutes reads them) and from data.json's creditTransfer {feeRate (% of the amount),
 * maxRateRise (how far above its rate a debt may be offered), days (how long an offer stays open)}.
 *
 * Redeeming (债转转出, quitType 1 projects): what can be redeemed is the principal past the lock
 * period plus the interest balance (receivedInterest); an amount is taken from the interest first,
 * then from the principal, and pays the fee on the principal part. An application (Member.redeemApplies)
 * takes its principal out of the holding at once and stays "债转中" (status 1). redeemType 3 sells the
 * holding's not-due interest instead (the interest transfer right, interestAssignsPerMonth times a
 * month): the platform takes it at once (status 2, redeemQuitType 4) and the balance gets it less the fee
 * (transferDiscount: the share it gets). Both lower the phases; the days already earned keep the
 * phases as they were (EarningsRoutes.keepEarned).
 *
 * Transfer (我要转让): each held investment is a debt the member may offer at a rate between the
 * project's rate and that rate plus maxRateRise; the buyer's price is what is still to be collected,
 * discounted at the offered rate over the days left, and the fee is taken from it. An offer
 * (Member.debts) is "转让中" (status 1) and is listed in the member's transfers and on the market.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer.Call;
import stub.server.StubServer.Status;
import stub.server.Store.Member;

final class RedeemRoutes {

    static void register(StubServer server) {
        Store st = server.store;
        server.routes.put("A:redeemDetial", c -> detail(st, st.requireMember(c), BrowseRoutes.project(st, (long) Store.num(c.body(), "projectId"))));
        server.routes.put("A:redeemBenefit", c -> benefit(st, c));
        server.routes.put("A:redeemProject", c -> redeem(st, c));
        server.routes.put("A:searchRedeemApplies", c -> applies(st, c));
        server.routes.put("A:searchRedeems", c -> redeems(st, c));
        server.routes.put("A:searchMyDebtList", c -> myDebtList(st, c));
        server.routes.put("A:calDebtAmount", c -> calDebtAmount(st, c));
        server.routes.put("A:sellDebt", c -> sellDebt(st, c));
        server.routes.put("A:searchMyDebtLoanList", c -> myDebts(st, c));
        server.routes.put("A:searchDebtList", c -> debtMarket(st, c));
        server.routes.put("A:searchDebtLoanDetail", c -> debtDetail(st, c));
        server.routes.put("A:projectConverts", c -> converts(st, c));
    }

    static double rule(Store st, String name) {
        return Store.num(st.data.getAsJsonObject("creditTransfer"), name);
    }

    /** The member's held investments in the project, oldest first. */
    static List<JsonObject> holding(Member m, long projectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject inv : m.investments) {
            if (Store.num(inv, "projectId") == projectId && HoldingsRoutes.held(inv)) {
                out.add(inv);
            }
        }
        out.sort((x, y) -> String.valueOf(Store.str(x, "createdAt")).compareTo(String.valueOf(Store.str(y, "createdAt"))));
        return out;
    }

    /** {projectId} → what the member may redeem from the holding now. */
    static JsonObject detail(Store st, Member m, JsonObject p) {
        double free = 0, locked = 0, interest = 0, notDue = 0;
        for (JsonObject inv : holding(m, (long) Store.num(p, "id"))) {
            if (HoldingsRoutes.locked(st, p, inv)) {
                locked += HoldingsRoutes.principalLeft(inv);
            } else {
                free += HoldingsRoutes.principalLeft(inv);
            }
            interest += Store.num(inv, "receivedInterest");
            notDue += HoldingsRoutes.phaseInterest(inv, true);
        }
        double repaying = 0, assignedInterest = 0;
        int assigned = 0;
        String lastAssignAt = null;
        String month = Store.formatTime(st.now()).substring(0, 7);
        for (JsonObject a : m.redeemApplies) {
            if (Store.num(a, "projectId") == Store.num(p, "id")) {
                repaying += Store.num(a, "status") == 1 ? Store.num(a, "interest") : 0;
                if (Store.num(a, "redeemQuitType") == 4) {
                    assignedInterest += Store.num(a, "interest");
                    assigned += Store.str(a, "createdAt").startsWith(month) ? 1 : 0;
                    lastAssignAt = Store.str(a, "createdAt");
                }
            }
        }
        double assignFeeRate = rule(st, "feeRate") / 100;
        JsonObject r = Store.ok();
        r.addProperty("projectId", (long) Store.num(p, "id"));
        r.addProperty("amount", Store.round2(free + locked + interest));
        r.addProperty("lockedAmount", Store.round2(locked));
        r.addProperty("principal", Store.round2(free));
        r.addProperty("interest", Store.round2(interest));
        r.addProperty("canRedeemAmount", Store.round2(free + interest));
        r.addProperty("accoutedInterest", Store.round2(notDue));
        r.addProperty("repayingInterest", Store.round2(repaying));
        r.addProperty("unitPrincipalLeft", Store.num(p, "investmentIncreaseAmount"));
        r.addProperty("minPrincipalLeft", Store.num(p, "minInvestAmount"));
        r.addProperty("lockPeriod", (int) Store.num(p, "lockPeriod"));
        r.addProperty("fee", Store.round2(free * rule(st, "feeRate") / 100));
        r.addProperty("assignEnabled", notDue > 0);
        r.addProperty("assignFeeRate", assignFeeRate);
        r.addProperty("assignCount", Math.max(0, (int) rule(st, "interestAssignsPerMonth") - assigned));
        r.addProperty("assignInterest", Store.round2(notDue * (1 - assignFeeRate)));
        r.addProperty("lastAssignAt", HoldingsRoutes.out(lastAssignAt));
        r.addProperty("redeemedInterest", Store.round2(assignedInterest));
        r.addProperty("earnedInterest", Store.round2(interest));
        r.addProperty("redeemDayLimit", Store.round2(free));
        r.addProperty("memberRedeemDayLimit", Store.round2(free));
        r.addProperty("redeemDescriptionIsShow", false);
        return r;
    }

    /** The amount split as it is redeemed: interest first, then principal; the fee on the principal. */
    static JsonObject split(Store st, JsonObject detail, double amount) {
        double interest = Math.min(amount, Store.num(detail, "interest"));
        double principal = Store.round2(amount - interest);
        double fee = Store.round2(principal * rule(st, "feeRate") / 100);
        JsonObject r = Store.ok();
        r.addProperty("amount", amount);
        r.addProperty("interest", Store.round2(interest));
        r.addProperty("principal", principal);
        r.addProperty("fee", fee);
        r.addProperty("credit", 0);
        r.addProperty("redeemAmount", Store.round2(amount - fee));
        r.addProperty("redeemDayLimit", Store.num(detail, "redeemDayLimit"));
        return r;
    }

    /** {projectId, amount} → the split of the amount (a preview: the limits are checked on redeeming). */
    static JsonObject benefit(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        JsonObject p = BrowseRoutes.project(st, (long) Store.num(c.body(), "projectId"));
        double amount = Store.num(c.body(), "amount");
        if (amount <= 0) {
            throw new Status(-1, "请输入转出金额");
        }
        return split(st, detail(st, m, p), amount);
    }

    /** {projectId, amount, redeemType} → the application is recorded and the holding lowered. */
    static JsonObject redeem(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        JsonObject p = BrowseRoutes.project(st, (long) Store.num(c.body(), "projectId"));
        JsonObject detail = detail(st, m, p);
        BigDecimal amount = BigDecimal.valueOf(Store.num(c.body(), "amount"));
        if (amount.signum() <= 0) {
            throw new Status(-1, "请输入转出金额");
        }
        JsonObject apply = new JsonObject();
        if (Store.num(c.body(), "redeemType") == 3) {
            double notDue = Store.num(detail, "accoutedInterest");
            if (Store.num(detail, "assignCount") <= 0) {
                throw new Status(-1, "本月利息转让权已用完");
            }
            if (amount.doubleValue() > notDue) {
                throw new Status(-1, "不可大于未到期利息");
            }
            for (JsonObject inv : holding(m, (long) Store.num(p, "id"))) {
                EarningsRoutes.keepEarned(st, inv);
                for (JsonElement e : Store.arr(inv, "phases")) {
                    JsonObject phase = e.getAsJsonObject();
                    if (Store.num(phase, "status") != 1) {
                        phase.addProperty("interest", Store.round2(Store.num(phase, "interest") * (1 - amount.doubleValue() / notDue)));
                    }
                }
            }
            apply.addProperty("principal", 0);
            apply.addProperty("interest", amount.doubleValue());
            apply.addProperty("fee", Store.round2(amount.doubleValue() * Store.num(detail, "assignFeeRate")));
            apply.addProperty("transferDiscount", 1 - Store.num(detail, "assignFeeRate"));
            apply.addProperty("redeemQuitType", 4);
            // The platform takes the interest right at once: the balance gets what is left after the fee.
            apply.addProperty("status", 2);
            apply.addProperty("statusDisplay", "已兑付");
        } else {
            BigDecimal can = BigDecimal.valueOf(Store.num(detail, "canRedeemAmount"));
            BigDecimal left = can.subtract(amount);
            BigDecimal min = BigDecimal.valueOf(Store.num(detail, "minPrincipalLeft"));
            BigDecimal unit = BigDecimal.valueOf(Store.num(detail, "unitPrincipalLeft"));
            if (left.signum() < 0) {
                throw new Status(-1, "不可大于可转出金额");
            }
            if (left.signum() > 0 && left.compareTo(min) < 0) {
                throw new Status(-1, "剩余金额不可小于" + min.stripTrailingZeros().toPlainString() + "元");
            }
            if (unit.signum() > 0 && left.remainder(unit).signum() != 0) {
                throw new Status(-1, "剩余金额不为" + unit.stripTrailingZeros().toPlainString() + "的整数倍");
            }
            JsonObject parts = split(st, detail, amount.doubleValue());
            double interest = Store.num(parts, "interest");
            double principal = Store.num(parts, "principal");
            for (JsonObject inv : holding(m, (long) Store.num(p, "id"))) {
                double fromInterest = Math.min(interest, Store.num(inv, "receivedInterest"));
                inv.addProperty("receivedInterest", Store.round2(Store.num(inv, "receivedInterest") - fromInterest));
                interest = Store.round2(interest - fromInterest);
                if (!HoldingsRoutes.locked(st, p, inv)) {
                    EarningsRoutes.keepEarned(st, inv);
                    principal = take(inv, principal);
                }
            }
            apply.addProperty("principal", Store.num(parts, "principal"));
            apply.addProperty("interest", Store.num(parts, "interest"));
            apply.addProperty("fee", Store.num(parts, "fee"));
            apply.addProperty("redeemQuitType", 1);
        }
        long now = st.now();
        apply.addProperty("id", st.nextRedeemId++);
        apply.addProperty("projectId", (long) Store.num(p, "id"));
        apply.addProperty("projectName", Store.str(p, "name"));
        apply.addProperty("amount", amount.doubleValue());
        apply.addProperty("expectedAmount", Store.round2(amount.doubleValue() - Store.num(apply, "fee")));
        if (!apply.has("status")) {
            apply.addProperty("status", 1);
            apply.addProperty("statusDisplay", "债转中");
        } else {
            apply.addProperty("completedAt", HoldingsRoutes.out(Store.formatTime(now)));
            m.balance = Store.round2(m.balance + Store.num(apply, "expectedAmount"));
        }
        apply.addProperty("createdAt", HoldingsRoutes.out(Store.formatTime(now)));
        m.redeemApplies.add(apply);
        JsonObject r = Store.ok();
        r.addProperty("redeemAmount", Store.num(apply, "expectedAmount"));
        r.addProperty("principal", Store.num(apply, "principal"));
        r.addProperty("interest", Store.num(apply, "interest"));
        r.addProperty("fee", Store.num(apply, "fee"));
        return r;
    }

    /** Takes up to `principal` from the investment's unpaid phases (their interest in proportion); returns what is left to take. */
    static double take(JsonObject inv, double principal) {
        for (JsonElement e : Store.arr(inv, "phases")) {
            JsonObject phase = e.getAsJsonObject();
            double had = Store.num(phase, "principal");
            if (principal <= 0 || Store.num(phase, "status") == 1 || had <= 0) {
                continue;
            }
            double part = Math.min(had, principal);
            phase.addProperty("interest", Store.round2(Store.num(phase, "interest") * (had - part) / had));
            phase.addProperty("principal", Store.round2(had - part));
            principal = Store.round2(principal - part);
        }
        return principal;
    }

    /** {status, quitType, projectId, pageno, pagesize} → the member's applications, newest first. */
    static JsonObject applies(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        JsonObject b = c.body();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : m.redeemApplies) {
            if ((Store.num(b, "projectId") == 0 || Store.num(b, "projectId") == Store.num(a, "projectId"))
                    && (Store.num(b, "status") == 0 || Store.num(b, "status") == Store.num(a, "status"))
                    && (!b.has("quitType") || b.get("quitType").isJsonNull() || Store.num(b, "quitType") == Store.num(a, "redeemQuitType"))) {
                found.add(0, a);
            }
        }
        return HoldingsRoutes.listed(found, b, "redeemApplyList");
    }

    /** {redeemApplyId, status, pageno, pagesize} → the parts paid out of the applications in that status. */
    static JsonObject redeems(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        JsonObject b = c.body();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : m.redeemApplies) {
            if ((Store.num(b, "redeemApplyId") == 0 || Store.num(b, "redeemApplyId") == Store.num(a, "id"))
                    && (Store.num(b, "status") == 0 || Store.num(b, "status") == Store.num(a, "status"))) {
                JsonObject row = a.deepCopy();
                row.addProperty("redeemAmount", Store.num(a, "amount"));
                row.addProperty("redeemedAmount", Store.num(a, "status") == 2 ? Store.num(a, "expectedAmount") : 0);
                row.addProperty("quitType", 1);
                row.addProperty("type", 5);
                found.add(0, row);
            }
        }
        return HoldingsRoutes.listed(found, b, "redeems");
    }

    /** {projectId, status (1 in progress, 2 done), pageno, pagesize} → the project's redeem applications and debt offers, newest first. */
    static JsonObject converts(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        JsonObject b = c.body();
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> records = new ArrayList<>(m.redeemApplies);
        records.addAll(m.debts);
        for (JsonObject a : records) {
            if (Store.num(a, "projectId") == Store.num(b, "projectId") && (Store.num(a, "status") == 1) == (Store.num(b, "status") == 1)) {
                JsonObject row = new JsonObject();
                row.addProperty("inProjectName", a.has("title") ? Store.str(a, "title") : Store.str(a, "projectName"));
                row.addProperty("amount", Store.num(a, "amount"));
                row.addProperty("principal", a.has("leftPrincipal") ? Store.num(a, "leftPrincipal") : Store.num(a, "principal"));
                row.addProperty("interest", a.has("toBeCollectedInterest") ? Store.num(a, "toBeCollectedInterest") : Store.num(a, "interest"));
                row.addProperty("createAt", a.has("openTime") ? Store.str(a, "openTime") : HoldingsRoutes.out(Store.str(a, "createdAt")));
                row.addProperty("completeAt", HoldingsRoutes.out(Store.str(a, "completedAt")));
                found.add(0, row);
            }
        }
        JsonArray rows = new JsonArray();
        HoldingsRoutes.page(found, b).forEach(rows::add);
        JsonObject r = Store.ok();
        r.addProperty("totalRows", found.size());
        r.add("projectConverts", rows);
        return r;
    }

    // ---- debt transfer ----

    static JsonObject offered(Member m, long investId) {
        for (JsonObject d : m.debts) {
            if (Store.num(d, "investorId") == investId && Store.num(d, "status") == 1) {
                return d;
            }
        }
        return null;
    }

    /** A held investment as a debt the member may offer (ElementDebtList). */
    static JsonObject debt(Store st, JsonObject inv) {
        JsonObject p = st.projects.get((long) Store.num(inv, "projectId"));
        JsonArray phases = Store.arr(inv, "phases");
        String next = null;
        for (JsonElement e : phases) {
            if (next == null && Store.num(e.getAsJsonObject(), "status") != 1) {
                next = Store.str(e.getAsJsonObject(), "dueDate");
            }
        }
        String end = phases.size() == 0 ? null : Store.str(phases.get(phases.size() - 1).getAsJsonObject(), "dueDate");
        double principal = HoldingsRoutes.principalLeft(inv);
        double interest = HoldingsRoutes.phaseInterest(inv, true);
        double rate = Store.num(p, "interestRateBase");
        int repayment = (int) Store.num(p, "repaymentType");
        JsonObject d = new JsonObject();
        d.addProperty("investorId", (long) Store.num(inv, "id"));
        d.addProperty("originInvestId", (long) Store.num(inv, "id"));
        d.addProperty("projectId", (long) Store.num(inv, "projectId"));
        d.addProperty("title", Store.str(p, "name"));
        d.addProperty("code", "ZQ" + (long) Store.num(inv, "id"));
        d.addProperty("interest", rate);
        d.addProperty("annualInterestRate", rate);
        d.addProperty("maxDebtRate", Store.round2(rate + rule(st, "maxRateRise")));
        d.addProperty("feeRate", rule(st, "feeRate"));
        d.addProperty("investAmount", Store.num(inv, "amount"));
        d.addProperty("toBeCollectedPrincipal", principal);
        d.addProperty("toBeCollectedInterest", interest);
        d.addProperty("principalInterest", Store.round2(principal + interest));
        d.addProperty("leftPrincipal", principal);
        d.addProperty("leftToCollectedAmount", Store.round2(principal + interest));
        d.addProperty("leftDays", end == null ? 0 : Math.max(0, -HoldingsRoutes.daysSince(st, end)));
        d.addProperty("repaytype", repayment == 1 ? "按月付息到期还本" : repayment == 3 ? "等额本息" : "到期还本付息");
        d.addProperty("nextRepayDate", HoldingsRoutes.out(next));
        d.addProperty("startDate", HoldingsRoutes.out(Store.str(inv, "createdAt")));
        d.addProperty("endDate", HoldingsRoutes.out(end));
        d.add("contracts", st.data.getAsJsonObject("pageContracts").get("CreditTransfersApplied"));
        return d;
    }

    /** The held investment offered as a debt at the rate: its price and fee (404-like -1 when not held or the rate is out of range). */
    static JsonObject priced(Store st, Member m, long investId, double rate) throws Status {
        JsonObject inv = HoldingsRoutes.investment(m, investId);
        if (!HoldingsRoutes.held(inv)) {
            throw new Status(-1, "该笔出借不可转让");
        }
        JsonObject d = debt(st, inv);
        if (rate < Store.num(d, "annualInterestRate") || rate > Store.num(d, "maxDebtRate")) {
            throw new Status(-1, "转让利率须在" + Store.num(d, "annualInterestRate") + "%~" + Store.num(d, "maxDebtRate") + "%之间");
        }
        double price = Store.round2(Store.num(d, "principalInterest") / (1 + rate / 100 * Store.num(d, "leftDays") / 365));
        double fee = Store.round2(price * rule(st, "feeRate") / 100);
        d.addProperty("price", price);
        d.addProperty("debtFee", fee);
        d.addProperty("maxDebtAmount", Store.round2(price - fee));
        d.addProperty("maxProfitLoss", Store.round2(price - fee - Store.num(d, "leftPrincipal")));
        return d;
    }

    /** {pageno, pagesize} → the member's held investments not on offer, as debts. */
    static JsonObject myDebtList(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject inv : m.investments) {
            if (HoldingsRoutes.held(inv) && offered(m, (long) Store.num(inv, "id")) == null) {
                found.add(debt(st, inv));
            }
        }
        return HoldingsRoutes.listed(found, c.body(), "debtList");
    }

    /** {investId, newRate} → the most the offer brings in, its fee and the gain or loss on the principal. */
    static JsonObject calDebtAmount(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        JsonObject d = priced(st, m, (long) Store.num(c.body(), "investId"), Store.num(c.body(), "newRate"));
        JsonObject r = Store.ok();
        r.addProperty("maxDebtAmount", Store.num(d, "maxDebtAmount"));
        r.addProperty("maxFee", Store.num(d, "debtFee"));
        r.addProperty("maxProfitLoss", Store.num(d, "maxProfitLoss"));
        return r;
    }

    /** {investorId, rate} → the investment is offered for transfer at the rate. */
    static JsonObject sellDebt(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        long investId = (long) Store.num(c.body(), "investorId");
        if (offered(m, investId) != null) {
            throw new Status(-1, "该笔出借已在转让中");
        }
        JsonObject d = priced(st, m, investId, Store.num(c.body(), "rate"));
        long now = st.now();
        d.addProperty("debtId", st.nextRedeemId++);
        d.addProperty("annualInterestRate", Store.num(c.body(), "rate"));
        d.addProperty("amount", Store.num(d, "price"));
        d.addProperty("leftAmount", Store.num(d, "price"));
        d.addProperty("biddingAmount", 0);
        d.addProperty("acturalAmount", 0);
        d.addProperty("lossAmount", Math.max(0, -Store.num(d, "maxProfitLoss")));
        d.addProperty("progress", 0);
        d.addProperty("status", 1);
        d.addProperty("statusName", "转让中");
        d.addProperty("openTime", HoldingsRoutes.out(Store.formatTime(now)));
        d.addProperty("openEndTime", HoldingsRoutes.out(Store.formatTime(now + (long) rule(st, "days") * 86_400_000L)));
        d.addProperty("debtUserId", m.memberId);
        // Sold in copies of the older screens' size by the principal, each at its share of the price.
        int copies = (int) Math.max(1, Math.floor(Store.num(d, "leftPrincipal") / OldDetailsRoutes.COPY));
        d.addProperty("canSellCopies", copies);
        d.addProperty("unitAmount", Store.round2(Store.num(d, "price") / copies));
        m.debts.add(d);
        return Store.ok();
    }

    /** {pageno, pagesize} → the member's offers, newest first. */
    static JsonObject myDebts(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        List<JsonObject> found = new ArrayList<>(m.debts);
        java.util.Collections.reverse(found);
        return HoldingsRoutes.listed(found, c.body(), "investList");
    }

    /** {pageno, pagesize} → the debts on offer from every member. */
    static JsonObject debtMarket(Store st, Call c) throws Status {
        st.requireSession(c);
        List<JsonObject> found = new ArrayList<>();
        for (Member m : st.membersByMobile.values()) {
            for (JsonObject d : m.debts) {
                if (Store.num(d, "status") == 1) {
                    found.add(d);
                }
            }
        }
        return HoldingsRoutes.listed(found, c.body(), "debtList");
    }

    /** {debtId} → one debt on offer. */
    static JsonObject debtDetail(Store st, Call c) throws Status {
        st.requireSession(c);
        for (Member m : st.membersByMobile.values()) {
            for (JsonObject d : m.debts) {
                if (Store.num(d, "debtId") == Store.num(c.body(), "debtId")) {
                    JsonObject r = d.deepCopy();
                    r.addProperty("statusCode", 200);
                    r.addProperty("transferFee", Store.num(d, "debtFee"));
                    return r;
                }
            }
        }
        throw new Status(-1, "债权不存在");
    }
}
