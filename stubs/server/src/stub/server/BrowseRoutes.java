/*
 * Paths of the app's browsing screens (see StubServer): a project's details and its investment
 * records, the loans (manifest items) of a project with their investors and repayment phases, a
 * project's history (queue and transfer-out times) and the articles (platform notices, tips).
 * A project's figures follow from the Store's state: the amount left and the member's remaining
 * quota drop as investments come in (Member.investments entries carry projectId and amount).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stub.server.StubServer.Call;
import stub.server.StubServer.Status;
import stub.server.Store.Member;
import stub.server.Store.Session;

final class BrowseRoutes {

    static void register(StubServer server) {
        Store st = server.store;
        server.routes.put("A:searchProjectDetail", c -> projectDetail(st, c));
        server.routes.put("A:searchProjectInvestmentRecords", c -> investmentRecords(st, c));
        server.routes.put("A:searchManifestItemList", c -> manifestItems(st, c));
        server.routes.put("A:searchManifestItemDetail", c -> loanDetail(st, c));
        server.routes.put("A:searchLoanInvestList", c -> loanList(st, c, "investList"));
        server.routes.put("A:searchLoanPhases", c -> loanList(st, c, "phases"));
        server.routes.put("A:projectQueueStats", c -> stats(st, c, "queue", "projectQueueStats"));
        server.routes.put("A:redeemApplyStat", c -> stats(st, c, "redeem", "redeemApplyStats"));
        server.routes.put("P:/Articles", c -> articles(st, c));
    }

    static JsonObject project(Store st, long id) throws Status {
        JsonObject p = st.projects.get(id);
        if (p == null) {
            throw new Status(-1, "项目不存在");
        }
        return p;
    }

    /** The page [pageno, pagesize] of the list (all of it when no page size is sent). */
    static JsonArray page(List<? extends JsonElement> all, int pageno, int pagesize) {
        JsonArray out = new JsonArray();
        int from = pagesize > 0 ? Math.max(0, pageno - 1) * pagesize : 0;
        for (int i = from; i < all.size() && (pagesize <= 0 || i < from + pagesize); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The project's investments, newest first: those of data.json and those the members made. */
    static List<JsonObject> records(Store st, long projectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.arr(st.data, "investRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (Store.num(r, "projectId") == projectId) {
                out.add(record(Store.str(r, "mobile"), Store.num(r, "amount"), Store.str(r, "createdAt")));
            }
        }
        for (Member m : st.membersByMobile.values()) {
            for (JsonObject i : m.investments) {
                if (Store.num(i, "projectId") == projectId) {
                    String at = Store.str(i, "createdAt");
                    out.add(record(m.mobile, Store.num(i, "amount"), at == null ? null : at.replace('T', ' ')));
                }
            }
        }
        out.sort((a, b) -> String.valueOf(Store.str(b, "createdAt")).compareTo(String.valueOf(Store.str(a, "createdAt"))));
        return out;
    }

    static JsonObject record(String investor, double amount, String createdAt) {
        JsonObject r = new JsonObject();
        r.addProperty("investorName", masked(investor));
        r.addProperty("amount", amount);
        r.addProperty("createdAt", createdAt);
        return r;
    }

    /** An investor's mobile as others see it: 139****04. */
    static String masked(String mobile) {
        return mobile == null || mobile.length() < 9 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 2);
    }

    /** What the member holds in the project. */
    static double held(Member m, long projectId) {
        double sum = 0;
        for (JsonObject i : m.investments) {
            if (Store.num(i, "projectId") == projectId) {
                sum += Store.num(i, "amount");
            }
        }
        return sum;
    }

    /**
     * {projectId} → the project with its figures: loanAmount and leftTotalCanInvestAmount are what
     * is left of it, canInvestmentAmount and projectInvestmentQuotaLeft what the member may still
     * lend (the per-member quota less what it holds, at most what is left). Fixed-term projects
     * (quitType 2) get their value and due dates from today.
     */
    static JsonObject projectDetail(Store st, Call c) throws Status {
        Session s = st.requireSession(c);
        JsonObject p = project(st, (long) Store.num(c.body(), "projectId"));
        JsonObject r = st.projectView(p);
        r.addProperty("statusCode", 200);
        double left = Store.num(r, "leftAmount");
        double quota = Store.num(p, "investmentQuota");
        double mine = s.member.anonymous ? left : Math.max(0, Math.min(left, quota - held(s.member, (long) Store.num(p, "id"))));
        r.addProperty("investmentMinAmount", Store.num(p, "minInvestAmount"));
        r.addProperty("leftTotalCanInvestAmount", left);
        r.addProperty("canInvestmentAmount", Store.round2(mine));
        r.addProperty("projectInvestmentQuotaLeft", Store.round2(mine));
        r.add("contractTemplates", Store.arr(st.data, "contractTemplates"));
        int days = (int) (Store.num(p, "phaseUnit") == 1 ? Store.num(p, "lockPeriod") : Store.num(p, "lockPeriod") * 30);
        r.addProperty("termPeriod", days);
        if (Store.num(p, "quitType") == 2) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, 1);
            r.addProperty("valueDateStart", f.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, days);
            r.addProperty("valueDateEnd", f.format(day.getTime()));
            r.addProperty("dueDate", f.format(day.getTime()));
            r.addProperty("dueDay", 3);
            r.addProperty("repaymentPeriod", Store.num(p, "repaymentType") == 2 ? 1 : (int) Store.num(p, "lockPeriod"));
        }
        return r;
    }

    /** {projectId, pageno, pagesize} → the project's investments, newest first. */
    static JsonObject investmentRecords(Store st, Call c) throws Status {
        st.requireSession(c);
        long id = (long) Store.num(c.body(), "projectId");
        project(st, id);
        List<JsonObject> all = records(st, id);
        JsonObject r = Store.ok();
        r.addProperty("totalrows", all.size());
        r.add("projectInvestList", page(all, (int) Store.num(c.body(), "pageno"), (int) Store.num(c.body(), "pagesize")));
        return r;
    }

    static List<JsonObject> loans(Store st, long projectId, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.arr(st.data, "loans")) {
            JsonObject l = e.getAsJsonObject();
            if (Store.num(l, "projectId") == projectId && Store.num(l, "type") == type) {
                out.add(l);
            }
        }
        return out;
    }

    static JsonObject loan(Store st, long id) throws Status {
        for (JsonElement e : Store.arr(st.data, "loans")) {
            if (Store.num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Status(-1, "借款标的不存在");
    }

    /** {projectId, type (0 new loans, 1 transfers), pageno, pagesize} → the project's loans. */
    static JsonObject manifestItems(Store st, Call c) throws Status {
        st.requireSession(c);
        JsonObject p = project(st, (long) Store.num(c.body(), "projectId"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject l : loans(st, (long) Store.num(p, "id"), (int) Store.num(c.body(), "type"))) {
            JsonObject item = new JsonObject();
            item.addProperty("loanId", Store.num(l, "id"));
            item.addProperty("assetType", Store.str(l, "assetType"));
            item.addProperty("realName", Store.str(l, "borrowerName"));
            item.addProperty("amount", Store.num(l, "amount"));
            items.add(item);
        }
        JsonObject r = Store.ok();
        r.addProperty("projectName", Store.str(p, "name"));
        r.addProperty("totalrows", items.size());
        r.add("manifestItems", page(items, (int) Store.num(c.body(), "pageno"), (int) Store.num(c.body(), "pagesize")));
        return r;
    }

    /** {loanId} → the loan, with its progress and amount left from its investments. */
    static JsonObject loanDetail(Store st, Call c) throws Status {
        st.requireSession(c);
        JsonObject r = loan(st, (long) Store.num(c.body(), "loanId")).deepCopy();
        double invested = 0;
        for (JsonElement e : Store.arr(r, "investList")) {
            invested += Store.num(e.getAsJsonObject(), "amount");
        }
        double amount = Store.num(r, "amount");
        r.remove("investList");
        r.remove("phases");
        r.addProperty("progress", amount > 0 ? Store.round2(invested * 100 / amount) : 100);
        r.addProperty("leftAmount", Store.round2(amount - invested));
        r.addProperty("statusCode", 200);
        return r;
    }

    /** {loanId, status, pageno, pagesize} → the loan's investors or its repayment phases. */
    static JsonObject loanList(Store st, Call c, String list) throws Status {
        st.requireSession(c);
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : Store.arr(loan(st, (long) Store.num(c.body(), "loanId")), list)) {
            // status -1 asks for all, 0 for those still to be repaid (a record without one), 1 for those repaid.
            if (Store.num(c.body(), "status") >= 0 && Store.num(e.getAsJsonObject(), "status") != Store.num(c.body(), "status")) continue;
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (item.has("investorName")) {
                item.addProperty("investorName", masked(Store.str(item, "investorName")));
            }
            items.add(item);
        }
        JsonObject r = Store.ok();
        r.addProperty("totalrows", items.size());
        r.add("investList".equals(list) ? "investList" : "loanPhases", page(items, (int) Store.num(c.body(), "pageno"), (int) Store.num(c.body(), "pagesize")));
        return r;
    }

    /** {projectId} → the daily average times, and the longest and shortest of the last day. */
    static JsonObject stats(Store st, Call c, String kind, String field) throws Status {
        st.requireSession(c);
        long id = (long) Store.num(c.body(), "projectId");
        project(st, id);
        JsonArray days = new JsonArray();
        for (JsonElement e : Store.arr(st.data, "projectStats")) {
            if (Store.num(e.getAsJsonObject(), "projectId") == id) {
                days = Store.arr(e.getAsJsonObject(), kind);
            }
        }
        JsonObject r = Store.ok();
        r.addProperty("projectId", id);
        if (days.size() > 0) {
            JsonObject last = days.get(days.size() - 1).getAsJsonObject();
            r.addProperty("yesterdayMaxTime", Store.num(last, "maxTime"));
            r.addProperty("yesterdayMinTime", Store.num(last, "minTime"));
        }
        r.add(field, days);
        return r;
    }

    /** GET ?id | code | categorycode | categoryId, take, skip → data: {count, items} of the matching articles. */
    static JsonObject articles(Store st, Call c) {
        String id = c.query.get("id");
        String code = c.query.get("code");
        String category = c.query.get("categorycode");
        String categoryId = c.query.get("categoryId");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : HelpRoutes.articles(st)) {
            JsonObject a = e.getAsJsonObject();
            if ((id == null || id.equals(Store.str(a, "id"))) && (code == null || code.equals(Store.str(a, "code")))
                    && (category == null || category.equals(Store.str(a, "categorycode")))
                    && (categoryId == null || categoryId.equals(Store.str(a, "categoryId")))) {
                found.add(a);
            }
        }
        int take = c.query.containsKey("take") ? Integer.parseInt(c.query.get("take")) : 0;
        int skip = c.query.containsKey("skip") ? Integer.parseInt(c.query.get("skip")) : 0;
        JsonObject data = new JsonObject();
        data.addProperty("count", found.size());
        data.add("items", page(found.subList(Math.min(skip, found.size()), found.size()), 1, take));
        JsonObject r = Store.ok();
        r.add("data", data);
        return r;
    }
}
