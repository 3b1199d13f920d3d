// Backend stand-in: balance, bank card, withdrawal, transfer, bills, payment trades.
// Trades stay unpaid; only test code completes one (Backend.payTrade).
package backend;

import backend.Backend.Req;
import backend.State.Bill;
import backend.State.Order;
import backend.State.Trade;
import backend.State.User;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.*;

class Wallet {
    static Object billJson(Bill b) {
        return m("account_id", b.account_id, "account_no", b.account_no, "amount", b.amount, "amountName", b.amountName, "create_time", b.create_time,
                "pay_type", b.pay_type, "remark", b.remark, "source_no", b.source_no, "source_type", b.source_type);
    }

    /** Bills of a user: style 2 = booked bills, style 1 = expected freight of orders still in transit (account_id = -order_id). */
    static List<Bill> bills(State st, User u, int style) {
        List<Bill> l = new ArrayList<>();
        if (style == 1) {
            for (Order o : st.orders) if (o.sh == u.id && (o.state == 1 || o.state == 2)) {
                Bill b = new Bill(); b.account_id = -o.order_id; b.userId = u.id; b.amount = Orders.profit(o); b.amountName = "运费(在途)";
                b.create_time = o.create_time; b.remark = o.goods_name + " " + o.client_CityName + "→" + o.receive_CityName;
                b.source_no = o.orderNo; b.source_type = "在途运单"; b.account_no = "ZT" + o.order_id;
                l.add(b);
            }
        } else for (Bill b : st.bills) if (b.userId == u.id) l.add(b);
        return l;
    }

    static Trade trade(State st, Req r, String kind, String channel) {
        Trade t = new Trade();
        t.tradeno = "T" + System.currentTimeMillis() + st.newId(); t.uid = r.i("uid"); t.amount = round2(r.d("amount"));
        t.orderNo = r.s("orderNo"); t.kind = kind; t.channel = channel;
        st.trades.add(t);
        return t;
    }

    static String checkTrade(State st, Req r) {
        if (st.user(r.s("uid")) == null) return "用户不存在";
        if (r.d("amount") <= 0) return "金额不正确";
        if (r.has("orderNo") && st.orderNo(r.s("orderNo")) == null) return "订单不存在";
        return null;
    }

    /** Applies a paid trade: recharge credits the wallet; an order payment signs the order. */
    static void complete(State st, Trade t) {
        if ("TRADE_SUCCESS".equals(t.status)) return;
        t.status = "TRADE_SUCCESS";
        User u = st.user(t.uid);
        Order o = st.orderNo(t.orderNo);
        if (o != null && o.state == 2) Transport.sign(st, o);
        else if (o == null && u != null) st.credit(u, t.amount, "钱包充值", t.channel + "充值", "", 2);
    }

    static void register(Backend b) {
        State st = b.state;
        b.on(r -> Profile.user(st, r, u -> ok(money(u.balance))), "/J56Api/GetMyMoney");
        b.on(r -> Profile.user(st, r, u -> ok(m("bank_no", u.bankNo, "bank_name", u.bankName, "bank_holder", u.bankHolder,
                "banKMsg", u.bankNo.isEmpty() ? "未绑定银行卡" : u.bankHolder + " 尾号" + u.bankNo.substring(Math.max(0, u.bankNo.length() - 4)),
                "my_money", money(u.balance), "canCashMoney", money(Math.min(u.canCash, u.balance))))), "/J56Api/GetMyBank");
        b.on(r -> Profile.user(st, r, u -> {
            String no = r.s("bankNo").replace(" ", "");
            if (!no.matches("\\d{12,19}")) return fail("银行卡号不正确");
            if (!r.has("bankName") || !r.has("bankHolder")) return fail("请填写开户银行和持卡人");
            u.bankNo = no; u.bankName = r.s("bankName"); u.bankHolder = r.s("bankHolder"); u.bankCode = r.s("bankCode");
            return done("绑定成功");
        }), "/J56Api/BindingBank");
        b.on(r -> Profile.user(st, r, u -> {
            if (u.bankNo.isEmpty()) return fail("未绑定银行卡");
            u.bankNo = u.bankName = u.bankHolder = u.bankCode = "";
            return done("解绑成功");
        }), "/J56Api/RemoveBindBank");
        b.on(r -> { List<Object> l = new ArrayList<>(); for (State.Bank k : st.banks) l.add(m("name", k.name, "code", k.code)); return l; }, "/JHDTradingSys/hx/getAllBank");
        b.on(r -> {
            User u = st.user(r.s("uid"));
            double amt = round2(r.d("amount"));
            if (u == null) return fail("用户不存在");
            if (u.payPwd.isEmpty()) return fail("请先设置支付密码");
            if (!u.payPwd.equalsIgnoreCase(r.s("a"))) return fail("支付密码错误");
            if (u.bankNo.isEmpty()) return fail("请先绑定银行卡");
            if (amt <= 0) return fail("提现金额不正确");
            if (amt > Math.min(u.canCash, u.balance)) return fail("可提现金额不足");
            st.debit(u, amt, "提现", r.has("digest") ? r.s("digest") : "提现", "");
            return done("提现申请成功，" + money(amt) + "元将转入尾号" + u.bankNo.substring(u.bankNo.length() - 4) + "的银行卡");
        }, "/JHDTradingSys/hx/transfer");
        b.on(r -> Profile.user(st, r, u -> {
            double amt = round2(r.d("money"));
            User to = st.byMobile(r.s("receive_mobile"), r.i("app_type", 1));
            if (!st.checkCode(u.mobile, "1", r.s("authCode"))) return fail("验证码错误或已过期");
            if (u.payPwd.isEmpty() || !u.payPwd.equalsIgnoreCase(r.s("pwd"))) return fail("支付密码错误");
            if (to == null) return fail("收款账户不存在");
            if (to == u) return fail("不能转账给自己");
            if (amt <= 0) return fail("转账金额不正确");
            if (amt > u.balance) return fail("余额不足");
            st.debit(u, amt, "转账", "转给" + to.mobile, "");
            st.credit(to, amt, "转账", "来自" + u.mobile, "", 0);
            return done("转账成功");
        }), "/J56Api/GetWalletTranfer");
        b.on(r -> Profile.user(st, r, u -> {
            List<Object> l = new ArrayList<>();
            String q = r.s("search");
            for (Bill x : bills(st, u, r.i("style", 2)))
                if (q.isEmpty() || (x.remark + x.source_no + x.amountName).contains(q)) l.add(billJson(x));
            return ok(pageByOffset(l, r));
        }), "/J56Api/GetMyAccount");
        b.on(r -> Profile.user(st, r, u -> {
            long id = Long.parseLong(r.s("account_id").isEmpty() ? "0" : r.s("account_id"));
            Bill x = null;
            for (Bill k : bills(st, u, id < 0 ? 1 : 2)) if (k.account_id == id) x = k;
            if (x == null) return fail("账单不存在");
            Order o = st.orderNo(x.source_no);
            double in, out;
            if (o != null && x.pay_type == 0) { in = o.total_amt + o.wait_fee; out = o.plat_amt + o.subsidy_amt; }
            else { in = x.pay_type == 1 ? 0 : x.amount; out = x.pay_type == 1 ? x.amount : 0; }
            return ok(m("income", money(in), "outcome", money(out), "profit", money(in - out), "real_name", u.realName,
                    "lirunTitle", "利润计算", "lirunMath", "利润 = 收入 - 支出",
                    "lirunString", money(in - out) + " = " + money(in) + " - " + money(out)));
        }), "/J56Api/GetProfit_new");
        // app payments through the pay SDKs: a pending trade, paid only when test code completes it
        b.on(r -> {
            String e = checkTrade(st, r); if (e != null) return fail(e);
            Trade t = trade(st, r, r.has("orderNo") ? "order" : "recharge", "微信");
            return ok("下单成功", m("appid", "wx-standin-appid", "partnerid", "1900000000", "prepayid", t.tradeno,
                    "noncestr", Integer.toHexString(t.tradeno.hashCode()), "sign", Account.md5(t.tradeno).toUpperCase(),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay"));
        }, "/TradingSys/wx/getAppPayParams", "/JHDTradingSys/wx/getAppPayParams");
        b.on(r -> {
            String e = checkTrade(st, r); if (e != null) return fail(e);
            Trade t = trade(st, r, r.has("orderNo") ? "order" : "recharge", "支付宝");
            return ok("下单成功", "out_trade_no=" + t.tradeno + "&total_amount=" + money(t.amount) + "&subject=" + r.s("subject"));
        }, "/TradingSys/alipay/getAppPayParams", "/JHDTradingSys/alipay/getAppPayParams");
        b.on(r -> {
            String e = checkTrade(st, r); if (e != null) return fail(e);
            return ok("下单成功", trade(st, r, "recharge", "银联").tradeno);
        }, "/TradingSys/union/getAppPayTN");
        for (String ch : new String[]{"wx", "alipay"}) {
            b.on(r -> {
                String e = checkTrade(st, r); if (e != null) return fail(e);
                Order o = st.orderNo(r.s("orderNo"));
                if (o == null || o.state != 2) return fail("订单不可收款");
                Trade t = trade(st, r, "qrcode", ch);
                return ok(m("tradeno", t.tradeno, "qrcode", "pay:" + ch + ":" + t.tradeno + ":" + money(t.amount)));
            }, "/JHDTradingSys/" + ch + "/getPayQRCode");
            b.on(r -> {
                Trade t = st.trade(r.s("tradeNo"));
                return t == null ? fail("交易不存在") : ok(t.status);
            }, "/JHDTradingSys/" + ch + "/query");
        }
    }
}
