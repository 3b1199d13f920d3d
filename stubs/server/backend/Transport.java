// Backend stand-in: the driver's transports, pickup, waiting timers, signing, receipts, ratings, assignment.
package backend;

import backend.Backend.Req;
import backend.Backend.Upload;
import backend.State.Coupon;
import backend.State.Order;
import backend.State.User;

import java.util.*;

import static backend.Backend.*;
import static backend.Orders.*;

class Transport {
    /** labels of main_line_state, in the order of the app's main_line_states array */
    static final String[] MAIN_LINE = {"待发车", "在途", "已到达"};
    static final double FREE_WAIT_MIN = 30, WAIT_FEE_PER_MIN = 0.5, SIGN_RANGE_KM = 100, SIGN_REWARD = 5;

    static String mainLineLabel(Order o) { return MAIN_LINE[Math.max(0, Math.min(MAIN_LINE.length - 1, o.main_line_state))]; }

    static boolean usable(Coupon c) { return c.state == 0 && c.end_date.compareTo(today()) >= 0; }

    static boolean rated(State st, Order o, int uid) {
        for (State.Rating r : st.ratings) if (r.order_id == o.order_id && r.fromUser == uid) return true;
        return false;
    }

    static String hms(long ms) { long s = Math.max(0, ms / 1000); return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60); }

    static String waited(Order o, String op) {
        Long s = o.waitStart.get(op);
        if (s == null) return "00:00:00";
        Long e = o.waitEnd.get(op);
        return hms((e == null ? System.currentTimeMillis() : e) - s);
    }

    /** Orders of a driver for the transport tabs: 1 待提货 (pickup driver), 2 运输中, 3 已签收 (delivery driver). */
    static List<Order> mine(State st, User u, int style, String q) {
        List<Order> l = new ArrayList<>();
        for (Order o : st.orders)
            if (o.state == style && (style == 1 ? o.th : o.sh) == u.id
                    && (q.isEmpty() || (o.orderNo + o.goods_name + o.receive_name + o.receive_address + o.client_address).contains(q))) l.add(o);
        return l;
    }

    static Map<String, Object> transportNew(State st, Order o, int uid, int style) {
        State.Out out = st.out(o.out_id);
        State.Line line = st.line(out != null ? out.transport_line_id : o.transport_line_id);
        return m("EID", String.valueOf(o.EID), "orderNo", o.orderNo, "order_id", String.valueOf(o.order_id), "client_address", o.client_address,
                "receive_address", o.receive_address, "many_address", manyAddress(o), "client_latitude", String.valueOf(o.client_lat),
                "client_longitude", String.valueOf(o.client_lng), "receive_latitude", String.valueOf(o.receive_lat), "receive_longitude", String.valueOf(o.receive_lng),
                "mobile", style == 1 ? o.client_mobile : o.receive_mobile, "select", "0", "is_direct", out != null && out.direct_ids.contains(o.order_id) ? "1" : "0",
                "scoreType", rated(st, o, uid) ? 0 : 1, "transport_line_name", line == null ? "" : line.transport_line_name,
                "out_id", String.valueOf(o.out_id), "out_no", out == null ? "" : out.out_no, "state", String.valueOf(o.state),
                "start_Name", line == null ? "" : line.start_Name, "end_Name", line == null ? "" : line.end_Name,
                "out_state", out == null ? "0" : "1");
    }

    static Map<String, Object> transport(State st, Order o) {
        return m("state", stateText(o), "FCarTypeName_sh", carType(st, o.sh), "FCarTypeName_th", carType(st, o.th),
                "DriverMobile_th", mobile(st, o.th), "DriverMobile_sh", mobile(st, o.sh), "car_no_sh", carNo(st, o.sh), "car_no_th", carNo(st, o.th),
                "EID", o.EID, "trace_content", o.trace_content, "goods_name", o.goods_name, "orderNo", o.orderNo, "order_id", o.order_id,
                "receive_name", o.receive_name, "receive_mobile", o.receive_mobile, "receive_id", o.receive_id, "DriverUserID_th", o.th,
                "DriverUserID_sh", o.sh, "DriverUserName_th", name(st, o.th), "DriverUserName_sh", name(st, o.sh),
                "main_line_state", o.main_line_state, "main_line_statec", mainLineLabel(o), "is_main_line", o.is_main_line, "is_rtn_form", b01(o.is_rtn_form));
    }

    /** Signs an order: state 3, pending coupon used, freight credited to the driver, collected goods value to the shipper. */
    static void sign(State st, Order o) {
        o.state = 3; o.paid = true; o.sign_time = now();
        Long w = o.waitStart.get("2"); if (w != null && !o.waitEnd.containsKey("2")) o.waitEnd.put("2", System.currentTimeMillis());
        Coupon c = st.coupon(o.used_coupon); if (c != null) c.state = 1;
        User d = st.user(o.sh), shipper = st.user(o.client_UserID);
        if (d != null) {
            st.credit(d, profit(o), "运费收入", "订单" + o.orderNo + "运费", o.orderNo, 0);
            Coupon k = new Coupon(); k.coupon_mx_id = st.newId(); k.userId = d.id; k.coupon_amt = SIGN_REWARD; k.coupon_type = "5";
            k.start_date = today(); k.end_date = java.time.LocalDate.now().plusDays(30).toString();
            st.coupons.add(k);
            o.rewardMsg = "恭喜您完成订单" + o.orderNo + "，获得" + str(SIGN_REWARD) + "元奖励券";
            st.message(d, "订单" + o.orderNo + "已签收，运费" + money(profit(o)) + "元已到账", o.orderNo);
        }
        if (shipper != null) {
            if (o.agent_amt > 0) st.credit(shipper, o.agent_amt, "代收货款", "订单" + o.orderNo + "代收货款", o.orderNo, 0);
            st.message(shipper, "您的订单" + o.orderNo + "已签收", o.orderNo);
        }
    }

    static Object mineOrder(State st, Req r, int state, boolean sh, java.util.function.BiFunction<User, Order, Object> f) {
        return Profile.user(st, r, u -> withOrder(st, r, o -> {
            if ((sh ? o.sh : o.th) != u.id) return fail("这不是您的订单");
            if (o.state != state) return fail("订单当前状态为" + stateText(o));
            return f.apply(u, o);
        }));
    }

    static Object pickup(State st, Req r) {
        return mineOrder(st, r, 1, false, (u, o) -> {
            long now = System.currentTimeMillis();
            Long s = o.waitStart.get("1");
            double min = s == null ? 0 : (now - s) / 60000.0, fee = round2(Math.max(0, Math.floor(min - FREE_WAIT_MIN)) * WAIT_FEE_PER_MIN);
            if (s != null) o.waitEnd.put("1", now);
            o.wait_fee = round2(o.wait_fee + fee); o.state = 2; o.real_th_time = now().substring(0, 16);
            User c = st.user(o.client_UserID);
            if (c != null) st.message(c, "您的订单" + o.orderNo + "已提货", o.orderNo);
            int n = 0; for (Order x : st.orders) if (x.th == u.id && x.state >= 2) n++;
            return ok("提货成功", m("is_open", true, "cReturnMsg", "提货成功" + (fee > 0 ? "，等待费" + money(fee) + "元" : ""),
                    "wait_fh_amt", money(fee), "wait_time", waited(o, "1"), "nSucceedCount", String.valueOf(n)));
        });
    }

    static void register(Backend b) {
        State st = b.state;
        b.on(r -> Profile.user(st, r, u -> {
            int style = r.i("style", 1);
            List<Object> l = new ArrayList<>();
            for (Order o : mine(st, u, style, r.s("where"))) l.add(transportNew(st, o, u.id, style));
            return ok(pageByNumber(l, r.i("queryTheNumber", 1)));
        }), "/Api/MyTransportQueryNew", "/FreightApi/MyTransportQueryNew", "/ExampleApi/MyTransportQueryNew");
        b.on(r -> Profile.user(st, r, u -> {
            List<Object> l = new ArrayList<>();
            for (Order o : mine(st, u, r.i("type", 1), r.s("search"))) l.add(transport(st, o));
            return ok(pageByOffset(l, r));
        }), "/J56Api/MyTransportQuery");
        b.on(r -> Profile.user(st, r, u -> withOrder(st, r, o -> {
            if (o.th != u.id && o.sh != u.id) return fail("这不是您的订单");
            if (r.has("traceContent")) { o.trace_content = r.s("traceContent"); return done("跟踪信息已更新"); }
            int s = r.i("state", -1);
            if (s < 0 || s >= MAIN_LINE.length) return fail("状态不正确");
            o.main_line_state = s;
            return done("状态已更新为" + MAIN_LINE[s]);
        })), "/J56Api/MainLineStateUpdate");
        b.on(r -> Profile.user(st, r, u -> u.posTime.isEmpty() || (r.has("mobile") && !r.s("mobile").equals(u.mobile)) ? fail("暂无该司机位置")
                : ok(m("latitude", String.valueOf(u.lat), "longitude", String.valueOf(u.lng), "userName", u.realName,
                "car_no", u.auth.getOrDefault("car_no", ""), "userMobile", u.mobile))), "/J56Api/PositionQuery");
        b.on(r -> withOrder(st, r, o -> {
            List<Object> l = new ArrayList<>();
            for (String s : o.returnImgs) l.add(m("image_url", s));
            return ok(l);
        }), "/J56Api/GetRtn_from_img");
        b.on(r -> withOrder(st, r, o -> {
            List<Upload> f = r.files("returnImgs");
            if (f.isEmpty()) return fail("请选择回单图片");
            if (o.state != 2) return fail("订单当前状态为" + stateText(o));
            for (Upload x : f) o.returnImgs.add(b.store(x));
            return done("回单上传成功");
        }), "/J56Api/UploadReturnImgs");
        b.on(r -> Profile.user(st, r, u -> {
            int t = r.i("temp");
            if (t < 1 || t > 5) return fail("请选择评分");
            if (!"0".equals(r.s("orderNo")) && st.orderNo(r.s("orderNo")) == null) return fail("订单不存在");
            State.Grade g = new State.Grade(); g.userId = u.id; g.checkture = r.i("checkture"); g.temp = t; g.orderNo = r.s("orderNo");
            g.content = r.s("content"); g.create_time = now();
            st.grades.add(g);
            return done("评价成功");
        }), "/J56Api/AddGrade");
        b.on(r -> Profile.user(st, r, u -> {
            if (!r.has("content")) return fail("请输入投诉内容");
            State.Complaint c = new State.Complaint(); c.userId = u.id; c.checkture = r.i("checkture"); c.orderNo = r.s("orderNo");
            c.content = r.s("content"); c.create_time = now();
            st.complaints.add(c);
            return done("投诉已提交");
        }), "/Api/TransportComplaint");
        b.on(r -> Profile.user(st, r, u -> {
            int state = r.i("type") == 1 ? 3 : 2;
            String q = r.s("search");
            List<Object> l = new ArrayList<>();
            for (Order o : st.orders) if (o.th == u.id && o.state == state && (q.isEmpty() || (o.orderNo + o.receive_name).contains(q)))
                l.add(m("client_mobile", o.client_mobile, "ac_confrim", o.paid ? "已收银" : "未收银", "receive_mobile", o.receive_mobile, "EID", o.EID,
                        "orderNo", o.orderNo, "total_others_amt", str(o.build_in_amt + o.up_floor_amt + o.load_amt + o.unload_amt + o.rtn_form_amt + o.strange_amt),
                        "Incept_UserName", o.receive_name, "Client_UserID", o.client_UserID, "trans_amt", o.total_amt, "client_id", o.client_id,
                        "agent_amt", o.agent_amt, "Incept_UserID", o.incept_UserID, "receive_id", o.receive_id, "total_amt", o.total_amt,
                        "Incept_UserMobile", o.receive_mobile, "receive_name", o.receive_name, "order_id", o.order_id, "client_name", o.client_name));
            return ok(pageByOffset(l, r));
        }), "/J56Api/PickCashConfirmQuery");
        b.on(r -> Profile.user(st, r, u -> {
            String q = r.s("search");
            List<Object> l = new ArrayList<>();
            for (Order o : st.orders) if ((o.th == u.id || o.sh == u.id) && (o.state == 1 || o.state == 2) && (q.isEmpty() || o.orderNo.contains(q)))
                l.add(m("EID", o.EID, "orderNo", o.orderNo, "DriverMobile_sh", mobile(st, o.sh), "DriverMobile_th", mobile(st, o.th), "order_id", o.order_id));
            return ok(pageByOffset(l, r));
        }), "/J56Api/AssignDriverQuery");
        b.on(r -> Profile.user(st, r, u -> withOrder(st, r, o -> {
            boolean th = "th".equals(r.s("type"));
            User d = st.byMobile(r.s("mobile"), 1);
            if (o.th != u.id && o.sh != u.id) return fail("这不是您的订单");
            if (d == null || d.audit != 1) return fail("该手机号不是已认证的司机");
            if (th && o.state != 1 || !th && o.state > 2) return fail("订单当前状态为" + stateText(o) + "，不能分配");
            if (th) o.th = d.id; else o.sh = d.id;
            return done("已分配给" + d.realName);
        })), "/J56Api/AssignDriverUpdate");
        b.on(r -> withOrder(st, r, o -> {
            if (o.th != r.i("userId") && o.sh != r.i("userId")) return fail("这不是您的订单");
            return ok(waited(o, r.s("operation")));
        }), "/Api/GetCheckWaitingTime");
        b.on(r -> withOrder(st, r, o -> {
            String op = r.s("operation");
            if (!op.equals("1") && !op.equals("2")) return fail("操作类型不正确");
            if (("1".equals(op) ? o.th : o.sh) != r.i("userId") || o.state != Integer.parseInt(op)) return fail("订单当前不能开始等待");
            o.waitStart.putIfAbsent(op, System.currentTimeMillis());
            return ok("开始计时", waited(o, op));
        }), "/Api/GetWaitingStartTime");
        b.on(r -> pickup(st, r), "/Api/DeliveryConfirmationNew", "/Api/DeliveryConfirmation");
        b.on(r -> mineOrder(st, r, 2, true, (u, o) -> {
            if ((r.d("lat") != 0 || r.d("lot") != 0) && Backend.km(r.d("lat"), r.d("lot"), o.receive_lat, o.receive_lng) > SIGN_RANGE_KM)
                return fail("您距离收货地址" + str(Backend.km(r.d("lat"), r.d("lot"), o.receive_lat, o.receive_lng)) + "公里，请到达后再签收");
            double due = due(o);
            boolean hasCoupon = false;
            for (Coupon c : st.coupons) if (c.userId == u.id && usable(c)) hasCoupon = true;
            return ok(m("is_open", o.is_rtn_form, "cReturnMsg", o.is_rtn_form ? "该订单需要上传回单照片" : "", "is_pay", due > 0,
                    "payMoney", money(due), "total_amt", str(o.total_amt), "agent_amt", str(o.agent_amt),
                    "coupon_msg", due > 0 && hasCoupon ? "(可使用优惠券)" : "", "payment_type", o.payment_type, "orderNo", o.orderNo,
                    "order_id", String.valueOf(o.order_id), "receive_mobile", o.receive_mobile, "client_mobile", o.client_mobile,
                    "is_Message_authentication", o.needSignCode, "is_rtn_form", o.is_rtn_form, "is_coupon", due > 0 && hasCoupon,
                    "df_pay_type", o.df_pay_type, "ac_confrim", o.paid, "payWay", ""));
        }), "/Api/GetCheckSignCz");
        b.on(r -> mineOrder(st, r, 2, true, (u, o) -> {
            if (o.is_rtn_form && o.returnImgs.isEmpty()) return fail("请先上传回单");
            double due = due(o), pay = round2(r.d("payMoney"));
            Coupon c = r.i("coupon_mx_id") == 0 ? null : st.coupon(r.i("coupon_mx_id"));
            if (r.i("coupon_mx_id") != 0 && (c == null || c.userId != u.id || !usable(c))) return fail("优惠券不可用");
            double expect = round2(Math.max(0, due - (c == null ? 0 : c.coupon_amt)));
            if (due > 0 && Math.abs(pay - expect) > 0.011) return fail("支付金额不正确，应付" + money(expect) + "元");
            boolean wallet = due > 0 && "1".equals(r.s("payment_method"));
            if (wallet && (u.payPwd.isEmpty() || !u.payPwd.equalsIgnoreCase(r.s("payPwd")))) return fail("支付密码错误");
            if (wallet && u.balance < expect) return fail("余额不足");
            if (o.needSignCode && !st.checkCode(o.receive_mobile, "3", r.s("authCode"))) return fail("签收验证码错误或已过期");
            o.used_coupon = c == null ? 0 : c.coupon_mx_id;
            if (due <= 0) { sign(st, o); return done("签收成功"); }
            if (wallet) {
                st.debit(u, expect, "代付货款", "代付订单" + o.orderNo, o.orderNo);
                sign(st, o);
                return done("签收成功");
            }
            return done("请完成支付");
        }), "/J56Api/DHandingOverNewCz01");
        b.on(r -> Profile.user(st, r, u -> withOrder(st, r, o -> {
            User c = st.user(o.client_UserID);
            if (o.sh != u.id) return fail("这不是您的订单");
            if (c == null) return fail("发货人不存在");
            st.message(c, "司机" + u.realName + "提醒您支付订单" + o.orderNo + "的费用" + money(due(o)) + "元", o.orderNo);
            return done("已通知发货人");
        })), "/J56Api/GetShortMsgNotice");
        b.on(r -> withOrder(st, r, o -> {
            String msg = o.sh == r.i("userId") ? o.rewardMsg : "";
            o.rewardMsg = "";
            return ok(m("couponMsg", msg));
        }), "/FreightApi/GetSignCouponMsg");
        b.on(r -> Profile.user(st, r, u -> {
            Order o = st.order(r.s("orderID"));
            if (o == null) o = st.orderNo(r.s("orderNo"));
            if (o == null) return fail("订单不存在");
            if (o.state == 1 && o.th == u.id) { o.state = 2; o.real_th_time = now().substring(0, 16); return done("提货交接成功"); }
            if (o.state == 2 && o.sh == u.id && due(o) <= 0) { sign(st, o); return done("签收交接成功"); }
            return fail("订单当前不能交接");
        }), "/J56Api/DHandingOver");
        b.on(r -> Profile.user(st, r, u -> {
            List<Object> l = new ArrayList<>();
            for (Order o : mine(st, u, 2, r.s("search")))
                l.add(m("client_name", o.client_name, "client_mobile", o.client_mobile, "EID", o.EID, "goods_name", o.goods_name, "orderNo", o.orderNo,
                        "Incept_UserName", o.receive_name, "is_rtn_form", b01(o.is_rtn_form), "DriverMobile_sh", mobile(st, o.sh), "agent_amt", o.agent_amt,
                        "Incept_UserID", o.incept_UserID, "receive_id", o.receive_id, "total_amt", o.total_amt, "payment_type", o.payment_type,
                        "DriverMobile_th", mobile(st, o.th), "receive_name", o.receive_name, "receive_mobile", o.receive_mobile, "DriverUserID_sh", o.sh,
                        "state", o.state, "order_id", o.order_id, "DriverUserName_sh", name(st, o.sh), "receive_address", o.receive_address,
                        "is_rtn_origin_form", b01(o.is_rtn_origin_form)));
            return ok(pageByOffset(l, r));
        }), "/J56Api/DispatchSignQuery");
        b.on(r -> Profile.user(st, r, u -> {
            List<Object> l = new ArrayList<>();
            for (Order o : mine(st, u, 2, r.s("where")))
                l.add(m("orderID", String.valueOf(o.order_id), "orderNo", o.orderNo, "driveMobile", mobile(st, o.th), "car_no", carNo(st, o.th),
                        "drive_id", String.valueOf(o.th), "driver_head_img", avatar(st, o.th), "total_amt", str(o.total_amt), "agent_amt", str(o.agent_amt),
                        "my_money", money(u.balance), "payment_type", o.payment_type, "drive_name", name(st, o.th), "ischeckcode", b01(o.needSignCode),
                        "verifyCode_SH", ""));
            return ok(pageByOffset(l, r));
        }), "/J56Api/GoodsReceHandingOver");
        b.on(r -> withOrder(st, r, o -> ok(m("subsidy_amt", str(o.subsidy_amt), "is_pay", o.paid))), "/Api/SubsidiesQuery");
        b.on(r -> {
            Order x = order(st, r);
            boolean toPick = x != null && x.state == 1; // a to-pick-up order is its pickup driver's, as on the 待提货 page
            return mineOrder(st, r, toPick ? 1 : 2, !toPick, (u, o) -> {
                double amt = round2(r.d("money"));
                if (amt <= 0) return fail("减免金额不正确");
                if (amt > due(o) - o.agent_amt || amt > profit(o)) return fail("减免金额不能超过应收运费");
                o.subsidy_amt = round2(o.subsidy_amt + amt);
                return done("已减免" + money(amt) + "元");
            });
        }, "/Api/Subsidy");
    }
}
