/*
 * Paths of the app's older "my investments" screens (see StubServer): the member's investments by
 * state (searchMyInvestList) and one investment's details (getInvestDetail), as their rows
 * (SearchMyInvestListResponse.ElementInvestList). Everything follows from the member's investments
 * as HoldingsRoutes reads them: a queued one is still being raised (status "1"), a held one is
 * being repaid (status "2"), one with every phase repaid has ended ("3"); one that a transfer offer
 * holds (Member.debts, as RedeemRoutes records them) is a debt (isDebt), and the details add its
 * offers.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer.Call;
import stub.server.StubServer.Status;
import stub.server.Store.Member;

final class OldHoldingsRoutes {

    static void register(StubServer server) {
        Store st = server.store;
        server.routes.put("A:searchMyInvestList", c -> investList(st, c));
        server.routes.put("A:getInvestDetail", c -> investDetail(st, c));
    }

    /** "1" raising (queued), "2" being repaid (held), "3" ended. */
    static String status(JsonObject inv) {
        return Store.bool(inv, "queued") ? "1" : HoldingsRoutes.held(inv) ? "2" : "3";
    }

    /** Whether the investment has been offered for transfer (open or not). */
    static boolean hasDebt(Member m, long investId) {
        for (JsonObject d : m.debts) {
            if (Store.num(d, "investorId") == investId) {
                return true;
            }
        }
        return false;
    }

    /** One investment as the older screens' row. */
    static JsonObject row(Store st, Member m, JsonObject inv) {
        JsonObject p = st.projects.get((long) Store.num(inv, "projectId"));
        JsonArray phases = Store.arr(inv, "phases");
        double amount = Store.num(inv, "amount");
        double left = HoldingsRoutes.principalLeft(inv);
        double unpaidInterest = HoldingsRoutes.phaseInterest(inv, true);
        double repaidInterest = HoldingsRoutes.phaseInterest(inv, false);
        JsonObject next = null;
        for (JsonElement e : phases) {
            if (next == null && Store.num(e.getAsJsonObject(), "status") != 1) {
                next = e.getAsJsonObject();
            }
        }
        String createdAt = Store.str(inv, "createdAt");
        String due = phases.size() == 0 ? null : Store.str(phases.get(phases.size() - 1).getAsJsonObject(), "dueDate");
        int repayment = (int) Store.num(p, "repaymentType");
        long id = (long) Store.num(inv, "id");
        JsonObject r = new JsonObject();
        r.addProperty("investId", id);
        r.addProperty("title", Store.str(p, "name"));
        r.addProperty("code", String.valueOf((long) Store.num(p, "id")));
        r.addProperty("status", status(inv));
        r.addProperty("isGreenHand", false);
        r.addProperty("isDebt", hasDebt(m, id));
        r.addProperty("isDebting", RedeemRoutes.offered(m, id) != null);
        r.addProperty("tradeEffectType", 1);
        r.addProperty("type", repayment == 2 ? 2 : 1);
        r.addProperty("repaytype", repayment == 1 ? "按月付息到期还本" : repayment == 3 ? "等额本息" : "到期还本付息");
        r.addProperty("amount", Store.num(p, "amount"));
        r.addProperty("progress", Store.round2(Store.num(p, "investedAmount") * 100 / Store.num(p, "amount")));
        r.addProperty("interest", Store.num(p, "interestRateBase"));
        r.addProperty("increaseRate", Store.num(p, "interestAwardRate"));
        r.addProperty("investDate", HoldingsRoutes.out(createdAt));
        r.addProperty("startTime", EarningsRoutes.time(EarningsRoutes.valueDate(inv)));
        r.addProperty("endDate", HoldingsRoutes.out(due));
        r.addProperty("term", String.valueOf(due == null ? 0 : -HoldingsRoutes.daysSince(st, due) + HoldingsRoutes.daysSince(st, createdAt)));
        r.addProperty("leftTerm", String.valueOf(due == null ? 0 : Math.max(0, -HoldingsRoutes.daysSince(st, due))));
        r.addProperty("investAmount", amount);
        r.addProperty("actualPayment", amount);
        r.addProperty("giftMoneyAmount", 0);
        r.addProperty("toBeCollectedPrincipal", left);
        r.addProperty("toBeCollectedInterest", unpaidInterest);
        r.addProperty("toBeCollectedAmount", Store.round2(left + unpaidInterest));
        r.addProperty("receivableAmount", Store.round2(left + unpaidInterest));
        r.addProperty("expectedAmount", Store.round2(unpaidInterest + repaidInterest));
        r.addProperty("collectedPrincipal", Store.round2(amount - left));
        r.addProperty("collectedInterest", repaidInterest);
        r.addProperty("collectedAmount", Store.round2(amount - left + repaidInterest));
        r.addProperty("nextRepayDate", next == null ? null : HoldingsRoutes.out(Store.str(next, "dueDate")));
        r.addProperty("nextRepayAmount", next == null ? 0 : Store.round2(Store.num(next, "principal") + Store.num(next, "interest")));
        return r;
    }

    /** {searchtype (0 all, 1 raising, 2 being repaid, 3 ended), pageno, pagesize} → the member's investments, newest first. */
    static JsonObject investList(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        int type = (int) Store.num(c.body(), "searchtype");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject inv : m.investments) {
            if (type == 0 || status(inv).equals(String.valueOf(type))) {
                found.add(inv);
            }
        }
        found.sort((x, y) -> String.valueOf(Store.str(y, "createdAt")).compareTo(String.valueOf(Store.str(x, "createdAt"))));
        JsonArray rows = new JsonArray();
        for (JsonObject inv : HoldingsRoutes.page(found, c.body())) {
            rows.add(row(st, m, inv));
        }
        JsonObject r = Store.ok();
        r.addProperty("totalrows", found.size());
        r.add("investList", rows);
        return r;
    }

    /** {investId} → the investment's row with its making and its transfer offers. */
    static JsonObject investDetail(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        JsonObject inv = HoldingsRoutes.investment(m, (long) Store.num(c.body(), "investId"));
        JsonObject r = row(st, m, inv);
        r.addProperty("statusCode", 200);
        JsonArray history = new JsonArray();
        JsonObject made = new JsonObject();
        made.addProperty("operationDate", HoldingsRoutes.out(Store.str(inv, "createdAt")));
        made.addProperty("operation", "出借" + Store.num(inv, "amount") + "元");
        history.add(made);
        r.add("operationHistory", history);
        JsonArray debts = new JsonArray();
        double transferred = 0;
        for (JsonObject d : m.debts) {
            if (Store.num(d, "investorId") == Store.num(inv, "id")) {
                debts.add(d);
                transferred += Store.num(d, "biddingAmount");
            }
        }
        r.add("debtList", debts);
        r.addProperty("totalDebtOwnedAmount", Store.round2(transferred));
        return r;
    }
}
