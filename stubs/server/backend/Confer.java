// Backend stand-in: order negotiation (confer) — apply, list, confirm, refuse, withdraw.
package backend;

import backend.Backend.Req;
import backend.State.Order;
import backend.State.User;

import java.lang.reflect.Field;
import java.util.*;

import static backend.Backend.*;
import static backend.Orders.str;

class Confer {
    static final double RTN_FEE = 10, STRANGE_FEE = 20, LOAD_RATE = 0.05, MIN_LOAD = 20;

    static boolean party(Order o, int uid) { return o.th == uid || o.sh == uid || o.client_UserID == uid; }

    /** extra fees of an order given its field values */
    static double extras(Map<String, Double> v) {
        double s = 0; for (String k : new String[]{"up_floor_amt", "build_in_amt", "rtn_form_amt", "strange_amt", "load_amt", "unload_amt", "delay_amt"}) s += v.getOrDefault(k, 0.0);
        return s;
    }

    static Map<String, Double> fees(Order o) {
        Map<String, Double> v = new HashMap<>();
        v.put("up_floor_amt", o.up_floor_amt); v.put("build_in_amt", o.build_in_amt); v.put("rtn_form_amt", o.rtn_form_amt); v.put("strange_amt", o.strange_amt);
        v.put("load_amt", o.load_amt); v.put("unload_amt", o.unload_amt); v.put("delay_amt", o.delay_amt);
        return v;
    }

    static double fee(boolean on, double old, double def) { return on ? (old > 0 ? old : def) : 0; }

    /** New values asked by a ConferNew request, keyed by Order field name (only what changes), with labels. */
    static Map<String, String> changes(Order o, Req r, List<String> labels) {
        double wgt = r.has("wgt") ? r.d("wgt") : o.wgt, loadFee = round2(Math.max(MIN_LOAD, wgt * LOAD_RATE));
        Map<String, Double> nf = new HashMap<>();
        nf.put("up_floor_amt", "1".equals(r.s("isUpFloor")) ? r.d("up_floor_amt") : 0);
        nf.put("build_in_amt", "1".equals(r.s("is_build_in")) ? r.d("build_in_amt") : 0);
        nf.put("rtn_form_amt", fee("1".equals(r.s("isRtnForm")), o.rtn_form_amt, RTN_FEE));
        nf.put("strange_amt", fee("1".equals(r.s("isStrange")), o.strange_amt, STRANGE_FEE));
        nf.put("load_amt", fee("1".equals(r.s("isLoadAmtNew")), o.load_amt, loadFee));
        nf.put("unload_amt", fee("1".equals(r.s("isUnloadAmtNew")), o.unload_amt, loadFee));
        nf.put("delay_amt", r.d("delayAmt"));
        Map<String, String> c = new LinkedHashMap<>();
        Object[][] items = {{"qty", "件数", (double) o.qty, r.has("qty") ? r.d("qty") : o.qty}, {"wgt", "重量", o.wgt, wgt},
                {"cube", "体积", o.cube, r.has("cube") ? r.d("cube") : o.cube}, {"transfer_in_amt", "中转费", o.transfer_in_amt, r.d("transferInAmt")},
                {"up_floor_amt", "上楼费", o.up_floor_amt, nf.get("up_floor_amt")}, {"build_in_amt", "安装费", o.build_in_amt, nf.get("build_in_amt")},
                {"rtn_form_amt", "回单", o.rtn_form_amt, nf.get("rtn_form_amt")}, {"strange_amt", "异形件", o.strange_amt, nf.get("strange_amt")},
                {"load_amt", "装车费", o.load_amt, nf.get("load_amt")}, {"unload_amt", "卸车费", o.unload_amt, nf.get("unload_amt")},
                {"delay_amt", "延误费", o.delay_amt, nf.get("delay_amt")}};
        for (Object[] it : items)
            if (Math.abs((Double) it[2] - (Double) it[3]) > 0.001) { c.put((String) it[0], str((Double) it[3])); labels.add((String) it[1]); }
        boolean rtnOrigin = "1".equals(r.s("isRtnOriginForm"));
        if (rtnOrigin != o.is_rtn_origin_form) { c.put("is_rtn_origin_form", rtnOrigin ? "1" : "0"); labels.add("原件回单"); }
        if (nf.get("rtn_form_amt") > 0 != o.is_rtn_form) c.put("is_rtn_form", nf.get("rtn_form_amt") > 0 ? "1" : "0");
        String[][] texts = {{"client_name", "clientName", "发货人"}, {"client_mobile", "clientMobile", "发货人电话"},
                {"receive_name", "receiveName", "收货人"}, {"receive_mobile", "receiveMobile", "收货人电话"}};
        for (String[] t : texts) {
            String old = (String) get(o, t[0]);
            if (r.has(t[1]) && !r.s(t[1]).equals(old)) { c.put(t[0], r.s(t[1])); labels.add(t[2]); }
        }
        c.put("total_amt", str(round2(o.total_amt - extras(fees(o)) + extras(nf))));
        return c;
    }

    static boolean pending(State st, Order o) {
        for (State.Confer c : st.confers) if (c.orderNo.equals(o.orderNo) && c.sate == 0) return true;
        return false;
    }

    static Object get(Order o, String k) { try { return Order.class.getField(k).get(o); } catch (Exception e) { return ""; } }

    static void apply(Order o, Map<String, String> v) {
        for (Map.Entry<String, String> e : v.entrySet()) {
            try {
                Field f = Order.class.getField(e.getKey());
                if (f.getType() == double.class) f.setDouble(o, Double.parseDouble(e.getValue()));
                else if (f.getType() == int.class) f.setInt(o, (int) Double.parseDouble(e.getValue()));
                else if (f.getType() == boolean.class) f.setBoolean(o, "1".equals(e.getValue()));
                else f.set(o, e.getValue());
            } catch (Exception ex) { throw new RuntimeException(ex); }
        }
    }

    static Object json(State st, State.Confer c, boolean received) {
        User a = st.user(c.applicant);
        boolean open = received && c.sate == 0;
        return m("orderNo", c.orderNo, "applyName", a == null ? "" : a.realName, "applyTime", c.applyTime, "apply_Mobile", a == null ? "" : a.mobile,
                "confer_content", c.confer_content, "confer_id", c.confer_id, "confer_no", c.confer_no, "sate", c.sate, "is_ty", open ? 1 : 0, "is_td", open ? 1 : 0);
    }

    static Object withConfer(State st, Req r, java.util.function.BiFunction<User, State.Confer, Object> f) {
        return Profile.user(st, r, u -> {
            for (State.Confer c : st.confers) if (String.valueOf(c.confer_id).equals(r.s("conferId"))) {
                Order o = st.orderNo(c.orderNo);
                if (o == null || !party(o, u.id)) return fail("无权操作该协商");
                if (c.sate != 0) return fail("该协商已处理");
                return f.apply(u, c);
            }
            return fail("协商不存在");
        });
    }

    static void register(Backend b) {
        State st = b.state;
        b.on(r -> Profile.user(st, r, u -> {
            boolean received = r.i("type", 1) == 2;
            String q = r.s("where");
            List<Object> l = new ArrayList<>();
            for (State.Confer c : st.confers) {
                Order o = st.orderNo(c.orderNo);
                boolean mine = c.applicant == u.id, rec = !mine && o != null && party(o, u.id);
                if ((received ? rec : mine) && (q.isEmpty() || (c.orderNo + c.confer_no + c.confer_content).contains(q))) l.add(json(st, c, received));
            }
            return ok(pageByOffset(l, r));
        }), "/J56Api/GetConferByType");
        b.on(r -> Profile.user(st, r, u -> {
            String q = r.s("where");
            List<Object> l = new ArrayList<>();
            for (Order o : st.orders)
                if ((o.th == u.id || o.sh == u.id) && (o.state == 1 || o.state == 2) && !pending(st, o) && (q.isEmpty() || (o.orderNo + o.goods_name + o.receive_name).contains(q)))
                    l.add(m("orderNo", o.orderNo, "goods_name", o.goods_name, "incept_User", o.receive_name, "incept_UserMobile", o.receive_mobile,
                            "receive_name", o.receive_name, "receive_mobile", o.receive_mobile));
            return ok(m("confers", pageByOffset(l, r)));
        }), "/J56Api/GetConferSponsor");
        b.on(r -> Profile.user(st, r, u -> {
            Order o = st.orderNo(r.s("orderNo"));
            if (o == null) return m("status", "0", "message", "订单不存在", "data", "");
            if (o.th != u.id && o.sh != u.id) return m("status", "0", "message", "这不是您的订单", "data", "");
            if (o.state == 0 || o.state == 3) return m("status", "0", "message", "订单当前状态为" + Orders.stateText(o) + "，不能协商", "data", "");
            if (pending(st, o)) return m("status", "0", "message", "该订单已有待确认的协商", "data", "");
            List<String> labels = new ArrayList<>();
            Map<String, String> c = changes(o, r, labels);
            String total = c.get("total_amt");
            String mode = r.s("isComfire");
            if ("2".equals(mode)) return m("status", "3", "message", "运费已重新计算", "data", total);
            if (r.has("totalAmt") && r.d("totalAmt") < 0) return m("status", "0", "message", "运费不正确", "data", "");
            if (r.has("totalAmt")) c.put("total_amt", str(round2(r.d("totalAmt"))));
            if (Math.abs(Double.parseDouble(c.get("total_amt")) - o.total_amt) > 0.001) labels.add("运费");
            else c.remove("total_amt");
            if (labels.isEmpty()) return m("status", "0", "message", "没有修改任何内容", "data", "");
            String content = String.join(",", labels);
            if (!"1".equals(mode))
                return m("status", "2", "message", "协商内容：" + content + "，运费" + str(r.has("totalAmt") ? r.d("totalAmt") : o.total_amt) + "元，确认提交？", "data", "");
            State.Confer k = new State.Confer();
            k.confer_id = st.newId(); k.confer_no = "XS" + k.confer_id; k.orderNo = o.orderNo; k.applicant = u.id; k.applyTime = now();
            k.confer_content = content; k.values = c;
            st.confers.add(0, k);
            User shipper = st.user(o.client_UserID);
            if (shipper != null) st.message(shipper, "司机" + u.realName + "对订单" + o.orderNo + "发起了协商：" + content, o.orderNo);
            return m("status", "1", "message", "协商已提交，等待对方确认", "data", "");
        }), "/FreightApi/ConferNew");
        b.on(r -> withConfer(st, r, (u, c) -> {
            if (c.applicant == u.id) return fail("不能确认自己发起的协商");
            apply(st.orderNo(c.orderNo), c.values);
            c.sate = 1;
            return done("已同意协商，订单已更新");
        }), "/AppApi/ConferConfirm");
        b.on(r -> withConfer(st, r, (u, c) -> {
            if (c.applicant == u.id) return fail("不能退回自己发起的协商");
            c.sate = 2;
            return done("撤单成功");
        }), "/AppApi/ConferCancel");
        b.on(r -> withConfer(st, r, (u, c) -> {
            if (c.applicant != u.id) return fail("只能撤销自己发起的协商");
            c.sate = 3;
            return done("撤销成功");
        }), "/AppApi/ConferRemove");
    }
}
