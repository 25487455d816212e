/*
 * Paths of the older loan-details screens (see StubServer) that no other area serves:
 * searchLoanDetail {loanId}, a loan (data.json "loans") in the form of the older screens: sold in
 * copies of COPY yuan, its copies sold, left and total, and its progress follow from its
 * investments, its type (2 repaid at once, else 1) from its project's repaymentType; and searchLoanDetailExtra {loanId, type}, the loan's texts (description, use of
 * funds, repayment source, company, activity, safeguard, risk) and its materials and business licenses; loanBenefitPlan
 * {loanId}, the loan's repayment plan from its phases (principal repaid at maturity, in the last).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.StubServer.Call;
import stub.server.StubServer.Status;

final class OldDetailsRoutes {

    /** The amount of one copy: the older screens sell a loan in copies. */
    static final double COPY = 100;

    static void register(StubServer server) {
        Store st = server.store;
        server.routes.put("A:searchLoanDetail", c -> loanDetail(st, c));
        server.routes.put("A:searchLoanDetailExtra", c -> loanExtra(st, c));
        server.routes.put("A:loanBenefitPlan", c -> benefitPlan(st, c));
    }

    static JsonObject loanDetail(Store st, Call c) throws Status {
        JsonObject l = BrowseRoutes.loan(st, (long) Store.num(c.body(), "loanId"));
        double invested = 0;
        for (JsonElement e : Store.arr(l, "investList")) {
            invested += Store.num(e.getAsJsonObject(), "amount");
        }
        double amount = Store.num(l, "amount");
        int total = (int) (amount / COPY);
        int sold = (int) (invested / COPY);
        double rate = Store.num(l, "interestRate");
        int term = (int) Store.num(l, "termPeriod");
        JsonObject r = Store.ok();
        r.addProperty("loanId", Store.num(l, "id"));
        r.addProperty("title", Store.str(l, "title"));
        r.addProperty("code", Store.str(l, "code"));
        r.addProperty("slogan", Store.str(l, "slogan"));
        r.addProperty("isGreenHand", Store.bool(l, "isGreenHand"));
        r.addProperty("amount", amount);
        r.addProperty("interest", rate);
        r.addProperty("term", term);
        // 300 open to investment, 400 full.
        r.addProperty("status", sold < total ? 300 : 400);
        r.addProperty("progress", total > 0 ? Math.min(100, sold * 100 / total) : 100);
        r.addProperty("tradeEffectType", 2);
        r.addProperty("type", Store.num(st.projects.get((long) Store.num(l, "projectId")), "repaymentType") == 2 ? 2 : 1);
        r.addProperty("howMuchPer", COPY);
        r.addProperty("totalNumber", total);
        r.addProperty("biddingCopies", sold);
        r.addProperty("individualInvestNum", total - sold);
        r.addProperty("minimumInvestNum", 1);
        r.addProperty("incrementalInvestNum", 1);
        r.addProperty("totalInterest", Store.round2(amount * rate / 100 * term / 365));
        return r;
    }

    static JsonObject loanExtra(Store st, Call c) throws Status {
        JsonObject l = BrowseRoutes.loan(st, (long) Store.num(c.body(), "loanId"));
        JsonObject r = Store.ok();
        r.addProperty("description", Store.str(l, "description"));
        r.addProperty("fundsUse", Store.str(l, "borrowUse"));
        r.addProperty("repaymentSource", Store.str(l, "repaymentSource"));
        r.addProperty("companyBackground", Store.str(l, "companyBackground"));
        r.addProperty("businessScope", Store.str(l, "businessScope"));
        r.addProperty("businessState", Store.str(l, "businessState"));
        r.addProperty("actionDescription", Store.str(l, "actionDescription"));
        r.addProperty("interestSecurity", Store.str(l, "safeType"));
        r.addProperty("riskWarning", Store.str(l, "riskTip"));
        r.add("materials", Store.arr(l, "materials").deepCopy());
        r.add("businessLicenses", Store.arr(l, "businessLicenses").deepCopy());
        return r;
    }

    static JsonObject benefitPlan(Store st, Call c) throws Status {
        JsonObject l = BrowseRoutes.loan(st, (long) Store.num(c.body(), "loanId"));
        double amount = Store.num(l, "amount");
        JsonArray phases = Store.arr(l, "phases");
        JsonArray benefits = new JsonArray();
        double total = 0;
        for (int i = 0; i < phases.size(); i++) {
            double due = Store.num(phases.get(i).getAsJsonObject(), "amount");
            double principal = i == phases.size() - 1 ? amount : 0;
            JsonObject b = new JsonObject();
            b.addProperty("index", String.valueOf(i + 1));
            b.addProperty("receiveDate", Store.str(phases.get(i).getAsJsonObject(), "dueAt"));
            b.addProperty("principal", String.valueOf(principal));
            b.addProperty("interest", String.valueOf(Store.round2(due - principal)));
            b.addProperty("principalInterest", String.valueOf(due));
            benefits.add(b);
            total += due;
        }
        JsonObject r = Store.ok();
        r.addProperty("title", Store.str(l, "title"));
        r.addProperty("amount", amount);
        r.addProperty("interest", Store.num(l, "interestRate"));
        r.addProperty("termDays", (int) Store.num(l, "termPeriod"));
        r.addProperty("termCount", phases.size());
        r.addProperty("repaytype", Store.str(l, "repaymentTypeDisplay"));
        r.addProperty("totalPrincipalInterest", Store.round2(total));
        r.addProperty("totalInterest", Store.round2(total - amount));
        r.add("benefits", benefits);
        return r;
    }
}
