// Backend stand-in: login, registration, SMS codes, passwords, push id and position.
package backend;

import backend.Backend.Req;
import backend.State.User;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import static backend.Backend.*;

class Account {
    static final double NEW_USER_COUPON = 10;

    static Object userJson(User u) {
        return m("id", String.valueOf(u.id), "userPhone", u.mobile, "mobile", u.mobile, "password", u.password, "loginName", u.loginName,
                "realName", u.realName, "companyShortName", u.companyShortName, "app_user_right", u.app_user_right, "EID", u.EID,
                "app_cz_ts_out_right", u.app_cz_ts_out_right);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    static Object login(State st, Req r) {
        User u = st.byMobile(r.s("name"), r.i("type", 1));
        if (u == null || !u.password.equalsIgnoreCase(r.s("password"))) return fail("账号或密码错误");
        return ok("登录成功", userJson(u));
    }

    static void register(Backend b) {
        State st = b.state;
        b.on(r -> login(st, r), "/J56Api/Login", "/Api/Login");
        b.on(r -> {
            User u = st.byMobile(r.s("mobile"), r.i("app_type", 1));
            if (!st.checkCode(r.s("mobile"), "1", r.s("authCode"))) return fail("验证码错误或已过期");
            if (u == null) return fail("用户不存在");
            return ok("登录成功", userJson(u));
        }, "/AppApi/LoginCode");
        b.on(r -> {
            String mobile = r.s("mobile");
            int appType = r.i("appType", 1);
            if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
            if (st.byMobile(mobile, appType) != null) return fail("该手机号已注册");
            if (!st.checkCode(mobile, "1", r.s("authCode"))) return fail("验证码错误或已过期");
            User u = new User();
            u.id = st.newId(); u.appType = appType; u.mobile = mobile; u.loginName = mobile;
            u.password = md5(String.valueOf(100000 + new Random().nextInt(900000)));
            u.registerTime = now(); u.lat = r.d("lat"); u.lng = r.d("lot");
            st.users.add(u);
            State.Coupon c = new State.Coupon();
            c.coupon_mx_id = st.newId(); c.userId = u.id; c.coupon_amt = NEW_USER_COUPON; c.coupon_type = "1";
            c.start_date = today(); c.end_date = java.time.LocalDate.now().plusDays(30).toString();
            st.coupons.add(c);
            return ok("注册成功", m("password", u.password, "coupon_amt", (int) NEW_USER_COUPON));
        }, "/AppApi/LoginRegisterCode", "/J56Api/LoginRegisterCode");
        b.on(r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
            String code = st.newCode(mobile, r.has("type") ? r.s("type") : "1");
            return done("验证码已发送(" + code + ")");
        }, "/J56Api/GetAuthCodeNew");
        b.on(r -> {
            User u = st.byMobile(r.s("mobile"), r.i("appType", 1));
            if (u == null) return fail("用户不存在");
            if (r.s("newPwd").isEmpty()) return fail("请输入新密码");
            if (!st.checkCode(r.s("mobile"), "1", r.s("authCode"))) return fail("验证码错误或已过期");
            if (r.i("type") == 1) {
                if (!u.password.equalsIgnoreCase(r.s("loginPwd"))) return fail("登录密码错误");
                u.payPwd = r.s("newPwd");
                return done("支付密码设置成功");
            }
            u.password = r.s("newPwd");
            return done("密码修改成功");
        }, "/J56Api/UserPwdUpdate");
        b.on(r -> {
            User u = st.user(r.s("userId"));
            if (u == null) return fail("用户不存在");
            return m("status", u.payPwd.isEmpty() ? "0" : "1", "message", u.payPwd.isEmpty() ? "未设置支付密码" : "已设置支付密码", "data", "");
        }, "/J56Api/GetIsPayNum");
        b.on(r -> {
            User u = st.user(r.s("userId"));
            if (u == null) return fail("用户不存在");
            u.registrationId = "";
            return done("退出成功");
        }, "/Api/DelRegistration");
        b.on(r -> {
            User u = st.user(r.s("userId"));
            if (u == null || !r.has("registration_id")) return fail("注册推送失败");
            u.registrationId = r.s("registration_id");
            return done("推送注册成功");
        }, "/AppApi/SetRegistration");
        b.on(r -> {
            User u = st.user(r.s("userId"));
            if (u == null) return fail("用户不存在");
            u.lat = r.d("latitude"); u.lng = r.d("longitude"); u.cityCode = r.s("city_code"); u.posTime = now();
            return done("位置已更新");
        }, "/AppApi/PositionUpdate");
    }
}
