// Backend stand-in: user info, avatar, driver certification (auth info and pictures), app version.
package backend;

import backend.Backend.Req;
import backend.Backend.Upload;
import backend.State.Region;
import backend.State.User;
import backend.State.VehicleType;

import java.util.List;
import java.util.Map;

import static backend.Backend.*;

/**
 * Registers request handlers that read and change users held in State: name and avatar, driver
 * certification fields and pictures, vehicle types, app version and a share link. Most handlers go
 * through user(), which looks up the userId parameter and returns a failure when no such user
 * exists. Both certification submit routes set audit to 3, and pictures are kept in pics as the
 * value b.store returns. The CargoApi routes keep auth fields under snake_case keys while the
 * J56Api routes use the camelCase AUTH_KEYS.
 */
class Profile {
    static final String[] AUTH_PICS = {"pic_idcard", "pic_hand_idcard", "pic_business_licence", "pic_car_head", "pic_car_body", "pic_car_tail", "pic_dl_no", "pic_dc_no"};
    static final String[] AUTH_KEYS = {"carCompany", "familyMan", "familyTel", "carResidentAddress", "carNo", "carMaxloadWgt", "carLength",
            "carWidth", "carHeight", "carCube", "carTypeId", "dcNo", "dcDate", "dlNo", "dlDate", "eid", "idCard"};

    /** "省 市 区" of the district nearest to a point, "" when no point given. */
    static String placeName(State st, double lat, double lng) {
        Region best = null; double bd = Double.MAX_VALUE;
        for (Region r : st.regions) {
            if (r.lat == 0 || (lat == 0 && lng == 0)) continue;
            double d = km(lat, lng, r.lat, r.lng);
            if (d < bd) { bd = d; best = r; }
        }
        if (best == null) return "";
        Region city = st.region(best.parent), prov = city == null ? null : st.region(city.parent);
        return (prov == null ? "" : prov.name) + (city == null ? "" : city.name) + best.name;
    }

    static String typeName(State st, String id) { VehicleType v = st.vehicleType(id); return v == null ? "" : v.FCarTypeName; }

    static Object user(State st, Req r, java.util.function.Function<User, Object> f) {
        User u = st.user(r.s("userId"));
        return u == null ? fail("用户不存在") : f.apply(u);
    }

    static void register(Backend b) {
        State st = b.state;
        b.on(r -> user(st, r, u -> ok(m("loginName", u.loginName, "mobile", u.mobile, "registerTime", u.registerTime,
                "realName", u.realName, "storeFileFullName", u.avatar))), "/J56Api/GetUserInfo");
        b.on(r -> user(st, r, u -> {
            if (!r.has("realName")) return fail("请输入姓名");
            u.realName = r.s("realName");
            return done("修改成功");
        }), "/AppApi/PerfectInfo", "/J56Api/PerfectInfo");
        b.on(r -> user(st, r, u -> {
            List<Upload> f = r.files("avatar");
            if (f.isEmpty()) return fail("请选择头像");
            u.avatar = b.store(f.get(0));
            return done("头像上传成功");
        }), "/J56Api/UploadUserAvatar");
        b.on(r -> user(st, r, u -> ok(u.audit)), "/J56Api/IsAudit");
        b.on(r -> user(st, r, u -> {
            Map<String, String> a = u.auth;
            return ok(m("car_type_id", a.get("car_type_id"), "models", typeName(st, a.getOrDefault("car_type_id", "")),
                    "car_cube", a.get("car_cube"), "car_maxload_wgt", a.get("car_maxload_wgt"), "car_no", a.get("car_no"),
                    "car_resident_address", a.get("car_resident_address"), "id_card", a.get("id_card"), "real_name", a.get("real_name"),
                    "audit", String.valueOf(u.audit), "audit_fail_reason", u.auditFailReason,
                    "pic_hand_idcard", u.pics.get("pic_hand_idcard"), "pic_car_head", u.pics.get("pic_car_head"),
                    "pic_dc_no", u.pics.get("pic_dc_no"), "pic_dl_no", u.pics.get("pic_dl_no")));
        }), "/CargoApi/GetAuthInfo");
        b.on(r -> user(st, r, u -> {
            if (u.audit == 1) return fail("认证已通过，无需重复提交");
            for (String k : new String[]{"id_card", "real_name", "car_type_id", "car_no", "car_maxload_wgt", "car_cube"})
                if (!r.has(k)) return fail("资料不完整: " + k);
            if (st.vehicleType(r.s("car_type_id")) == null) return fail("车型不存在");
            for (String k : new String[]{"pic_hand_idcard", "pic_car_head", "pic_dl_no", "pic_dc_no"})
                if (r.files(k).isEmpty() && !u.pics.containsKey(k)) return fail("请提供审核所需图片");
            for (String k : new String[]{"id_card", "real_name", "car_type_id", "car_no", "car_maxload_wgt", "car_cube"}) u.auth.put(k, r.s(k));
            u.auth.put("car_resident_address", placeName(st, r.d("lat"), r.d("lot")));
            for (String k : new String[]{"pic_hand_idcard", "pic_car_head", "pic_dl_no", "pic_dc_no"})
                if (!r.files(k).isEmpty()) u.pics.put(k, b.store(r.files(k).get(0)));
            u.realName = r.s("real_name"); u.audit = 3; u.auditFailReason = "";
            return done("资料已提交，等待审核");
        }), "/CargoApi/DriversCertification");
        b.on(r -> {
            List<Object> l = new java.util.ArrayList<>();
            for (VehicleType v : st.vehicleTypes) if (!"1".equals(v.FStop)) l.add(m("createtime", v.createtime, "FCarTypeName", v.FCarTypeName, "FCarTypeID", v.FCarTypeID));
            return ok(l);
        }, "/CargoApi/GetVehicleType");
        b.on(r -> user(st, r, u -> {
            for (String k : AUTH_KEYS) if (r.params.containsKey(k)) u.auth.put(k, r.s(k));
            u.audit = 3;
            return done("资料已提交，等待审核");
        }), "/J56Api/UpdateUserInfo");
        b.on(r -> user(st, r, u -> {
            int n = 0;
            for (String k : AUTH_PICS) if (!r.files(k).isEmpty()) { u.pics.put(k, b.store(r.files(k).get(0))); n++; }
            return n == 0 ? fail("请提供图片") : done("上传成功");
        }), "/J56Api/UploadUserAuthImg");
        b.on(r -> user(st, r, u -> {
            Map<String, Object> d = m("userId", String.valueOf(u.id));
            for (String k : AUTH_KEYS) d.put(k, u.auth.getOrDefault(k, ""));
            d.put("FCarTypeName", typeName(st, u.auth.getOrDefault("carTypeId", "")));
            return ok(d);
        }), "/J56Api/GetUserAuthInfo");
        b.on(r -> user(st, r, u -> {
            Map<String, Object> d = m();
            for (String k : AUTH_PICS) d.put(k, u.pics.getOrDefault(k, ""));
            return ok(d);
        }), "/J56Api/GetUserAuthImage");
        b.on(r -> user(st, r, u -> {
            String url = u.pics.getOrDefault(r.s("keyword"), "");
            byte[] f = url.startsWith(FILES) ? b.fileBytes(url.substring(FILES.length())) : null;
            return f == null ? fail("图片不存在") : f;
        }), "/AppApi/GetUserAuthImage");
        b.on(r -> ok(m("internalVersion", st.appVersion.internalVersion, "FParaDescription", st.appVersion.FParaDescription,
                "FParaValue", st.appVersion.FParaValue)), "/J56Api/GetAppVersion");
        b.on(r -> st.user(r.s("uid")) == null ? fail("用户不存在") : ok("http://app.example:8090/app/registered/share.html?uid=" + r.s("uid") + "&appType=" + r.s("appType")), "/J56Api/GetAppShareUrl");
    }
}
