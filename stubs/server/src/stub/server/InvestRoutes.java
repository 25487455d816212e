/*
 * Paths of the app's investing (see StubServer): the expected interest of an amount and the
 * investment itself, which joins the project's queue. An investment is checked against the
 * project (open, the minimum and its step, what the member may still lend) and the member's
 * balance; it lowers the balance, raises the project's invested amount and adds to the member's
 * investments {id, projectId, amount, queued, createdAt, continueInvestType, phases[]}.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import stub.server.StubServer.Call;
import stub.server.StubServer.Status;
import stub.server.Store.Member;

final class InvestRoutes {

    static void register(StubServer server) {
        Store st = server.store;
        server.routes.put("A:investProjectBenefit", c -> benefit(st, c));
        server.routes.put("A:investProject", c -> invest(st, c));
    }

    /**
     * The phases the amount is repaid in, counted from `now` (the stand-in's clock): one at the
     * end, or monthly (quitType 2): equal principal, or for 先息后本 (repaymentType 1) interest
     * only and the whole principal in the last phase; the last phase takes what the rounding of
     * the others leaves, so the phases add up to the amount and the interest.
     */
    static JsonArray phases(JsonObject p, double amount, long now) {
        JsonArray out = new JsonArray();
        boolean monthly = Store.num(p, "quitType") == 2 && Store.num(p, "repaymentType") != 2;
        int count = monthly ? (int) Store.num(p, "lockPeriod") : 1;
        double years = Store.num(p, "phaseUnit") == 1 ? Store.num(p, "lockPeriod") / 365 : Store.num(p, "lockPeriod") / 12;
        double interest = amount * Store.num(p, "interestRateBase") / 100 * years;
        double principal = Store.num(p, "repaymentType") == 1 ? 0 : Store.round2(amount / count), part = Store.round2(interest / count);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00");
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        day.add(Calendar.DAY_OF_MONTH, 1);
        for (int i = 1; i <= count; i++) {
            if (monthly) {
                day.add(Calendar.MONTH, 1);
            } else {
                day.add(Calendar.DAY_OF_MONTH, (int) (Store.num(p, "phaseUnit") == 1 ? Store.num(p, "lockPeriod") : Store.num(p, "lockPeriod") * 30));
            }
            JsonObject phase = new JsonObject();
            phase.addProperty("index", i);
            phase.addProperty("dueDate", f.format(day.getTime()));
            phase.addProperty("principal", i < count ? principal : Store.round2(amount - (count - 1) * principal));
            phase.addProperty("interest", i < count ? part : Store.round2(interest - (count - 1) * part));
            phase.addProperty("status", 0);
            out.add(phase);
        }
        return out;
    }

    /** {projectId, days, amount} → the interest over the term and the first and last phase. */
    static JsonObject benefit(Store st, Call c) throws Status {
        st.requireSession(c);
        JsonObject p = BrowseRoutes.project(st, (long) Store.num(c.body(), "projectId"));
        double amount = Store.num(c.body(), "amount");
        JsonArray phases = phases(p, amount, st.now());
        JsonObject first = phases.get(0).getAsJsonObject();
        JsonObject last = phases.get(phases.size() - 1).getAsJsonObject();
        double interest = 0;
        for (int i = 0; i < phases.size(); i++) {
            interest += Store.num(phases.get(i).getAsJsonObject(), "interest");
        }
        JsonObject r = Store.ok();
        r.addProperty("amount", amount);
        r.addProperty("interest", Store.round2(interest));
        r.addProperty("totalInterest", Store.round2(interest));
        r.addProperty("totalPrincipalInterest", Store.round2(amount + interest));
        r.addProperty("termCount", phases.size());
        r.addProperty("firstPrincipal", Store.num(first, "principal"));
        r.addProperty("firstInterest", Store.num(first, "interest"));
        r.addProperty("firstAmount", Store.round2(Store.num(first, "principal") + Store.num(first, "interest")));
        r.addProperty("lastPrincipal", Store.num(last, "principal"));
        r.addProperty("lasttInterest", Store.num(last, "interest"));
        r.addProperty("lastAmount", Store.round2(Store.num(last, "principal") + Store.num(last, "interest")));
        r.addProperty("expectedRecevicePrincipalMonth", phases.size());
        return r;
    }

    /** {projectId, amount, strategy, couponIds, vtag, continueInvestType} → the queue entry's id. */
    static JsonObject invest(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        long projectId = (long) Store.num(c.body(), "projectId");
        JsonObject p = BrowseRoutes.project(st, projectId);
        JsonObject view = st.projectView(p);
        BigDecimal amount = BigDecimal.valueOf(Store.num(c.body(), "amount"));
        BigDecimal min = BigDecimal.valueOf(Store.num(p, "minInvestAmount"));
        BigDecimal step = BigDecimal.valueOf(Store.num(p, "investmentIncreaseAmount"));
        double left = Store.num(view, "leftAmount");
        double mine = Math.min(left, Store.num(p, "investmentQuota") - BrowseRoutes.held(m, projectId));
        if (!Store.bool(view, "investEnabled")) {
            throw new Status(-1, Store.str(view, "investMessage"));
        }
        if (amount.signum() <= 0 || amount.compareTo(min) < 0) {
            throw new Status(-1, "出借金额不可小于" + min.stripTrailingZeros().toPlainString() + "元");
        }
        if (step.signum() > 0 && amount.subtract(min).remainder(step).signum() != 0) {
            throw new Status(-1, "出借金额须为" + step.stripTrailingZeros().toPlainString() + "元的整数倍");
        }
        if (amount.doubleValue() > mine) {
            throw new Status(-1, "超出可出借金额");
        }
        if (amount.compareTo(BigDecimal.valueOf(m.balance)) > 0) {
            throw new Status(-1, "余额不足");
        }
        long id = st.nextInvestmentId++;
        JsonObject inv = new JsonObject();
        inv.addProperty("id", id);
        inv.addProperty("projectId", projectId);
        inv.addProperty("amount", amount.doubleValue());
        inv.addProperty("queued", true);
        inv.addProperty("createdAt", Store.formatTime(st.now()));
        inv.addProperty("continueInvestType", (int) Store.num(c.body(), "continueInvestType"));
        inv.add("phases", phases(p, amount.doubleValue(), st.now()));
        m.investments.add(inv);
        BonusRoutes.activate(m, p, inv);
        m.balance = Store.round2(m.balance - amount.doubleValue());
        MoneyRoutes.record(st, m, amount.doubleValue(), false, "出借");
        p.addProperty("investedAmount", Store.num(p, "investedAmount") + amount.doubleValue());
        JsonObject r = Store.ok();
        r.addProperty("projectQueueId", id);
        return r;
    }
}
