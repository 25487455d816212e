/*
 * Paths of the app's mine tab and its menu (see StubServer): the member info on the message host,
 * the asset summary (balance, holdings, queue, earnings) and its balance refresh, the regression
 * status, the contracts shown on a page and the closing of the account. The figures follow from
 * the member's state in the Store: its balance and bonus, and its investments
 * ({projectId, amount, queued, receivedInterest, exceptedInterest, yesterdayInterest}).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.StubServer.Call;
import stub.server.StubServer.Status;
import stub.server.Store.Member;

final class MineRoutes {

    static void register(StubServer server) {
        Store st = server.store;
        // GetMyAccountRequest goes to the membership host from SessionManager and to the message
        // host from the fragments (BaseFragment.requestAccount).
        server.routes.put("A:getMemberInfo", c -> StartRoutes.memberInfo(st, st.requireMember(c)));
        server.routes.put("A:getMyAsset", c -> myAsset(st, st.requireMember(c)));
        server.routes.put("A:refreshBalance", c -> {
            JsonObject r = Store.ok();
            r.addProperty("isRefresh", true);
            r.addProperty("availableAmount", Store.round2(st.requireMember(c).balance));
            return r;
        });
        server.routes.put("A:memberRegressionStatus", c -> {
            st.requireMember(c);
            JsonObject r = Store.ok();
            r.addProperty("regressionStatus", false);
            return r;
        });
        server.routes.put("A:getPageContract", c -> pageContract(st, c));
        server.routes.put("A:unsubscribe", c -> unsubscribe(st, c));
    }

    /** The asset summary of the member: balance, holdings by project, queue and earnings. */
    static JsonObject myAsset(Store st, Member m) {
        double invest = 0;
        double queue = 0;
        double received = 0;
        double excepted = 0;
        double yesterday = 0;
        JsonArray projects = new JsonArray();
        for (JsonObject inv : m.investments) {
            double amount = Store.num(inv, "amount");
            if (Store.bool(inv, "queued")) {
                queue += amount;
                continue;
            }
            invest += amount;
            received += Store.num(inv, "receivedInterest");
            excepted += Store.num(inv, "exceptedInterest");
            yesterday += Store.num(inv, "yesterdayInterest");
            JsonObject p = st.projects.get((long) Store.num(inv, "projectId"));
            JsonObject holding = new JsonObject();
            holding.addProperty("id", (long) Store.num(inv, "projectId"));
            holding.addProperty("holdPrincipal", amount);
            holding.addProperty("totalProjectInterest", Store.num(inv, "receivedInterest"));
            holding.addProperty("yesterdayProjectInterest", Store.num(inv, "yesterdayInterest"));
            if (p != null) {
                for (String key : new String[]{"name", "projectGroupCode", "projectGroupName", "projectGroupSort", "projectGroupIcon", "quitType", "repaymentType"}) {
                    if (p.has(key)) {
                        holding.add(key, p.get(key));
                    }
                }
            }
            projects.add(holding);
        }
        JsonObject r = Store.ok();
        r.addProperty("id", m.memberId);
        r.addProperty("balamount", Store.round2(m.balance));
        r.addProperty("totalInvestAmount", Store.round2(invest));
        r.addProperty("projectQueueAmount", Store.round2(queue));
        r.addProperty("totalAsset", Store.round2(m.balance + invest + queue));
        r.addProperty("receivedInterest", Store.round2(received));
        r.addProperty("exceptedInterest", Store.round2(excepted));
        r.addProperty("yesterdayProjectInterest", Store.round2(yesterday));
        r.addProperty("yesterdayTotalInterest", Store.round2(yesterday + m.yesterdayBonus));
        r.addProperty("totalProjectInterest", Store.round2(received));
        r.addProperty("totalInterest", Store.round2(received + m.bonus));
        r.addProperty("memberBonus", Store.round2(m.bonus));
        r.addProperty("isEnabled", true);
        r.add("projects", projects);
        return r;
    }

    /** {referCode} → the contracts that data.json lists for that page (pageContracts). */
    static JsonObject pageContract(Store st, Call c) throws Status {
        st.requireSession(c);
        JsonObject pages = st.data.getAsJsonObject("pageContracts");
        JsonElement contracts = pages == null || c.str("referCode") == null ? null : pages.get(c.str("referCode"));
        JsonObject r = Store.ok();
        r.add("contracts", contracts != null ? contracts : new JsonArray());
        return r;
    }

    /** Closes the signed-in member's account: the member and all its sessions are gone (success). */
    static JsonObject unsubscribe(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        st.membersByMobile.remove(m.mobile);
        st.sessions.values().removeIf(s -> s.member == m);
        JsonObject r = Store.ok();
        r.addProperty("success", true);
        return r;
    }
}
