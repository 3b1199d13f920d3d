// Backend stand-in: order pool, robbing, order detail and print, platform statistics.
package backend;

import backend.Backend.Req;
import backend.State.Order;
import backend.State.Region;
import backend.State.Stop;
import backend.State.User;

import java.util.*;

import static backend.Backend.*;

class Orders {
    static final String[] STATE = {"待抢单", "待提货", "运输中", "已签收"};

    static String stateText(Order o) { return STATE[Math.max(0, Math.min(3, o.state))]; }
    /** freight the driver earns: total less platform fee and granted subsidy, plus waiting fee */
    static double profit(Order o) { return round2(o.total_amt - o.plat_amt - o.subsidy_amt + o.wait_fee); }
    /** amount still to collect at signing: freight when paid on delivery, plus goods value collected for the shipper */
    static double due(Order o) { return o.paid ? 0 : round2(("到付".equals(o.payment_type) ? o.total_amt + o.wait_fee - o.subsidy_amt : 0) + o.agent_amt); }
    static double km(Order o) { return Backend.km(o.client_lat, o.client_lng, o.receive_lat, o.receive_lng); }
    static String flag(double amt) { return amt > 0 ? "1" : "0"; }
    static String b01(boolean v) { return v ? "1" : "0"; }
    static String str(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v); }

    /** Is a district adcode inside an area id (province, city or district); "" matches all. */
    static boolean inArea(State st, String district, String area) {
        for (String id = district; !area.isEmpty(); ) {
            if (id.equals(area)) return true;
            Region r = st.region(id);
            if (r == null || "0".equals(r.parent)) return false;
            id = r.parent;
        }
        return true;
    }

    static String name(State st, int uid) { User u = st.user(uid); return u == null ? "" : u.realName; }
    static String mobile(State st, int uid) { User u = st.user(uid); return u == null ? "" : u.mobile; }
    static String avatar(State st, int uid) { User u = st.user(uid); return u == null ? "" : u.avatar; }
    static String carNo(State st, int uid) { User u = st.user(uid); return u == null ? "" : u.auth.getOrDefault("car_no", ""); }
    static String carType(State st, int uid) { User u = st.user(uid); return u == null ? "" : Profile.typeName(st, u.auth.getOrDefault("car_type_id", "")); }

    /** all stops after pickup: extra receivers, then the final receiver */
    static List<Stop> stops(Order o) {
        List<Stop> l = new ArrayList<>(o.via);
        Stop s = new Stop(); s.name = o.receive_name; s.mobile = o.receive_mobile; s.address = o.receive_address; s.lat = o.receive_lat; s.lng = o.receive_lng;
        l.add(s);
        return l;
    }

    static String manyAddress(Order o) {
        StringBuilder b = new StringBuilder();
        for (Stop s : o.via) b.append(b.length() > 0 ? ";" : "").append(s.address);
        return b.toString();
    }

    /** Every key any detail screen reads (GetOrderDetail superset). */
    static Map<String, Object> detail(State st, Order o) {
        Map<String, Object> d = m("state", stateText(o), "agent_amt", str(o.agent_amt), "center_tel", st.center_tel, "client_address", o.client_address,
                "client_CityName", o.client_CityName, "client_mobile", o.client_mobile, "client_name", o.client_name, "cube", str(o.cube),
                "enterpriseName", o.enterpriseName, "goods_name", o.goods_name, "incept_User", o.receive_name, "incept_UserMobile", o.receive_mobile,
                "orderNo", o.orderNo, "payment_type", o.payment_type, "print_Date", now(), "print_label_title", o.enterpriseName + "货运标签",
                "qty", String.valueOf(o.qty), "real_th_time", o.real_th_time, "receive_CityName", o.receive_CityName, "receive_address", o.receive_address,
                "receive_mobile", o.receive_mobile, "receive_name", o.receive_name, "remark", o.remark, "service_tel", st.service_tel,
                "th_time", o.th_time, "title", o.title, "total_amt", str(o.total_amt), "wgt", str(o.wgt),
                "driverUserID_sh", String.valueOf(o.sh), "driverUserID_th", String.valueOf(o.th), "client_UserID", String.valueOf(o.client_UserID),
                "incept_UserID", String.valueOf(o.incept_UserID), "receive_id", String.valueOf(o.receive_id), "client_id", String.valueOf(o.client_id),
                "DriverUserID_sh", String.valueOf(o.sh), "DriverUserID_th", String.valueOf(o.th), "Client_UserID", String.valueOf(o.client_UserID),
                "Incept_UserID", String.valueOf(o.incept_UserID), "plat_amt", str(o.plat_amt),
                "total_others_amt", str(o.build_in_amt + o.up_floor_amt + o.load_amt + o.unload_amt + o.rtn_form_amt + o.strange_amt),
                "receive_head_img", avatar(st, o.incept_UserID), "client_head_img", avatar(st, o.client_UserID),
                "driverSh_head_img", avatar(st, o.sh), "driverTh_head_img", avatar(st, o.th),
                "client_latitude", String.valueOf(o.client_lat), "client_longitude", String.valueOf(o.client_lng),
                "receive_latitude", String.valueOf(o.receive_lat), "receive_longitude", String.valueOf(o.receive_lng),
                "transfer_in_amt", str(o.transfer_in_amt), "transferInAmt", str(o.transfer_in_amt),
                "is_load_amt", flag(o.load_amt), "is_build_in", flag(o.build_in_amt), "is_rtn_form", b01(o.is_rtn_form),
                "is_rtn_origin_form", b01(o.is_rtn_origin_form), "is_strange", flag(o.strange_amt), "is_unload_amt", flag(o.unload_amt),
                "is_up_floor", flag(o.up_floor_amt), "build_in_amt", str(o.build_in_amt), "load_amt", str(o.load_amt),
                "rtn_form_amt", str(o.rtn_form_amt), "strange_amt", str(o.strange_amt), "unload_amt", str(o.unload_amt), "up_floor_amt", str(o.up_floor_amt));
        return d;
    }

    static Map<String, Object> odDetail(State st, Order o) {
        List<Object> body = new ArrayList<>();
        Stop first = new Stop(); first.name = o.client_name; first.mobile = o.client_mobile; first.address = o.client_address; first.lat = o.client_lat; first.lng = o.client_lng;
        List<Stop> all = new ArrayList<>(Collections.singletonList(first)); all.addAll(stops(o));
        for (Stop s : all) body.add(m("order_id", String.valueOf(o.order_id), "receive_address", s.address, "receive_longitude", String.valueOf(s.lng),
                "receive_latitude", String.valueOf(s.lat), "receive_name", s.name, "receive_mobile", s.mobile));
        int drv = o.sh != 0 ? o.sh : o.th;
        return m("total_amt", str(o.total_amt), "agent_amt", str(o.agent_amt), "payment_type", o.payment_type, "enterpriseName", o.enterpriseName,
                "additional_remark", o.additional_remark, "remark", o.remark, "th_time", o.th_time, "orderNo", o.orderNo, "specifications", o.specifications,
                "body", body, "driver_profits", str(profit(o)), "state", stateText(o), "order_car_type", String.valueOf(o.order_car_type),
                "kilometre", str(km(o)), "car_no", carNo(st, drv), "strange_amt", str(o.strange_amt), "driver", name(st, drv),
                "driver_mobile", mobile(st, drv), "driver_url", avatar(st, drv), "totalNew", str(o.total_amt + o.wait_fee - o.subsidy_amt),
                "build_in_amt", str(o.build_in_amt), "rtn_form_amt", str(o.rtn_form_amt), "up_floor_amt", str(o.up_floor_amt), "load_amt", str(o.load_amt),
                "unload_amt", str(o.unload_amt), "plat_amt", str(o.plat_amt), "trans_amt_return", str(o.subsidy_amt), "transfer_in_amt", str(o.transfer_in_amt),
                "rebate_amt", str(o.rebate_amt), "more_receive_addr_amt", str(o.more_receive_addr_amt), "driver_id", drv == 0 ? "" : String.valueOf(drv));
    }

    static Map<String, Object> goodsSource(State st, Order o, double lat, double lng) {
        State.VehicleType v = st.vehicleType(String.valueOf(o.requ_CarTypeID));
        User c = st.user(o.client_UserID);
        return m("EID", o.EID, "order_id", o.order_id, "orderNo", o.orderNo, "client_address", o.client_address, "receive_address", o.receive_address,
                "goods_name", o.goods_name, "qty", o.qty, "wgt", o.wgt, "cube", o.cube, "total_amt", o.total_amt, "payment_type", o.payment_type,
                "requ_CarType", v == null ? "" : v.FCarTypeName, "kilometre", str(km(o)),
                "kilometre_th", lat == 0 && lng == 0 ? "" : str(Backend.km(lat, lng, o.client_lat, o.client_lng)), "th_time", o.th_time,
                "client_head_img", c == null ? "" : c.avatar, "name", c == null ? o.client_name : c.realName, "client_userId", String.valueOf(o.client_UserID),
                "couponMsg", o.couponMsg);
    }

    static List<Order> pool(State st, String from, String to, String car) {
        List<Order> l = new ArrayList<>();
        for (Order o : st.orders)
            if (o.state == 0 && inArea(st, o.client_position, from) && inArea(st, o.receive_position, to)
                    && (car.isEmpty() || car.equals(String.valueOf(o.requ_CarTypeID)))) l.add(o);
        return l;
    }

    static List<Object> poolList(State st, List<Order> l, double lat, double lng, boolean byDistance) {
        if (byDistance && !(lat == 0 && lng == 0)) l.sort(Comparator.comparingDouble(o -> Backend.km(lat, lng, o.client_lat, o.client_lng)));
        List<Object> out = new ArrayList<>();
        for (Order o : l) out.add(goodsSource(st, o, lat, lng));
        return out;
    }

    static Order order(State st, Req r) {
        Order o = st.order(r.s("orderId"));
        if (o == null) o = st.order(r.s("order_id"));
        return o != null ? o : st.orderNo(r.s("orderNo"));
    }

    static Object withOrder(State st, Req r, java.util.function.Function<Order, Object> f) {
        Order o = order(st, r);
        return o == null ? fail("订单不存在") : f.apply(o);
    }

    static List<Object> simple(List<Order> l) {
        List<Object> out = new ArrayList<>();
        for (Order o : l) out.add(m("orderNo", o.orderNo, "client_address", o.client_address, "receive_address", o.receive_address));
        return out;
    }

    static Object order(State st, Order o) {
        return m("driverID", String.valueOf(o.sh), "incept_UserMobile", o.receive_mobile, "driverName", name(st, o.sh), "car_no", carNo(st, o.sh),
                "main_line_state", String.valueOf(o.main_line_state), "main_line_statec", Transport.mainLineLabel(o), "is_main_line", o.is_main_line,
                "trace_content", o.trace_content, "driverMobile", mobile(st, o.sh), "is_rtn_form", b01(o.is_rtn_form), "incept_User", o.receive_name,
                "FCarTypeName", carType(st, o.sh), "DriverUserName_th", name(st, o.th), "DriverMobile_th", mobile(st, o.th), "car_no_th", carNo(st, o.th),
                "JUSTEP_RN_", "", "orderNo", o.orderNo, "receive_id", String.valueOf(o.receive_id), "order_id", String.valueOf(o.order_id),
                "receive_name", o.receive_name, "state", String.valueOf(o.state), "receive_mobile", o.receive_mobile, "create_time", o.create_time,
                "client_name", o.client_name, "client_mobile", o.client_mobile, "client_id", String.valueOf(o.client_id),
                "client_UserID", String.valueOf(o.client_UserID), "driverUserID_sh", String.valueOf(o.sh), "driverUserName_sh", name(st, o.sh),
                "driverMobile_sh", mobile(st, o.sh), "goods_name", o.goods_name);
    }

    static void register(Backend b) {
        State st = b.state;
        b.on(r -> ok(pageByNumber(poolList(st, pool(st, r.s("client_position_id"), r.s("receive_position_id"),
                r.s("requ_CarTypeID")), r.d("lat"), r.d("lot"), true), r.i("page", 1))), "/AppApi/QueryGoodsSourceNew");
        b.on(r -> {
            String from = r.has("clientDistrictId") ? r.s("clientDistrictId") : r.has("clientCityId") ? r.s("clientCityId") : r.s("clientProId");
            String to = r.has("recDistrictId") ? r.s("recDistrictId") : r.has("recCityId") ? r.s("recCityId") : r.s("recProId");
            List<Order> l = pool(st, from, to, r.s("carTypeId"));
            if (r.has("goodsId")) {
                String g = ""; for (State.GoodsType t : st.goodsTypes) if (t.FGoodsID.equals(r.s("goodsId"))) g = t.FGoodsName;
                String gn = g; l.removeIf(o -> !o.goods_name.contains(gn));
            }
            if (r.has("fCustName")) l.removeIf(o -> !o.client_name.contains(r.s("fCustName")));
            return ok(pageByOffset(poolList(st, l, r.d("lat"), r.d("lot"), true), r));
        }, "/J56Api/QueryGoodsSource");
        b.on(r -> Profile.user(st, r, u -> withOrder(st, r, o -> {
            if (u.appType != 1) return fail("仅司机可以抢单");
            if (u.audit != 1) return fail("请先完成车主认证，审核通过后才能抢单");
            if (o.state != 0) return fail("手慢了，该订单已被抢");
            o.state = 1; o.th = o.sh = u.id;
            User c = st.user(o.client_UserID);
            if (c != null) st.message(c, "您的订单" + o.orderNo + "已被司机" + u.realName + "(" + u.mobile + ")抢单", o.orderNo);
            return done("抢单成功");
        })), "/J56Api/RobOrder");
        b.on(r -> Profile.user(st, r, u -> withOrder(st, r, o -> {
            if (o.th != u.id) return fail("这不是您抢的订单");
            if (o.state != 1) return fail("订单已提货，不能取消");
            o.state = 0; o.th = o.sh = 0;
            return done("取消抢单成功");
        })), "/J56Api/RobOrderCancel", "/Api/RobOrderCancel");
        b.on(r -> withOrder(st, r, o -> ok(odDetail(st, o))), "/Api/GetRobOrderDetial", "/Api/GetOrderDetailNew");
        b.on(r -> withOrder(st, r, o -> {
            State.VehicleType v = st.vehicleType(String.valueOf(o.requ_CarTypeID));
            return ok(m("orderNo", o.orderNo, "receive_mobile", o.receive_mobile, "create_time", o.create_time, "service_tel", st.service_tel,
                    "Client_CityName", o.client_CityName, "remark", o.remark, "requ_CarType", v == null ? "" : v.FCarTypeName,
                    "specifications", o.specifications, "Receive_CityName", o.receive_CityName, "printType", "1", "title", o.title,
                    "agent_amt", str(o.agent_amt), "print_Date", now(), "total_amt", str(o.total_amt), "payment_type", o.payment_type,
                    "center_tel", st.center_tel, "client_mobile", o.client_mobile, "receive_name", o.receive_name, "client_address", o.client_address,
                    "print_label_title", o.enterpriseName + "货运标签", "client_name", o.client_name, "receive_address", o.receive_address));
        }), "/Api/GetOrderPrint");
        b.on(r -> withOrder(st, r, o -> ok(detail(st, o))), "/J56Api/GetOrderDetail", "/Api/GetOrderDetail", "/FreightApi/GetOrderDetail");
        b.on(r -> {
            int[] n = new int[4];
            for (Order o : st.orders) n[Math.max(0, Math.min(3, o.state))]++;
            return ok(m("total_sum", String.valueOf(st.orders.size()), "total_dqd", String.valueOf(n[0]), "total_dth", String.valueOf(n[1]),
                    "total_ysz", String.valueOf(n[2]), "total_ywc", String.valueOf(n[3])));
        }, "/Api/GetPtDataTotalQuery");
        b.on(r -> {
            int t = r.i("operationType", 4);
            List<Order> l = new ArrayList<>();
            for (Order o : st.orders) if (Math.max(0, Math.min(3, o.state)) == t - 1) l.add(o); // 4: the finished ones, as counted by total_ywc
            return ok(pageByNumber(simple(l), r.i("page", 1)));
        }, "/Api/GetPtDataQuery");
        b.on(r -> Profile.user(st, r, u -> {
            int style = r.i("style", 0);
            String q = r.s("where");
            List<Object> l = new ArrayList<>();
            for (Order o : st.orders)
                if ((o.th == u.id || o.sh == u.id || o.client_UserID == u.id) && (style == 0 || o.state == style - 1)
                        && (q.isEmpty() || (o.orderNo + o.goods_name + o.receive_name).contains(q))) l.add(order(st, o));
            return ok(m("orders", pageByOffset(l, r)));
        }), "/J56Api/GetMyOrders");
        b.on(r -> {
            String city = r.s("curCity");
            int n = 0;
            for (Order o : st.orders) if (o.state == 0 && (city.isEmpty() || o.client_CityName.equals(city))) n++;
            return ok(m("message", (city.isEmpty() ? "全国" : city) + "当前有" + n + "单货源待抢", "FParaValue", n));
        }, "/J56Api/CurOrderQuery");
        b.on(r -> {
            String city = r.s("curCity");
            List<Object> l = new ArrayList<>();
            for (User u : st.users)
                if (u.appType == 1 && u.audit == 1 && !u.posTime.isEmpty()) {
                    Region d = st.region(u.cityCode), c = d == null ? null : st.region(d.parent);
                    if (city.isEmpty() || (c != null && c.name.equals(city)))
                        l.add(m("message", u.realName + " " + carType(st, u.id) + " " + u.auth.getOrDefault("car_no", "") + " 空车", "FParaValue", u.id));
                }
            return ok(l);
        }, "/J56Api/CurCarQuery");
    }
}
