// Backend stand-in: stowage (main-line consolidation) — lines, order selection, pricing, save, depart/arrive.
package backend;

import backend.Backend.Req;
import backend.State.Line;
import backend.State.Order;
import backend.State.Out;
import backend.State.User;

import java.util.*;

import static backend.Backend.*;
import static backend.Orders.str;

/**
 * Registers handlers for stowage sheets (Out), which group picked-up orders on one transport line
 * under a main-line driver. save creates or edits an Out after it checks the user's right, the
 * line, an audited driver and that each order is free or, on edit, already on that Out. It then
 * detaches dropped orders and attaches the chosen ones. move steps an Out from 0 to 1 (depart) or
 * from 1 to 2 (arrive) and updates main_line_state on its orders. price adds up cube, weight and
 * transfer fees for the given ids and charges the cube at the line's per-cube rate.
 */
class Stowage {
    static final String[] OUT_STATE = {"待发车", "在途", "已到达"};

    static List<Integer> ids(String s) {
        List<Integer> l = new ArrayList<>();
        for (String p : s.replaceAll("[\\[\\]\" ]", "").split(",")) if (!p.isEmpty()) l.add(Integer.parseInt(p));
        return l;
    }

    static String text(List<Integer> l) { return l.isEmpty() ? "" : l.toString().replace(" ", ""); }

    static boolean mine(Out o, User u) { return o.userId == u.id || o.driverMobile.equals(u.mobile); }

    /** orders waiting on a line for a stowage: picked up, on that line, in no stowage */
    static boolean free(Order o, int line) { return o.state == 2 && o.transport_line_id == line && o.out_id == 0; }

    static Map<String, Object> price(State st, Line line, List<Integer> ids) {
        double cube = 0, wgt = 0, transit = 0;
        for (int id : ids) { Order o = st.order(id); if (o != null) { cube += o.cube; wgt += o.wgt; transit += o.transfer_in_amt; } }
        double ref = round2(cube * (line == null ? 0 : line.price_per_cube));
        State.Enterprise end = null;
        for (State.Enterprise e : st.enterprises) if (line != null && e.EID.equals(String.valueOf(line.end_EID))) end = e;
        return m("main_line_sj_amt", str(ref), "sumCube", str(round2(cube)), "sumWgt", str(round2(wgt)), "referencePrice", str(ref),
                "sum_transit_amt", str(round2(transit)), "sum_transit_amt_ck", str(round2(transit)), "is_center", end != null && end.is_center);
    }

    static Map<String, Object> row(State st, Out out, Order o, String outState) {
        Line l = st.line(out != null ? out.transport_line_id : o == null ? 0 : o.transport_line_id);
        return m("EID", o == null ? "" : String.valueOf(o.EID), "orderNo", o == null ? "" : o.orderNo, "order_id", o == null ? "" : String.valueOf(o.order_id),
                "client_address", o == null ? "" : o.client_address, "receive_address", o == null ? "" : o.receive_address,
                "many_address", "", "receive_longitude", "", "receive_latitude", "", "client_longitude", "", "client_latitude", "", "mobile", "", "select", outState,
                "is_direct", out != null && o != null && out.direct_ids.contains(o.order_id) ? "1" : "0", "scoreType", 1,
                "transport_line_name", l == null ? "" : l.transport_line_name, "out_id", out == null ? "0" : String.valueOf(out.out_id),
                "out_no", out == null ? "" : out.out_no, "state", out == null ? "0" : String.valueOf(out.state),
                "start_Name", l == null ? "" : l.start_Name, "end_Name", l == null ? "" : l.end_Name, "out_state", outState);
    }

    static Object withOut(State st, Req r, java.util.function.BiFunction<User, Out, Object> f) {
        return Profile.user(st, r, u -> {
            Out o = st.out(r.i("out_id"));
            if (o == null) return fail("配载单不存在");
            if (!mine(o, u)) return fail("这不是您的配载单");
            return f.apply(u, o);
        });
    }

    static Object move(State st, Req r, int from, String done) {
        return withOut(st, r, (u, o) -> {
            if (o.state != from) return fail("配载单当前状态为" + OUT_STATE[o.state]);
            o.state = from + 1;
            for (int id : o.order_ids) { Order x = st.order(id); if (x != null) { x.is_main_line = true; x.main_line_state = from == 0 ? 1 : 2; } }
            return done(done);
        });
    }

    static Object save(State st, Req r, boolean create) {
        return Profile.user(st, r, u -> {
            if (!"1".equals(u.app_cz_ts_out_right)) return fail("您没有配载权限");
            Line line = st.line(r.i("transport_line_id"));
            User d = st.byMobile(r.s("driverMobile"), 1);
            List<Integer> ids = ids(r.s("order_ids")), direct = ids(r.s("order_ids_isdirect"));
            Out out = create ? new Out() : st.out(r.i("out_id"));
            if (out == null || !create && !mine(out, u)) return fail("配载单不存在");
            if (!create && out.state != 0) return fail("已发车的配载单不能修改");
            if (line == null) return fail("请选择线路");
            if (d == null || d.audit != 1) return fail("干线司机不存在或未认证");
            if (ids.isEmpty()) return fail("请选择订单");
            for (int id : ids) {
                Order o = st.order(id);
                if (o == null || !(free(o, line.transport_line_id) || !create && o.out_id == out.out_id)) return fail("订单" + id + "不可配载");
            }
            if (create) { out.out_id = st.newId(); out.out_no = "PZ" + out.out_id; out.userId = u.id; out.create_time = now(); out.type = 1; st.outs.add(0, out); }
            for (Order o : st.orders) if (o.out_id == out.out_id && !ids.contains(o.order_id)) { o.out_id = 0; o.is_main_line = false; }
            for (int id : ids) { Order o = st.order(id); o.out_id = out.out_id; o.is_main_line = true; o.main_line_state = 0; }
            out.transport_line_id = line.transport_line_id; out.driverMobile = d.mobile; out.order_ids = ids; out.direct_ids = direct;
            out.main_line_sj_amt = r.d("main_line_sj_amt"); out.transit_amt = r.d("transit_amt");
            return done(create ? "配载成功" : "配载已修改");
        });
    }

    static void register(Backend b) {
        State st = b.state;
        b.on(r -> Profile.user(st, r, u -> {
            String q = r.s("where");
            List<Object> l = new ArrayList<>();
            for (Out o : st.outs) if (mine(o, u) && (q.isEmpty() || (o.out_no + o.driverMobile).contains(q))) l.add(row(st, o, null, "1"));
            return ok(pageByNumber(l, r.i("page", 1)));
        }), "/J56Api/TransportationQuery01");
        b.on(r -> move(st, r, 0, "发车确认成功"), "/J56Api/TransportationComfirm");
        b.on(r -> move(st, r, 1, "到达确认成功"), "/J56Api/TransportationArriveComfirm");
        b.on(r -> withOut(st, r, (u, o) -> {
            Line l = st.line(o.transport_line_id);
            Map<String, Object> d = m("start_EID", l == null ? "" : String.valueOf(l.start_EID), "end_EID", l == null ? "" : String.valueOf(l.end_EID),
                    "driverMobile", o.driverMobile, "transport_line_id", String.valueOf(o.transport_line_id), "ml_car_way", "1",
                    "order_ids", text(o.order_ids), "order_ids_isdirect", text(o.direct_ids), "out_id", String.valueOf(o.out_id), "type", String.valueOf(o.type),
                    "transport_line_name", l == null ? "" : l.transport_line_name, "start_Name", l == null ? "" : l.start_Name, "end_Name", l == null ? "" : l.end_Name);
            d.putAll(price(st, l, o.order_ids));
            d.put("main_line_sj_amt", str(o.main_line_sj_amt));
            return ok(d);
        }), "/Api/TransportationQueryDetial02");
        b.on(r -> Profile.user(st, r, u -> {
            User d = st.byMobile(r.s("driverMobile"), 1);
            if (d == null) return fail("该手机号未注册司机");
            return d.audit == 1 ? done("司机" + d.realName) : fail("该司机未通过认证");
        }), "/Api/TransportationCheck01");
        b.on(r -> Profile.user(st, r, u -> {
            String q = r.s("text");
            List<Object> l = new ArrayList<>();
            for (Line x : st.lines) if (q.isEmpty() || (x.transport_line_name + x.start_Name + x.end_Name).contains(q))
                l.add(m("transport_line_id", String.valueOf(x.transport_line_id), "transport_line_name", x.transport_line_name, "start_Name", x.start_Name, "end_Name", x.end_Name));
            return ok(l);
        }), "/AppApi/GetTransportLineNew");
        b.on(r -> Profile.user(st, r, u -> {
            Out out = st.out(r.i("out_id"));
            int line = out != null ? out.transport_line_id : r.i("transport_line_id");
            List<Object> l = new ArrayList<>();
            if (out != null && "0".equals(r.s("style"))) for (int id : out.order_ids) { Order o = st.order(id); if (o != null) l.add(row(st, out, o, "1")); }
            for (Order o : st.orders) if (free(o, line)) l.add(row(st, null, o, "0"));
            return ok(pageByNumber(l, r.i("page", 1)));
        }), "/J56Api/TransportationOrderList02", "/FreightApi/TransportationOrderList02");
        b.on(r -> Profile.user(st, r, u -> {
            Line line = st.line(r.i("transport_line_id"));
            if (line == null) { Out o = st.out(r.i("out_id")); line = o == null ? null : st.line(o.transport_line_id); }
            if (line == null) return fail("线路不存在");
            List<Integer> ids = ids(r.s("order_ids"));
            if (ids.isEmpty()) return fail("请选择订单");
            Map<String, Object> p = price(st, line, ids);
            Out saved = st.out(r.i("out_id"));
            if (saved != null && mine(saved, u)) { // a saved stowage keeps the fees it was saved with
                p.put("main_line_sj_amt", str(saved.main_line_sj_amt));
                p.put("sum_transit_amt", str(saved.transit_amt));
            }
            return ok(p);
        }), "/J56Api/TransportationPrice");
        b.on(r -> save(st, r, true), "/FreightApi/TransportationNew02");
        b.on(r -> save(st, r, false), "/FreightApi/TransportationUp02");
    }
}
