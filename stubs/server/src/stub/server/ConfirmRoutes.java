/*
 * Paths of the older invest-confirm screens (see StubServer) that no other area serves:
 * calOriginAmount {debtId, copies}, the principal of the original loan that the copies of a debt
 * on offer (RedeemRoutes' Member.debts) take over: the debt's left principal shared over its
 * copies on sale (a debt offered whole is one copy).
 */
package stub.server;

import com.google.gson.JsonObject;

import stub.server.StubServer.Call;
import stub.server.StubServer.Status;
import stub.server.Store.Member;

final class ConfirmRoutes {

    static void register(StubServer server) {
        Store st = server.store;
        server.routes.put("A:calOriginAmount", c -> originAmount(st, c));
    }

    static JsonObject originAmount(Store st, Call c) throws Status {
        st.requireSession(c);
        for (Member m : st.membersByMobile.values()) {
            for (JsonObject d : m.debts) {
                if (Store.num(d, "debtId") == Store.num(c.body(), "debtId")) {
                    double copies = Math.max(1, Store.num(d, "canSellCopies"));
                    JsonObject r = Store.ok();
                    r.addProperty("originAmount", Store.round2(Store.num(d, "leftPrincipal") * Store.num(c.body(), "copies") / copies));
                    return r;
                }
            }
        }
        throw new Status(-1, "债权不存在");
    }
}
