/*
 * Paths of money in and out (see StubServer): the recharge preview and the recharge (deposits),
 * the withdrawal's detail, its fee (getCommission) and the withdrawal itself, the money flow,
 * the banks' fee table and the member's bank card (searchBankList). A recharge or a withdrawal is
 * an order on the custody bank's page (CustodyRoutes): the balance changes and the flow gets its
 * records only when the member confirms it there with the trade password. The fees follow the
 * rule in data.json's "money": a recharge pays depositFeeRate of its amount; a withdrawal pays
 * withdrawFee once the month's monthlyFreeWithdrawals are used. The card's limits are its bank's
 * (banks[].singleLimitString, dayLimitString, e.g. "5万").
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import stub.server.CustodyRoutes.Order;
import stub.server.StubServer.Call;
import stub.server.StubServer.Status;
import stub.server.Store.Member;

final class MoneyRoutes {

    static final String RECHARGE = "recharge";
    static final String WITHDRAW = "withdraw";

    static void register(StubServer server) {
        Store st = server.store;
        server.routes.put("A:fastRechargePreview", c -> rechargePreview(st, c));
        server.routes.put("A:deposits", c -> recharge(st, c));
        server.routes.put("A:searchWithdrawDetail", c -> withdrawDetail(st, c));
        server.routes.put("A:getCommission", c -> withdrawFee(st, c));
        server.routes.put("A:withdraw", c -> withdraw(st, c));
        server.routes.put("A:searchMoneyRecordList", c -> moneyRecords(st, c));
        server.routes.put("A:searchBankFee", c -> bankFees(st, c));
        server.routes.put("A:searchBankList", c -> bankCards(st, c));
    }

    static JsonObject rule(Store st) {
        JsonObject money = st.data.getAsJsonObject("money");
        return money != null ? money : new JsonObject();
    }

    /** A limit as the bank states it: "5万" is 50000; anything else is none (0). */
    static double limit(String text) {
        return text != null && text.endsWith("万") ? Double.parseDouble(text.substring(0, text.length() - 1)) * 10000 : 0;
    }

    /** The opened custody account's member with a bound card. */
    static Member withCard(Store st, Call c) throws Status {
        Member m = CustodyRoutes.opened(st, c);
        if (m.bankCard == null) {
            throw new Status(-1, "请先绑定银行卡");
        }
        return m;
    }

    static BigDecimal amount(Call c) {
        return BigDecimal.valueOf(Store.num(c.body(), "amount")).setScale(2, BigDecimal.ROUND_DOWN);
    }

    static String yuan(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    // ---- the flow ----

    /** Adds a flow record: Income or Outgo, what it was (e.g. 充值, 提现手续费). */
    static void record(Store st, Member m, double amount, boolean income, String name) {
        JsonObject r = new JsonObject();
        r.addProperty("amount", Store.round2(amount));
        r.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(st.now())));
        r.addProperty("recordtype", income ? "Income" : "Outgo");
        r.addProperty("recordtypename", income ? "收入" : "支出");
        r.addProperty("businessSource", name);
        r.addProperty("loantitle", name);
        m.moneyRecords.add(r);
    }

    /** The sum of today's records of that name (the day limit counts today's recharges). */
    static double today(Store st, Member m, String name) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(st.now()));
        double sum = 0;
        for (JsonObject r : m.moneyRecords) {
            if (name.equals(Store.str(r, "businessSource")) && Store.str(r, "createtime").startsWith(day)) {
                sum += Store.num(r, "amount");
            }
        }
        return sum;
    }

    /** {pageno, pagesize, recordtype 0 all / 1 income / 2 outgo, accountType 1 balance / 2 联豆}: newest first. */
    static JsonObject moneyRecords(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        int type = (int) Store.num(c.body(), "recordtype");
        int page = Math.max(1, (int) Store.num(c.body(), "pageno"));
        int size = Store.num(c.body(), "pagesize") > 0 ? (int) Store.num(c.body(), "pagesize") : 10;
        JsonArray all = new JsonArray();
        if (Store.num(c.body(), "accountType") != 2) {
            for (int i = m.moneyRecords.size() - 1; i >= 0; i--) {
                JsonObject r = m.moneyRecords.get(i);
                boolean income = "Income".equals(Store.str(r, "recordtype"));
                if (type == 0 || (type == 1) == income) {
                    all.add(r);
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(all.get(i));
        }
        JsonObject r = Store.ok();
        r.add("moneyRecordList", rows);
        r.addProperty("totalrows", all.size());
        r.addProperty("count", rows.size());
        r.addProperty("availableAmount", Store.round2(m.balance));
        r.addProperty("freezeAmount", 0);
        return r;
    }

    // ---- recharge ----

    static JsonObject rechargePreview(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        if (m.eBankCard == null) {
            throw new Status(-1, "未开通存管账户");
        }
        JsonObject bank = CustodyRoutes.bankOf(st, m.bankCard);
        JsonObject r = Store.ok();
        r.addProperty("bankCardHasBound", m.bankCard != null);
        r.addProperty("name", m.name);
        r.addProperty("idCard", m.idCard.substring(0, 4) + "**********" + m.idCard.substring(14));
        r.addProperty("mobile", m.mobile);
        r.addProperty("bankReservedMobile", m.custodyMobile);
        r.addProperty("eBankCard", m.eBankCard);
        r.addProperty("eBankName", CustodyRoutes.BANK);
        r.addProperty("eBankAccountName", m.name);
        r.addProperty("enableQuickDeposit", true);
        r.addProperty("quickDepositFeeRate", Store.num(rule(st), "depositFeeRate") * 100); // in percent, as the app shows it ×10 in ‰
        if (m.bankCard != null) {
            r.addProperty("bankCard", m.bankCard.substring(m.bankCard.length() - 4));
            r.addProperty("bankName", m.bankName);
            r.addProperty("bankTypeName", "储蓄卡");
            r.addProperty("isQuickPay", Store.bool(bank, "isQuickPay"));
            r.addProperty("singleLimit", limit(Store.str(bank, "singleLimitString")));
            r.addProperty("dayLimit", limit(Store.str(bank, "dayLimitString")));
            r.addProperty("singleLimitString", Store.str(bank, "singleLimitString"));
            r.addProperty("dayLimitString", Store.str(bank, "dayLimitString"));
        }
        return r;
    }

    /** {amount, bankReservedMobile, backurl, forgotPasswordUrl}: the bank's page for the recharge. */
    static JsonObject recharge(Store st, Call c) throws Status {
        Member m = withCard(st, c);
        JsonObject bank = CustodyRoutes.bankOf(st, m.bankCard);
        BigDecimal amount = amount(c);
        if (!Store.bool(bank, "isQuickPay")) {
            throw new Status(-1, "该银行卡不支持快捷充值");
        }
        if (amount.signum() <= 0) {
            throw new Status(-1, "请输入充值金额");
        }
        if (amount.doubleValue() > limit(Store.str(bank, "singleLimitString"))) {
            throw new Status(-1, "已超过单笔限额" + Store.str(bank, "singleLimitString"));
        }
        if (today(st, m, "充值") + amount.doubleValue() > limit(Store.str(bank, "dayLimitString"))) {
            throw new Status(-1, "已超过单日限额" + Store.str(bank, "dayLimitString"));
        }
        if (!m.custodyMobile.equals(c.str("bankReservedMobile"))) {
            throw new Status(-1, "银行预留手机号不正确");
        }
        JsonObject r = CustodyRoutes.order(st.bankOrders, m, RECHARGE, "充值 " + amount.toPlainString() + "元", c);
        r.addProperty("amount", amount.doubleValue());
        r.addProperty("amountActual", Store.round2(amount.doubleValue() - depositFee(st, amount.doubleValue())));
        r.addProperty("availableAmount", Store.round2(m.balance));
        return r;
    }

    static double depositFee(Store st, double amount) {
        return Store.round2(amount * Store.num(rule(st), "depositFeeRate"));
    }

    // ---- withdraw ----

    /** This month's withdrawals without a fee still left. */
    static int freeWithdrawals(Store st, Member m) {
        String month = new SimpleDateFormat("yyyy-MM").format(new Date(st.now()));
        int used = 0;
        for (JsonObject r : m.moneyRecords) {
            if ("提现".equals(Store.str(r, "businessSource")) && Store.str(r, "createtime").startsWith(month)) {
                used++;
            }
        }
        return Math.max(0, (int) Store.num(rule(st), "monthlyFreeWithdrawals") - used);
    }

    static double withdrawFee(Store st, Member m) {
        return freeWithdrawals(st, m) > 0 ? 0 : Store.num(rule(st), "withdrawFee");
    }

    static JsonObject withdrawDetail(Store st, Call c) throws Status {
        Member m = withCard(st, c);
        JsonObject r = Store.ok();
        r.addProperty("availableAmount", Store.round2(m.balance));
        r.addProperty("defaultWithdrawBankName", m.bankName);
        r.addProperty("defaultWithdrawCode", m.bankCard);
        r.addProperty("withdrawFee", Store.num(rule(st), "withdrawFee"));
        r.addProperty("fee", withdrawFee(st, m));
        r.addProperty("monthlyWithdrawFeeCount", freeWithdrawals(st, m));
        r.addProperty("withdrawFeeDescription", Store.str(rule(st), "withdrawFeeDescription"));
        r.addProperty("mobile", m.custodyMobile);
        r.addProperty("skipVerify", m.withdrawSkipVerify);
        r.addProperty("isWorkHour", true);
        return r;
    }

    /** {amount, useCredit}: the fee and what reaches the card. */
    static JsonObject withdrawFee(Store st, Call c) throws Status {
        Member m = withCard(st, c);
        double amount = amount(c).doubleValue();
        double fee = withdrawFee(st, m);
        JsonObject r = Store.ok();
        r.addProperty("fee", fee);
        r.addProperty("withdrawFee", fee);
        r.addProperty("amountActual", Store.round2(Math.max(0, amount - fee)));
        r.addProperty("leftBalance", Store.round2(m.balance - amount));
        r.addProperty("commission", 0);
        r.addProperty("withdrawCompensation", 0);
        return r;
    }

    /** {amount, routeCode Default/PBOC, backurl, forgotPasswordUrl}: the bank's page for the withdrawal. */
    static JsonObject withdraw(Store st, Call c) throws Status {
        Member m = withCard(st, c);
        BigDecimal amount = amount(c);
        double fee = withdrawFee(st, m);
        checkWithdrawal(st, m, amount.doubleValue(), fee);
        if ("Default".equals(c.str("routeCode")) && amount.doubleValue() > Store.num(rule(st), "defaultRouteLimit")) {
            throw new Status(-1, "单笔提现金额不可超过" + yuan(Store.num(rule(st), "defaultRouteLimit")) + "元");
        }
        JsonObject r = CustodyRoutes.order(st.bankOrders, m, WITHDRAW, "提现 " + amount.toPlainString() + "元", c);
        r.addProperty("amount", amount.doubleValue());
        r.addProperty("amountActual", Store.round2(amount.doubleValue() - fee));
        r.addProperty("availableAmount", Store.round2(m.balance));
        return r;
    }

    static void checkWithdrawal(Store st, Member m, double amount, double fee) throws Status {
        if (amount <= 0) {
            throw new Status(-1, "请输入提现金额");
        }
        if (amount > m.balance) {
            throw new Status(-1, "提现金额超出可用余额");
        }
        if (amount <= fee) {
            throw new Status(-1, "提现金额需大于" + yuan(fee) + "元");
        }
    }

    // ---- the bank's side (CustodyRoutes.confirm) ----

    static boolean isMoneyOrder(Order o) {
        return RECHARGE.equals(o.command) || WITHDRAW.equals(o.command);
    }

    /** The member confirmed the order on the bank's page: the money moves; returns what is wrong, or null. */
    static String confirm(Store st, Order o) {
        Member m = o.member;
        double amount = BigDecimal.valueOf(Store.num(o.request, "amount")).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        if (RECHARGE.equals(o.command)) {
            double fee = depositFee(st, amount);
            m.balance = Store.round2(m.balance + amount - fee);
            record(st, m, amount, true, "充值");
            if (fee > 0) {
                record(st, m, fee, false, "充值手续费");
            }
        } else {
            double fee = withdrawFee(st, m);
            try {
                checkWithdrawal(st, m, amount, fee);
            } catch (Status s) {
                return s.getMessage();
            }
            m.balance = Store.round2(m.balance - amount);
            record(st, m, amount - fee, false, "提现");
            if (fee > 0) {
                record(st, m, fee, false, "提现手续费");
            }
        }
        o.extra = "&amount=" + amount + "&availableAmount=" + m.balance;
        return null;
    }

    // ---- the banks' fee table ----

    /** The banks with their limits and the recharge fee rate; the member's own bank is the default. */
    static JsonObject bankFees(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        JsonObject own = m.bankCard == null ? null : CustodyRoutes.bankOf(st, m.bankCard);
        double rate = Store.num(rule(st), "depositFeeRate");
        JsonArray fees = new JsonArray();
        for (JsonElement e : Store.arr(st.data, "banks")) {
            JsonObject bank = e.getAsJsonObject();
            JsonObject f = new JsonObject();
            f.addProperty("bankCode", Store.str(bank, "code"));
            f.addProperty("bankName", Store.str(bank, "name"));
            f.addProperty("feeRate", rate);
            f.addProperty("fee", BigDecimal.valueOf(rate * 100).stripTrailingZeros().toPlainString() + "%/笔");
            f.addProperty("isDefault", own != null && Store.str(own, "code").equals(Store.str(bank, "code")));
            f.addProperty("singleLimit", limit(Store.str(bank, "singleLimitString")));
            f.addProperty("totalLimit", limit(Store.str(bank, "dayLimitString")));
            f.addProperty("limitNote", "单笔" + Store.str(bank, "singleLimitString") + "，单日" + Store.str(bank, "dayLimitString"));
            fees.add(f);
        }
        JsonObject r = Store.ok();
        r.add("bankFeeList", fees);
        r.addProperty("totalrows", fees.size());
        return r;
    }

    /** The member's bank card (none before one is bound), with its bank's service line and limits. */
    static JsonObject bankCards(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        JsonArray cards = new JsonArray();
        if (m.bankCard != null) {
            JsonObject bank = CustodyRoutes.bankOf(st, m.bankCard);
            JsonObject card = new JsonObject();
            card.addProperty("id", 1);
            card.addProperty("accountBankName", m.bankName);
            card.addProperty("cardCode", m.bankCard);
            card.addProperty("phone", Store.str(bank, "phone"));
            card.addProperty("isDefault", true);
            card.addProperty("isQuickPay", Store.bool(bank, "isQuickPay"));
            card.addProperty("singleLimit", limit(Store.str(bank, "singleLimitString")));
            card.addProperty("totalLimit", limit(Store.str(bank, "dayLimitString")));
            cards.add(card);
        }
        JsonObject r = Store.ok();
        r.add("bankList", cards);
        r.addProperty("totalrows", cards.size());
        return r;
    }
}
