// Backend stand-in: regions and dictionaries, adverts, coupons, messages, trips, ratings, downloads.
package backend;

import backend.Backend.Req;
import backend.State.Order;
import backend.State.Rating;
import backend.State.User;

import java.util.*;

import static backend.Backend.*;

class Misc {
    static List<Object> regions(State st, String parent) {
        List<Object> l = new ArrayList<>();
        for (State.Region r : st.regions) if (r.parent.equals(parent)) l.add(m("FAddressID", r.id, "FAddressName", r.name, "FSuperior", r.parent));
        return l;
    }

    static Object children(State st, Req r, String key, String parentOfParent) {
        String name = unicode(r.s(key));
        State.Region p = null;
        for (State.Region x : st.regions) if (x.name.equals(name) && (parentOfParent == null ? "0".equals(x.parent) : !"0".equals(x.parent))) p = x;
        return p == null ? fail("未找到" + name) : ok(regions(st, p.id));
    }

    static Object coupons(State st, Req r, int style) {
        return Profile.user(st, r, u -> {
            List<Object> l = new ArrayList<>();
            for (State.Coupon c : st.coupons) {
                boolean expired = c.end_date.compareTo(today()) < 0;
                if (c.userId == u.id && (style == 0 ? c.state == 0 && !expired : style == 1 ? c.state == 1 : c.state == 0 && expired))
                    l.add(m("coupon_mx_id", String.valueOf(c.coupon_mx_id), "coupon_amt", Orders.str(c.coupon_amt), "coupon_type", c.coupon_type,
                            "start_date", c.start_date, "end_date", c.end_date));
            }
            return ok(pageByNumber(l, r.i("page", 1)));
        });
    }

    /** An advert's region field matches when it is empty (everywhere) or names the requested place. */
    static boolean in(String where, String place) { return where.isEmpty() || where.equals(place); }

    static List<String> typeNames(State st, Rating r) {
        List<String> l = new ArrayList<>();
        for (State.ScoreType t : st.scoreTypes) if (r.typeIds.contains(t.score_type_id)) l.add(t.score_type_name);
        return l;
    }

    static Map<String, Object> scoreJson(State st, Rating r, int rater) {
        User u = st.user(rater);
        Map<String, Object> d = m("name", u == null ? "" : u.realName, "Score", r == null ? 0 : r.score,
                "Score_type_names", r == null ? new ArrayList<>() : typeNames(st, r), "Score_n", r == null ? "0" : r.score + "星",
                "HeadImg", u == null ? "" : u.avatar);
        if (r != null) d.put("Content", r.content);
        return d;
    }

    static void register(Backend b) {
        State st = b.state;
        b.on(r -> ok(regions(st, "0")), "/J56Api/GetProvinces");
        b.on(r -> children(st, r, "province", null), "/J56Api/GetCitiesByPronvince");
        b.on(r -> children(st, r, "city", "p"), "/J56Api/GetDistrictsByCity");
        b.on(r -> {
            List<Object> l = new ArrayList<>();
            for (State.GoodsType g : st.goodsTypes) l.add(m("FGoodsID", g.FGoodsID, "FGoodsName", g.FGoodsName, "FGoodsNum", g.FGoodsNum));
            return ok(l);
        }, "/J56Api/GetGoodsType");
        b.on(r -> {
            boolean full = r.path.startsWith("/Api/");
            List<Object> l = new ArrayList<>();
            for (State.VehicleType v : st.vehicleTypes) if (!"1".equals(v.FStop)) {
                Map<String, Object> x = m("EID", v.EID, "FCarTypeID", v.FCarTypeID, "FCarTypeName", v.FCarTypeName, "FCarTypeNum", v.FCarTypeNum,
                        "FLineNO", v.FLineNO, "FRemark", v.FRemark, "FStop", v.FStop);
                if (full) x.putAll(m("creator", "admin", "createtime", v.createtime, "modifyTime", v.createtime, "modifiedBy", "admin"));
                l.add(x);
            }
            return ok(l);
        }, "/J56Api/GetVehicleType", "/Api/GetVehicleType");
        b.on(r -> {
            String q = r.s("text"), center = r.s("is_center");
            List<Object> l = new ArrayList<>();
            for (State.Enterprise e : st.enterprises)
                if ((q.isEmpty() || (e.enterpriseName + e.enterpriseNum).contains(q)) && (center.isEmpty() || center.equals(e.is_center ? "1" : "0")))
                    l.add(m("EID", e.EID, "enterpriseName", e.enterpriseName, "enterpriseNum", e.enterpriseNum));
            return ok(l);
        }, "/J56Api/GetEnterprises", "/J56Api/GetEnterprisesNew");
        b.on(r -> {
            List<Object> l = new ArrayList<>();
            for (State.Advert a : st.adverts) if (a.popup) l.add(m("url", a.picName, "coupon_type", a.coupon_type, "tranferUrl", a.tranferUrl));
            return ok(m("proportion", "1.2", "popMsg", l));
        }, "/AppApi/GetPopupAdverts");
        b.on(r -> {
            List<Object> l = new ArrayList<>();
            for (State.Advert a : st.adverts) if (in(a.province, r.s("province")) && in(a.city, r.s("city")) && in(a.district, r.s("district")))
                l.add(m("advertContentMx", a.advertContentMx, "picContentMx", a.picContentMx, "advertTitleMx", a.advertTitleMx, "advertTitle", a.advertTitle,
                        "advertContent", a.advertContent, "putOut", a.putOut, "picName", a.picName, "advertId", a.advertId));
            return ok(l);
        }, "/AppApi/GetAdverts");
        b.on(r -> coupons(st, r, 0), "/J56Api/GetCouponQuery");
        b.on(r -> coupons(st, r, r.i("style", 1)), "/AppApi/GetCouponQuery");
        b.on(r -> Profile.user(st, r, u -> {
            String q = r.s("search");
            List<Object> l = new ArrayList<>();
            for (State.Message x : st.messages) if (x.receiver_userid == u.id && (q.isEmpty() || (x.message + x.orderNo).contains(q)))
                l.add(m("EID", x.EID, "create_time", x.create_time, "is_read", x.is_read, "mess_type", x.mess_type, "message", x.message,
                        "message_id", String.valueOf(x.message_id), "msg_from", x.msg_from, "orderNo", x.orderNo, "receiver_mobile", x.receiver_mobile,
                        "receiver_userid", String.valueOf(x.receiver_userid), "send_mobile", x.send_mobile, "send_userid", String.valueOf(x.send_userid), "valid", x.valid));
            return ok(pageByOffset(l, r));
        }), "/J56Api/GetMyMessage");
        b.on(r -> {
            List<Object> l = new ArrayList<>();
            for (Order o : st.orders) if (r.has("ParCode") && o.orderNo.contains(r.s("ParCode")))
                l.add(m("orderNo", o.orderNo, "goods_name", o.goods_name, "qty", o.qty, "state", Orders.stateText(o), "enterpriseName", o.enterpriseName));
            return m("body", Collections.singletonList(l));
        }, "/J56Api/jhd_order/getStock");
        // trips (常用路线)
        b.on(r -> Profile.user(st, r, u -> {
            List<Object> l = new ArrayList<>();
            for (State.Trip t : st.trips) if (t.userId == u.id)
                l.add(m("tripID", String.valueOf(t.tripID), "client_address_name", t.client_address_name, "receive_address_name", t.receive_address_name,
                        "requ_CarType", Profile.typeName(st, String.valueOf(t.requ_CarTypeID)), "th_time", t.th_time, "remark", t.remark));
            return ok(pageByNumber(l, r.i("page", 1)));
        }), "/Api/GetQueryTripList");
        b.on(r -> Profile.user(st, r, u -> {
            List<Map<String, Object>> body;
            try { body = GSON.fromJson(r.s("body"), new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() {}.getType()); }
            catch (Exception e) { return fail("路线格式不正确"); }
            if (body == null || body.size() < 2) return fail("请选择起点和终点");
            if (st.vehicleType(r.s("requ_CarTypeID")) == null) return fail("请选择车型");
            State.Trip t = new State.Trip();
            t.tripID = st.newId(); t.userId = u.id; t.requ_CarTypeID = r.i("requ_CarTypeID"); t.remark = r.s("remark"); t.body = r.s("body");
            t.client_address_name = String.valueOf(body.get(0).get("address")); t.receive_address_name = String.valueOf(body.get(body.size() - 1).get("address"));
            t.th_time = r.s("th_time").matches("\\d{10,}") ? fmt(Long.parseLong(r.s("th_time"))) : r.s("th_time");
            st.trips.add(0, t);
            return done("保存成功");
        }), "/Api/SaveTrip");
        b.on(r -> st.trips.removeIf(t -> String.valueOf(t.tripID).equals(r.s("tripID"))) ? done("删除成功") : fail("路线不存在"), "/Api/DelTrip");
        b.on(r -> {
            for (State.Trip t : st.trips) if (String.valueOf(t.tripID).equals(r.s("id")))
                return ok(m("headMsg", "常用路线：" + t.client_address_name + " → " + t.receive_address_name,
                        "url", "http://app.example:8090/app/registered/trip.html?id=" + t.tripID,
                        "contentMsg", "车型：" + Profile.typeName(st, String.valueOf(t.requ_CarTypeID)) + "，出发时间：" + t.th_time + "。" + t.remark));
            return fail("路线不存在");
        }, "/Api/GetShareMsg");
        // ratings
        b.on(r -> Orders.withOrder(st, r, o -> {
            List<Object> good = new ArrayList<>(), bad = new ArrayList<>();
            for (State.ScoreType t : st.scoreTypes) (t.positive ? good : bad).add(m("score_type_id", String.valueOf(t.score_type_id), "score_type_name", t.score_type_name));
            User c = st.user(o.client_UserID);
            return ok(m("0", good, "1", bad, "name", c == null ? o.client_name : c.realName, "imgUrl", c == null ? "" : c.avatar));
        }), "/Api/GetBas_score_type");
        b.on(r -> Profile.user(st, r, u -> Orders.withOrder(st, r, o -> {
            int s = r.i("score");
            if (o.sh != u.id || o.state != 3) return fail("只能评价已签收的本人订单");
            if (Transport.rated(st, o, u.id)) return fail("该订单已评价");
            if (s < 1 || s > 5) return fail("请选择评分");
            Rating x = new Rating();
            x.rowId = st.newId(); x.order_id = o.order_id; x.fromUser = u.id; x.toUser = o.client_UserID; x.score = s; x.content = r.s("score_content");
            x.create_time = now(); x.typeIds = Stowage.ids(r.s("score_type_ids"));
            st.ratings.add(0, x);
            return done("评价成功");
        })), "/Api/GetScoreSave");
        b.on(r -> Orders.withOrder(st, r, o -> {
            Rating byClient = null, byDriver = null;
            for (Rating x : st.ratings) if (x.order_id == o.order_id) {
                if (x.fromUser == o.client_UserID) byClient = x;
                else if (x.fromUser == o.sh) byDriver = x;
            }
            Map<String, Object> d = m("clientScore", scoreJson(st, byClient, o.client_UserID));
            if (byDriver != null) d.put("driverScore", scoreJson(st, byDriver, o.sh));
            return ok(d);
        }), "/FreightApi/Score_order_Query");
        b.on(r -> {
            User q = st.user(r.s("query_userId"));
            if (q == null) return fail("用户不存在");
            double sum = 0; int n = 0, orders = 0;
            Map<String, Integer> types = new LinkedHashMap<>();
            for (Rating x : st.ratings) if (x.toUser == q.id) { sum += x.score; n++; for (String t : typeNames(st, x)) types.merge(t, 1, Integer::sum); }
            for (Order o : st.orders) if (o.state == 3 && (o.sh == q.id || o.client_UserID == q.id)) orders++;
            List<Object> l = new ArrayList<>();
            for (Map.Entry<String, Integer> e : types.entrySet()) l.add(m("score_type_name", e.getKey(), "score_qty_sum", String.valueOf(e.getValue())));
            return ok(m("baseInfo", m("name", q.realName, "score_sum", n == 0 ? 100.0 : round2(sum / n * 20), "order_qty", String.valueOf(orders)), "scoreList", l));
        }, "/FreightApi/GetScoreQuery");
        b.on(r -> {
            User q = st.user(r.s("query_userId"));
            if (q == null) return fail("用户不存在");
            List<Object> l = new ArrayList<>();
            for (Rating x : st.ratings) if (x.toUser == q.id) {
                User from = st.user(x.fromUser); Order o = st.order(x.order_id);
                l.add(m("score", x.score, "rowId", String.valueOf(x.rowId), "create_time", x.create_time, "order_qty", o == null ? "" : o.orderNo,
                        "name", from == null ? "" : from.realName, "score_content", x.content, "imgUrl", from == null ? "" : from.avatar));
            }
            return ok(pageByNumber(l, r.i("page", 1)));
        }, "/FreightApi/GetScoreQueryMx");
        // downloads: placeholder packages (no real APK is built here)
        b.on(r -> zip("version.txt", st.appVersion.FParaValue), "/app/client.apk", "/jhdapp/ju56c_test.apks");
    }
}
