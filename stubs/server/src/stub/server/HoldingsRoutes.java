/*
 * Paths of the app's "my investments" screens (see StubServer): the holdings by project, one
 * project's holding, the investment records (held or ended, with their loans), the loans an
 * investment is lent out to and their contracts, and the queue with its cancelling. Everything
 * follows from the member's investments that InvestRoutes records ({id, projectId, amount, queued,
 * createdAt, continueInvestType, phases[]}, with receivedInterest and yesterdayInterest where the
 * member has earned them): a queued investment is in the queue, the others are held until every
 * phase is repaid (status 1). An investment's principal is lent out to its project's loans of
 * data.json in their order; what they cannot take is still being matched. Days (the lock period,
 * a queue entry's first day) count on the stand-in's clock (Store.now, EarningsRoutes.today).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StubServer.Call;
import stub.server.StubServer.Status;
import stub.server.Store.Member;

final class HoldingsRoutes {

    static void register(StubServer server) {
        Store st = server.store;
        server.routes.put("A:projectInvestments", c -> projectInvestments(st, st.requireMember(c)));
        server.routes.put("A:myProjectInvestment", c -> myProjectInvestment(st, c));
        server.routes.put("A:myProjectInvestmentRecords", c -> records(st, c));
        server.routes.put("A:loans", c -> loans(st, c));
        server.routes.put("A:searchProjectInvestmentDetails", c -> investmentDetails(st, c));
        server.routes.put("A:getContractList", c -> contracts(st, c));
        server.routes.put("A:searchProjectQueues", c -> queues(st, c));
        server.routes.put("A:cancelProjectQueue", c -> cancelQueue(st, c));
    }

    /** The principal of the phases not yet repaid. */
    static double principalLeft(JsonObject inv) {
        double sum = 0;
        for (JsonElement e : Store.arr(inv, "phases")) {
            if (Store.num(e.getAsJsonObject(), "status") != 1) {
                sum += Store.num(e.getAsJsonObject(), "principal");
            }
        }
        return Store.round2(sum);
    }

    /** The interest of the phases, those not yet repaid (unpaid true) or those repaid. */
    static double phaseInterest(JsonObject inv, boolean unpaid) {
        double sum = 0;
        for (JsonElement e : Store.arr(inv, "phases")) {
            if ((Store.num(e.getAsJsonObject(), "status") != 1) == unpaid) {
                sum += Store.num(e.getAsJsonObject(), "interest");
            }
        }
        return Store.round2(sum);
    }

    static boolean held(JsonObject inv) {
        return !Store.bool(inv, "queued") && principalLeft(inv) > 0;
    }

    /** The days from a stored time to the stand-in's today (EarningsRoutes' clock). */
    static long daysSince(Store st, String time) {
        return ChronoUnit.DAYS.between(EarningsRoutes.date(time), EarningsRoutes.today(st));
    }

    /** A stored time as the app parses it ("yyyy-MM-dd HH:mm:ss"). */
    static String out(String time) {
        return time == null ? null : time.replace('T', ' ');
    }

    /** A quitType 1 holding stays locked for the project's lock period (days) from its making. */
    static boolean locked(Store st, JsonObject p, JsonObject inv) {
        return daysSince(st, Store.str(inv, "createdAt")) < Store.num(p, "lockPeriod");
    }

    /** The holdings by project: {investProjects[], totalAmount}. */
    static JsonObject projectInvestments(Store st, Member m) {
        Map<Long, JsonObject> byProject = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject inv : m.investments) {
            if (!held(inv)) {
                continue;
            }
            long projectId = (long) Store.num(inv, "projectId");
            JsonObject row = byProject.get(projectId);
            if (row == null) {
                row = new JsonObject();
                JsonObject p = st.projects.get(projectId);
                row.addProperty("id", projectId);
                for (String key : new String[]{"name", "icon", "projectGroupName", "projectGroupCode", "projectGroupIcon", "projectGroupSort", "quitType", "repaymentType"}) {
                    if (p != null && p.has(key)) {
                        row.add(key, p.get(key));
                    }
                }
                row.addProperty("amount", 0.0);
                byProject.put(projectId, row);
            }
            double left = principalLeft(inv);
            row.addProperty("amount", Store.round2(Store.num(row, "amount") + left));
            total += left;
        }
        JsonObject r = Store.ok();
        JsonArray rows = new JsonArray();
        byProject.values().forEach(rows::add);
        r.add("investProjects", rows);
        r.addProperty("totalAmount", Store.round2(total));
        return r;
    }

    /** {projectId} → the member's holding in the project. */
    static JsonObject myProjectInvestment(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        long projectId = (long) Store.num(c.body(), "projectId");
        JsonObject p = BrowseRoutes.project(st, projectId);
        double amount = 0, hold = 0, locked = 0, interest = 0, yesterday = 0, exceptedInterest = 0;
        for (JsonObject inv : m.investments) {
            if (Store.num(inv, "projectId") != projectId || !held(inv)) {
                continue;
            }
            double left = principalLeft(inv);
            amount += Store.num(inv, "amount");
            hold += left;
            if (locked(st, p, inv)) {
                locked += left;
            }
            interest += Store.num(inv, "receivedInterest");
            yesterday += Store.num(inv, "yesterdayInterest");
            exceptedInterest += phaseInterest(inv, true);
        }
        double free = Store.round2(hold - locked);
        JsonObject view = st.projectView(p);
        JsonObject r = Store.ok();
        r.addProperty("projectId", projectId);
        r.addProperty("projectName", Store.str(p, "name"));
        r.addProperty("quitType", (int) Store.num(p, "quitType"));
        r.addProperty("lockPeriod", (int) Store.num(p, "lockPeriod"));
        r.addProperty("amount", Store.round2(amount));
        r.addProperty("holdPrincipal", Store.round2(hold));
        r.addProperty("lockedPrincipal", Store.round2(locked));
        r.addProperty("canRedeemPrincipal", free);
        r.addProperty("canRedeemAmount", free);
        r.addProperty("redeemAmountFree", free);
        r.addProperty("canConvertPrincipal", free);
        r.addProperty("interest", Store.round2(interest));
        r.addProperty("totalInterest", Store.round2(interest));
        r.addProperty("yesterdayInterest", Store.round2(yesterday));
        r.addProperty("exceptedInterest", Store.round2(exceptedInterest));
        r.addProperty("exceptedPrincipal", Store.round2(hold));
        r.addProperty("exceptedAmount", Store.round2(hold + exceptedInterest));
        r.addProperty("investEnabled", Store.bool(view, "investEnabled"));
        r.addProperty("investMessage", Store.str(view, "investMessage"));
        boolean redeem = Store.num(p, "quitType") == 1 && free > 0;
        r.addProperty("redeemEnabled", redeem);
        r.addProperty("redeemMessage", redeem ? null : "未满锁定期，暂不可转出");
        return r;
    }

    /** One investment as a record of the member's. */
    static JsonObject record(Store st, JsonObject inv, boolean withLoans) {
        JsonObject p = st.projects.get((long) Store.num(inv, "projectId"));
        JsonArray phases = Store.arr(inv, "phases");
        double left = principalLeft(inv);
        double unpaidInterest = phaseInterest(inv, true);
        double repaidInterest = phaseInterest(inv, false);
        double rate = Store.num(p, "interestRateBase") + Store.num(p, "interestAwardRate");
        String due = phases.size() == 0 ? null : Store.str(phases.get(phases.size() - 1).getAsJsonObject(), "dueDate");
        String createdAt = Store.str(inv, "createdAt");
        JsonObject r = new JsonObject();
        r.addProperty("id", (long) Store.num(inv, "id"));
        r.addProperty("projectName", Store.str(p, "name"));
        r.addProperty("investAmount", Store.num(inv, "amount"));
        r.addProperty("holdAmount", left);
        r.addProperty("holdPrincipal", left);
        r.addProperty("matchingAmount", Store.round2(left - matched(st, inv)));
        r.addProperty("interestRate", Store.num(p, "interestRateBase"));
        r.addProperty("actualInterestRate", rate);
        r.addProperty("bonusRate", Store.num(p, "interestAwardRate"));
        r.addProperty("projectInterest", Store.round2(unpaidInterest + repaidInterest));
        r.addProperty("interest", Store.num(inv, "receivedInterest"));
        r.addProperty("holdInterest", Store.num(inv, "receivedInterest"));
        r.addProperty("accoutedInterest", unpaidInterest);
        r.addProperty("exceptedInterest", unpaidInterest);
        r.addProperty("exceptedPrincipal", left);
        r.addProperty("exceptedAmount", Store.round2(left + unpaidInterest));
        r.addProperty("repaidInterest", repaidInterest);
        r.addProperty("repaidPrincipal", Store.round2(Store.num(inv, "amount") - left));
        r.addProperty("repaidAmount", Store.round2(Store.num(inv, "amount") - left + repaidInterest));
        r.addProperty("unLockedPrincipal", p != null && locked(st, p, inv) ? 0 : left);
        r.addProperty("lockPeriod", (int) Store.num(p, "lockPeriod"));
        r.addProperty("repaymentPeriod", phases.size());
        r.addProperty("repaymentType", (int) Store.num(p, "repaymentType"));
        r.addProperty("sourceType", 1);
        r.addProperty("continueInvestType", (int) Store.num(inv, "continueInvestType"));
        r.addProperty("createdAt", out(createdAt));
        r.addProperty("valueDate", EarningsRoutes.time(EarningsRoutes.valueDate(inv)));
        r.addProperty("valueDateEnd", out(due));
        r.addProperty("dueDate", out(due));
        r.addProperty("interestDays", Math.max(0, daysSince(st, createdAt)));
        r.addProperty("leftDueDays", due == null ? 0 : Math.max(0, -daysSince(st, due)));
        r.addProperty("status", left > 0 ? "Holding" : "Finished");
        if (withLoans) {
            r.add("loans", loanRows(st, inv));
        }
        return r;
    }

    /** The records {parentId, includes, quitType, status (0 held, 1 ended), projectId, id, pageno, pagesize}. */
    static JsonObject records(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        JsonObject b = c.body();
        boolean withLoans = false;
        boolean sums = false;
        for (JsonElement e : Store.arr(b, "includes")) {
            withLoans |= "Loan".equals(e.getAsString());
            sums |= "QuerySum".equals(e.getAsString());
        }
        List<JsonObject> found = new ArrayList<>();
        double total = 0, holdInterest = 0, locked = 0, unlocked = 0;
        for (JsonObject inv : m.investments) {
            JsonObject p = st.projects.get((long) Store.num(inv, "projectId"));
            if (Store.bool(inv, "queued")
                    || b.has("id") && !b.get("id").isJsonNull() && Store.num(b, "id") != Store.num(inv, "id")
                    || b.has("projectId") && !b.get("projectId").isJsonNull() && Store.num(b, "projectId") != Store.num(inv, "projectId")
                    || Store.num(b, "parentId") > 0 && Store.num(b, "parentId") != Store.num(inv, "parentId")
                    || Store.num(b, "quitType") != 0 && Store.num(b, "quitType") != Store.num(p, "quitType")
                    || b.has("status") && !b.get("status").isJsonNull() && (Store.num(b, "status") == 0) != (principalLeft(inv) > 0)) {
                continue;
            }
            found.add(inv);
            double left = principalLeft(inv);
            total += left;
            holdInterest += Store.num(inv, "receivedInterest");
            if (p != null && locked(st, p, inv)) {
                locked += left;
            } else {
                unlocked += left;
            }
        }
        found.sort((x, y) -> String.valueOf(Store.str(y, "createdAt")).compareTo(String.valueOf(Store.str(x, "createdAt"))));
        JsonArray rows = new JsonArray();
        for (JsonObject inv : page(found, b)) {
            rows.add(record(st, inv, withLoans));
        }
        JsonObject r = Store.ok();
        r.addProperty("totalrows", found.size());
        r.add("projectInvestmentRecords", rows);
        if (sums) {
            r.addProperty("totalAmount", Store.round2(total));
            r.addProperty("totalHoldInterest", Store.round2(holdInterest));
            r.addProperty("lockedPrincipal", Store.round2(locked));
            r.addProperty("unLockedPrincipal", Store.round2(unlocked));
        }
        return r;
    }

    /** The page of the rows that the body asks for, under the name, with the count of all of them. */
    static JsonObject listed(List<JsonObject> found, JsonObject b, String name) {
        JsonObject r = Store.ok();
        r.addProperty("totalrows", found.size());
        r.add(name, EarningsRoutes.page(found, b));
        return r;
    }

    static <T> List<T> page(List<T> all, JsonObject b) {
        int size = Store.num(b, "pagesize") > 0 ? (int) Store.num(b, "pagesize") : 20;
        int no = Store.num(b, "pageno") > 0 ? (int) Store.num(b, "pageno") : 1;
        int from = Math.min(all.size(), (no - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** The principal lent out to loans: the project's loans of data.json take it in their order. */
    static double matched(Store st, JsonObject inv) {
        double sum = 0;
        for (JsonElement e : loanRows(st, inv)) {
            if (Store.num(e.getAsJsonObject(), "loanId") != 0) {
                sum += Store.num(e.getAsJsonObject(), "holdPrincipal");
            }
        }
        return sum;
    }

    /**
     * The loans the investment's principal is lent to: each of the project's loans takes what it
     * can of the principal left; the rest is still being matched (status -1, no loan). A loan row's
     * id (loanInvestmentId) is the investment's id times 100 plus the loan's place.
     */
    static JsonArray loanRows(Store st, JsonObject inv) {
        JsonArray rows = new JsonArray();
        double left = principalLeft(inv);
        long invId = (long) Store.num(inv, "id");
        int place = 0;
        for (JsonElement e : Store.arr(st.data, "loans")) {
            JsonObject loan = e.getAsJsonObject();
            if (left <= 0 || Store.num(loan, "projectId") != Store.num(inv, "projectId")) {
                continue;
            }
            place++;
            double part = Math.min(left, Store.num(loan, "amount"));
            left = Store.round2(left - part);
            JsonObject row = new JsonObject();
            row.addProperty("loanInvestmentId", invId * 100 + place);
            row.addProperty("loanId", (long) Store.num(loan, "id"));
            row.addProperty("name", Store.str(loan, "title") + " " + Store.str(loan, "code"));
            row.addProperty("holdPrincipal", Store.round2(part));
            row.addProperty("status", 2);
            row.addProperty("statusDisplay", "已放款");
            row.addProperty("type", (int) Store.num(loan, "type"));
            row.addProperty("termPeriod", (int) Store.num(loan, "termPeriod"));
            rows.add(row);
        }
        if (left > 0) {
            JsonObject row = new JsonObject();
            row.addProperty("loanInvestmentId", invId * 100);
            row.addProperty("loanId", 0);
            row.addProperty("holdPrincipal", Store.round2(left));
            row.addProperty("status", -1);
            row.addProperty("statusDisplay", "匹配中");
            rows.add(row);
        }
        return rows;
    }

    /** The member's investment with this id; a refusal (-1) when there is none. */
    static JsonObject investment(Member m, long id) throws Status {
        for (JsonObject inv : m.investments) {
            if ((long) Store.num(inv, "id") == id) {
                return inv;
            }
        }
        throw new Status(-1, "出借记录不存在");
    }

    /** {id, pageno, pagesize} → the loans the investment is lent to. */
    static JsonObject loans(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        JsonArray rows = loanRows(st, investment(m, (long) Store.num(c.body(), "id")));
        List<JsonElement> all = new ArrayList<>();
        rows.forEach(all::add);
        JsonArray out = new JsonArray();
        page(all, c.body()).forEach(out::add);
        JsonObject r = Store.ok();
        r.addProperty("totalrows", all.size());
        r.add("loans", out);
        return r;
    }

    /** {projectInvestmentId, pageno, pagesize} → one investment's holding and the loans it is lent to. */
    static JsonObject investmentDetails(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        JsonObject inv = investment(m, (long) Store.num(c.body(), "projectInvestmentId"));
        JsonObject rec = record(st, inv, false);
        JsonObject p = st.projects.get((long) Store.num(inv, "projectId"));
        List<JsonElement> all = new ArrayList<>();
        loanRows(st, inv).forEach(all::add);
        JsonArray rows = new JsonArray();
        page(all, c.body()).forEach(rows::add);
        JsonObject r = Store.ok();
        r.addProperty("totalrows", all.size());
        r.add("projectInvestmentDetails", rows);
        for (String key : new String[]{"holdPrincipal", "interest", "interestRate", "lockPeriod", "interestDays", "dueDate", "createdAt", "projectName", "matchingAmount", "sourceType"}) {
            r.add(key, rec.get(key));
        }
        r.addProperty("totalInterest", Store.num(rec, "projectInterest"));
        r.addProperty("quitType", (int) Store.num(p, "quitType"));
        r.addProperty("interestAwardRate", Store.num(p, "interestAwardRate"));
        r.add("valueDateStart", rec.get("valueDate"));
        r.add("valueDateEnd", rec.get("valueDateEnd"));
        return r;
    }

    /**
     * {investId, type} → the contracts: of a loan row (type 1), the transfer agreements of the
     * investment's debts offered for transfer (type 2), or of the investment itself.
     */
    static JsonObject contracts(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        long investId = (long) Store.num(c.body(), "investId");
        JsonArray contracts = new JsonArray();
        if (Store.num(c.body(), "type") == 1) {
            // The loan screens send a loan row's id (that loan's contract), ActivityMyInvestDetail the investment's own id (every loan's).
            boolean whole = m.investments.stream().anyMatch(inv -> (long) Store.num(inv, "id") == investId);
            for (JsonElement e : loanRows(st, investment(m, whole ? investId : investId / 100))) {
                JsonObject row = e.getAsJsonObject();
                if ((whole || (long) Store.num(row, "loanInvestmentId") == investId) && Store.num(row, "loanId") != 0) {
                    JsonObject contract = new JsonObject();
                    contract.addProperty("name", "《借款协议》" + Store.str(row, "name"));
                    contract.addProperty("previewUrl", "https://secure.portal.example/#/contract/loan?id=" + investId);
                    contracts.add(contract);
                }
            }
        } else if (Store.num(c.body(), "type") == 2) {
            investment(m, investId);
            for (JsonObject d : m.debts) {
                if ((long) Store.num(d, "investorId") == investId) {
                    JsonObject contract = new JsonObject();
                    contract.addProperty("name", "《债权转让协议》" + (long) Store.num(d, "debtId"));
                    contract.addProperty("previewUrl", "https://secure.portal.example/#/contract/transfer?id=" + (long) Store.num(d, "debtId"));
                    contracts.add(contract);
                }
            }
        } else {
            investment(m, investId);
            JsonObject contract = new JsonObject();
            contract.addProperty("name", "《出借咨询与服务协议》");
            contract.addProperty("previewUrl", "https://secure.portal.example/#/contract/invest?id=" + investId);
            contracts.add(contract);
        }
        JsonObject r = Store.ok();
        r.addProperty("totalrows", contracts.size());
        r.add("contracts", contracts);
        return r;
    }

    /**
     * {statuses, pageno, pagesize} → the member's queued investments (status 1, newest first), each
     * with its rank in the project's queue and the amount queued before it; cancelling is offered
     * from the day after joining.
     */
    static JsonObject queues(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        boolean queuing = false;
        for (JsonElement e : Store.arr(c.body(), "statuses")) {
            queuing |= e.getAsInt() == 1;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject inv : m.investments) {
            if (queuing && Store.bool(inv, "queued")) {
                found.add(inv);
            }
        }
        found.sort((x, y) -> String.valueOf(Store.str(y, "createdAt")).compareTo(String.valueOf(Store.str(x, "createdAt"))));
        JsonArray rows = new JsonArray();
        for (JsonObject inv : page(found, c.body())) {
            JsonObject p = st.projects.get((long) Store.num(inv, "projectId"));
            int rank = 1;
            double ahead = 0;
            for (Member other : st.membersByMobile.values()) {
                for (JsonObject i : other.investments) {
                    if (i != inv && Store.bool(i, "queued") && Store.num(i, "projectId") == Store.num(inv, "projectId")
                            && String.valueOf(Store.str(i, "createdAt")).compareTo(String.valueOf(Store.str(inv, "createdAt"))) < 0) {
                        rank++;
                        ahead += Store.num(i, "amount");
                    }
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", (long) Store.num(inv, "id"));
            row.addProperty("projectName", Store.str(p, "name"));
            row.addProperty("amount", Store.num(inv, "amount"));
            row.addProperty("queuedAmount", Store.round2(ahead));
            row.addProperty("rank", rank);
            row.addProperty("status", 1);
            row.addProperty("statusDisplay", "排队中");
            row.addProperty("canCancel", daysSince(st, Store.str(inv, "createdAt")) >= 1);
            row.addProperty("createdAt", out(Store.str(inv, "createdAt")));
            row.addProperty("sourceType", 1);
            row.addProperty("quitType", (int) Store.num(p, "quitType"));
            row.addProperty("repaymentType", (int) Store.num(p, "repaymentType"));
            rows.add(row);
        }
        JsonObject r = Store.ok();
        r.addProperty("totalrows", found.size());
        r.add("projectQueues", rows);
        return r;
    }

    /** {id} → the queued investment is gone: the balance gets its amount back, the project room. */
    static JsonObject cancelQueue(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        JsonObject inv = investment(m, (long) Store.num(c.body(), "id"));
        if (!Store.bool(inv, "queued")) {
            throw new Status(-1, "该排队已匹配，不可取消");
        }
        if (daysSince(st, Store.str(inv, "createdAt")) < 1) {
            throw new Status(-1, "当天不可取消，第二天可取消排队");
        }
        m.investments.remove(inv);
        m.balance = Store.round2(m.balance + Store.num(inv, "amount"));
        JsonObject p = st.projects.get((long) Store.num(inv, "projectId"));
        if (p != null) {
            p.addProperty("investedAmount", Store.num(p, "investedAmount") - Store.num(inv, "amount"));
        }
        return Store.ok();
    }
}
