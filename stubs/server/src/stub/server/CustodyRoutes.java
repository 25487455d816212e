/*
 * Paths of the custody account (see StubServer), and the custody bank's own pages. The bank is an
 * outside service: the app asks the backend for a bank page (persons, delegationsUnion,
 * transferDelegation, bindBankCardWithPage, unBindBankCardWithPage answer {url, postData}), the
 * WebView posts postData to url, the member fills the bank's form there, and the bank sends the
 * browser back to the app's back URL with ?command=...&success=true (or, without one, to its own
 * return page http://www.payhost.example/bank), which Activity_ThirdPayment watches. The member's
 * custody state (account opened, card bound, trade password, authorizations) changes only when
 * the bank's form is confirmed, and lives in Store.Member.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stub.server.StubServer.Call;
import stub.server.StubServer.Status;
import stub.server.Store.Member;

final class CustodyRoutes {

    static final String BANK = "江西银行";
    static final String BANK_HOST = "www.payhost.example";
    static final String BANK_RETURN = "http://www.payhost.example/bank";

    /** One page the bank was asked for: what the member is to confirm there. */
    static final class Order {
        Member member;
        String command;
        String title;
        JsonObject request;
        String backUrl;
        /** What the bank's return address carries besides command and success (MoneyRoutes). */
        String extra = "";
    }

    static void register(StubServer server) {
        Store st = server.store;
        Map<String, Order> orders = st.bankOrders;
        server.routes.put("A:getBankAccountInfo", c -> bankAccountInfo(st.requireMember(c)));
        server.routes.put("A:getBankByNo", c -> bankByNo(st, c));
        server.routes.put("A:getBanks", c -> banks(st));
        server.routes.put("A:persons", c -> persons(st, orders, c));
        server.routes.put("A:delegationsUnion", c -> order(orders, opened(st, c), "delegationUnion", "开通授权", c));
        server.routes.put("A:transferDelegation", c -> order(orders, opened(st, c), "transferDelegation", "开通缴费授权", c));
        server.routes.put("A:bindBankCardWithPage", c -> {
            Member m = opened(st, c);
            if (m.bankCard != null) {
                throw new Status(-1, "您已绑定银行卡");
            }
            return order(orders, m, "bindBankCard", "绑定银行卡", c);
        });
        server.routes.put("A:unBindBankCardWithPage", c -> {
            Member m = opened(st, c);
            if (m.bankCard == null) {
                throw new Status(-1, "您尚未绑定银行卡");
            }
            if (!replaceable(m)) {
                throw new Status(-1, unreplaceableReason());
            }
            return order(orders, m, "unBindBankCard", "解绑银行卡", c);
        });
        server.pages.put("/bank/", ex -> {
            synchronized (st) {
                bankPage(st, orders, ex);
            }
        });
    }

    /** The card can be changed only with no balance and no investment outstanding. */
    static boolean replaceable(Member m) {
        return m.bankCard != null && m.balance == 0 && m.investments.isEmpty();
    }

    static String unreplaceableReason() {
        return "账户余额为0且没有未到期的出借时方可更换银行卡";
    }

    static JsonObject ok0() {
        JsonObject r = new JsonObject();
        r.addProperty("statusCode", 0);
        return r;
    }

    /** The signed-in member whose custody account is open. */
    static Member opened(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        if (m.eBankCard == null) {
            throw new Status(-1, "请先开通" + BANK + "存管账户");
        }
        return m;
    }

    /** The account on file at the bank (name, masked id, custody mobile); 1 when none is open. */
    static JsonObject bankAccountInfo(Member m) throws Status {
        if (m.eBankCard == null) {
            throw new Status(1, "您尚未开通存管账户");
        }
        JsonObject r = ok0();
        r.addProperty("name", m.name);
        r.addProperty("idCard", m.idCard.substring(0, 4) + "**********" + m.idCard.substring(14));
        r.addProperty("mobile", m.custodyMobile);
        return r;
    }

    /** The bank of a card number (its first six digits), or null. */
    static JsonObject bankOf(Store st, String no) {
        if (no == null || no.length() < 6) {
            return null;
        }
        for (JsonElement e : Store.arr(st.data, "banks")) {
            for (JsonElement bin : Store.arr(e.getAsJsonObject(), "bins")) {
                if (no.startsWith(bin.getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** {no}: the card's bank, whether it takes quick payments and whether it is supported. */
    static JsonObject bankByNo(Store st, Call c) throws Status {
        st.requireMember(c);
        JsonObject bank = bankOf(st, c.str("no"));
        if (bank == null) {
            throw new Status(-1, "暂不支持该银行卡");
        }
        JsonObject r = ok0();
        r.addProperty("name", Store.str(bank, "name"));
        r.addProperty("isQuickPay", Store.bool(bank, "isQuickPay"));
        r.addProperty("supported", true);
        return r;
    }

    static JsonObject banks(Store st) {
        JsonArray banks = new JsonArray();
        for (JsonElement e : Store.arr(st.data, "banks")) {
            JsonObject bank = e.getAsJsonObject().deepCopy();
            bank.remove("bins");
            banks.add(bank);
        }
        JsonObject r = ok0();
        r.add("banks", banks);
        r.addProperty("totalrows", banks.size());
        return r;
    }

    /** An 18-character resident id with its ISO 7064 check character (GB 11643). */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** A card number of 16 to 19 digits with a good Luhn check digit. */
    static boolean validCardNumber(String no) {
        if (no == null || !no.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    static void checkCard(Store st, String no) throws Status {
        if (!validCardNumber(no)) {
            throw new Status(-1, "请输入正确的银行卡号");
        }
        if (bankOf(st, no) == null) {
            throw new Status(-1, "暂不支持该银行卡");
        }
    }

    /** {name, idCard, bankCard, transactionKind, backurl}: the bank's account-opening page for them. */
    static JsonObject persons(Store st, Map<String, Order> orders, Call c) throws Status {
        Member m = st.requireMember(c);
        if (m.eBankCard != null) {
            throw new Status(-1, "您已开通存管账户");
        }
        String name = c.str("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Status(-1, "请输入姓名");
        }
        if (!validIdCard(c.str("idCard"))) {
            throw new Status(-1, "请输入正确的身份证号");
        }
        for (Member other : st.membersByMobile.values()) {
            if (other != m && other.eBankCard != null && c.str("idCard").equalsIgnoreCase(other.idCard)) {
                throw new Status(-1, "该身份证号已开通存管账户");
            }
        }
        checkCard(st, c.str("bankCard"));
        return order(orders, m, "persons", "开通" + BANK + "存管账户", c);
    }

    /** Keeps what the member is to confirm and answers where the WebView is to post. */
    static JsonObject order(Map<String, Order> orders, Member m, String command, String title, Call c) {
        Order o = new Order();
        o.member = m;
        o.command = command;
        o.title = title;
        o.request = c.body();
        o.backUrl = c.str("backUrl") != null ? c.str("backUrl") : c.str("backurl");
        String token = UUID.randomUUID().toString().replace("-", "");
        orders.put(token, o);
        JsonObject r = ok0();
        r.addProperty("url", "https://" + BANK_HOST + "/bank/" + command);
        r.addProperty("postData", "order=" + token);
        return r;
    }

    // ---- the bank's pages ----

    /** POST /bank/<command> {order}: the form; POST /bank/confirm {order, fields}: back to the app. */
    static void bankPage(Store st, Map<String, Order> orders, HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase().replaceFirst(":\\d+$", "");
        Map<String, String> form = StubServer.parseQuery(StubServer.readBody(ex.getRequestBody()));
        Order o = orders.get(form.get("order"));
        System.out.println("stub-server: " + ex.getRequestMethod() + " " + host + ex.getRequestURI().getPath());
        if (!BANK_HOST.equals(host) || o == null) {
            send(ex, 404, "<p>页面已失效</p>");
            return;
        }
        if (!ex.getRequestURI().getPath().equals("/bank/confirm")) {
            send(ex, 200, form(o, form.get("order"), null));
            return;
        }
        String error = confirm(st, o, form);
        if (error != null) {
            send(ex, 200, form(o, form.get("order"), error));
            return;
        }
        orders.remove(form.get("order"));
        String back = o.backUrl != null && !o.backUrl.isEmpty() ? o.backUrl : BANK_RETURN;
        ex.getResponseHeaders().set("Location", back + (back.contains("?") ? "&" : "?") + "command=" + o.command + "&success=true" + o.extra);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    /** Applies the order the member confirmed; returns what is wrong with the form, or null. */
    static String confirm(Store st, Order o, Map<String, String> form) {
        Member m = o.member;
        String password = form.get("tradePassword");
        if ("persons".equals(o.command)) {
            if (password == null || !password.matches("\\d{6}")) {
                return "交易密码为6位数字";
            }
            if (!password.equals(form.get("tradePassword2"))) {
                return "两次输入的交易密码不一致";
            }
            m.name = Store.str(o.request, "name").trim();
            m.idCard = Store.str(o.request, "idCard").toUpperCase();
            m.bankCard = Store.str(o.request, "bankCard");
            m.bankName = Store.str(bankOf(st, m.bankCard), "name");
            m.custodyMobile = m.mobile;
            m.eBankCard = String.format("623683%013d", m.memberId);
            m.setTradePassword(password);
        } else {
            if (!m.checkTradePassword(password)) {
                return "交易密码错误";
            }
            if ("delegationUnion".equals(o.command)) {
                int type = (int) Store.num(o.request, "delegationType");
                boolean available = "Available".equals(Store.str(o.request, "delegationState"));
                m.autoInvestHasSigned = (type & 1) != 0 ? available : m.autoInvestHasSigned;
                m.autoAssignmentHasSigned = (type & 2) != 0 ? available : m.autoAssignmentHasSigned;
                m.paymentHasSigned = (type & 4) != 0 ? available : m.paymentHasSigned;
            } else if ("transferDelegation".equals(o.command)) {
                m.paymentHasSigned = true;
            } else if ("bindBankCard".equals(o.command)) {
                String card = form.get("bankCard") == null ? null : form.get("bankCard").replace(" ", "");
                try {
                    checkCard(st, card);
                } catch (Status s) {
                    return s.getMessage();
                }
                m.bankCard = card;
                m.bankName = Store.str(bankOf(st, card), "name");
            } else if ("unBindBankCard".equals(o.command)) {
                m.bankCard = null;
                m.bankName = null;
            } else if (MoneyRoutes.isMoneyOrder(o)) {
                String error = MoneyRoutes.confirm(st, o);
                if (error != null) {
                    return error;
                }
            }
        }
        m.lastModifiedAt = System.currentTimeMillis();
        return null;
    }

    /** The bank's form for the order: what is confirmed, the fields it needs, and a submit button. */
    static String form(Order o, String token, String error) {
        Member m = o.member;
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(BANK).append("</title></head><body><h3>").append(o.title).append("</h3>");
        if (error != null) {
            html.append("<p class=\"error\">").append(error).append("</p>");
        }
        if ("persons".equals(o.command)) {
            html.append("<p>").append(Store.str(o.request, "name")).append(" ").append(Store.str(o.request, "idCard"))
                    .append("</p><p>").append(Store.str(o.request, "bankCard")).append("</p>");
        } else if ("unBindBankCard".equals(o.command)) {
            html.append("<p>").append(m.bankName).append(" ").append(m.bankCard).append("</p>");
        }
        html.append("<form method=\"post\" action=\"https://").append(BANK_HOST).append("/bank/confirm\">")
                .append("<input type=\"hidden\" name=\"order\" value=\"").append(token).append("\">");
        if ("bindBankCard".equals(o.command)) {
            html.append("<p>银行卡号 <input type=\"text\" name=\"bankCard\"></p>");
        }
        html.append("<p>交易密码 <input type=\"password\" name=\"tradePassword\"></p>");
        if ("persons".equals(o.command)) {
            html.append("<p>确认交易密码 <input type=\"password\" name=\"tradePassword2\"></p>");
        }
        String forgot = Store.str(o.request, "forgotPasswordUrl");
        if (forgot != null && !"persons".equals(o.command)) {
            html.append("<p><a href=\"").append(forgot).append("\">忘记密码</a></p>");
        }
        return html.append("<button type=\"submit\">确认</button></form></body></html>").toString();
    }

    static void send(HttpExchange ex, int status, String html) throws IOException {
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
