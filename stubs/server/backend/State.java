// In-memory state of the backend stand-in, loaded from seed.json (field names match the seed file).
package backend;

import java.util.*;

/**
 * Holds the whole backend data set as public lists of plain record classes, plus lookups that scan
 * a list in order and return the first match or null. newId hands out numbers from the single
 * nextId counter, so bills, messages and stowage sheets share one sequence. SMS codes sit in
 * transient maps keyed by mobile and type, expire five minutes after newCode and are removed by a
 * successful checkCode. credit and debit change balance and canCash with Backend.round2 and record
 * a Bill at the head of bills.
 */
public class State {
    public String _note;
    public int nextId = 1000;
    public String service_tel = "", center_tel = "";
    public AppVersion appVersion = new AppVersion();
    public List<User> users = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<VehicleType> vehicleTypes = new ArrayList<>();
    public List<GoodsType> goodsTypes = new ArrayList<>();
    public List<Region> regions = new ArrayList<>();
    public List<Bank> banks = new ArrayList<>();
    public List<Advert> adverts = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Line> lines = new ArrayList<>();
    public List<Enterprise> enterprises = new ArrayList<>();
    public List<ScoreType> scoreTypes = new ArrayList<>();
    public List<Out> outs = new ArrayList<>();
    public List<Confer> confers = new ArrayList<>();
    public List<Bill> bills = new ArrayList<>();
    public List<Trade> trades = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Trip> trips = new ArrayList<>();
    public List<Grade> grades = new ArrayList<>();
    public List<Rating> ratings = new ArrayList<>();
    public List<Complaint> complaints = new ArrayList<>();
    /** SMS codes by mobile|type; lastCode by mobile. */
    public transient Map<String, Code> codes = new HashMap<>();
    public transient Map<String, String> lastCode = new HashMap<>();

    public static class AppVersion { public int internalVersion; public String FParaValue = "", FParaDescription = ""; }

    public static class User {
        public int id, appType = 1;
        public String mobile = "", loginName = "", password = "", payPwd = "", realName = "", companyShortName = "",
                avatar = "", registerTime = "", EID = "1", app_user_right = "1", app_cz_ts_out_right = "0";
        public double balance, canCash;
        public String bankNo = "", bankName = "", bankHolder = "", bankCode = "";
        public String registrationId = "", cityCode = "", posTime = "";
        public double lat, lng;
        /** 0 未完善, 1 审核通过, 2 未通过, 3 待审核 */
        public int audit;
        public String auditFailReason = "";
        /** text auth fields: car_type_id, car_no, car_cube, car_maxload_wgt, car_resident_address, id_card, real_name, ... */
        public Map<String, String> auth = new LinkedHashMap<>();
        /** auth pictures: pic_* -> URL */
        public Map<String, String> pics = new LinkedHashMap<>();
    }

    public static class Stop { public String name = "", mobile = "", address = ""; public double lat, lng; }

    public static class Order {
        public int order_id, EID = 1, client_UserID, client_id, receive_id, incept_UserID, requ_CarTypeID, order_car_type;
        public String orderNo = "", enterpriseName = "", title = "", client_name = "", client_mobile = "", client_address = "",
                client_CityName = "", client_position = "", receive_name = "", receive_mobile = "", receive_address = "",
                receive_CityName = "", receive_position = "", goods_name = "", payment_type = "", th_time = "", real_th_time = "",
                remark = "", additional_remark = "", specifications = "", create_time = "", trace_content = "", couponMsg = "", rewardMsg = "", sign_time = "";
        public double client_lat, client_lng, receive_lat, receive_lng, wgt, cube, total_amt, agent_amt, transfer_in_amt,
                build_in_amt, up_floor_amt, load_amt, unload_amt, rtn_form_amt, strange_amt, plat_amt, rebate_amt,
                more_receive_addr_amt, delay_amt, subsidy_amt, wait_fee;
        public int qty;
        /** 0 待抢单, 1 待提货, 2 运输中, 3 已签收 */
        public int state;
        /** pickup (th) and delivery (sh) driver user ids, 0 = none */
        public int th, sh;
        public boolean is_rtn_form, is_rtn_origin_form, needSignCode, paid, is_main_line;
        /** "0" receiver or driver pays at signing, "1" shipper pays */
        public String df_pay_type = "0";
        public int main_line_state, transport_line_id, out_id, used_coupon;
        public List<Stop> via = new ArrayList<>();
        public List<String> returnImgs = new ArrayList<>();
        /** waiting timers by operation ("1" pickup, "2" sign): start/end epoch ms */
        public Map<String, Long> waitStart = new HashMap<>(), waitEnd = new HashMap<>();
    }

    public static class VehicleType { public String FCarTypeID = "", FCarTypeName = "", FCarTypeNum = "", FLineNO = "", FRemark = "", FStop = "0", EID = "1", createtime = ""; }
    public static class GoodsType { public String FGoodsID = "", FGoodsName = "", FGoodsNum = ""; }
    /** id = 6-digit adcode; parent = parent adcode ("0" for provinces); districts carry lat/lng */
    public static class Region { public String id = "", name = "", parent = "0"; public double lat, lng; }
    public static class Bank { public String name = "", code = ""; }
    public static class Advert {
        public String advertId = "", advertTitle = "", advertContent = "", advertTitleMx = "", advertContentMx = "", picName = "",
                picContentMx = "", putOut = "", coupon_type = "", tranferUrl = "";
        /** where the advert runs: "" = everywhere */
        public String province = "", city = "", district = "";
        public boolean popup;
    }
    /** state: 0 usable, 1 used (expired = end_date before today) */
    public static class Coupon { public int coupon_mx_id, userId, state; public double coupon_amt; public String coupon_type = "1", start_date = "", end_date = ""; }
    public static class Line { public int transport_line_id, start_EID, end_EID; public String transport_line_name = "", start_Name = "", end_Name = ""; public double price_per_cube; }
    public static class Enterprise { public String EID = "", enterpriseName = "", enterpriseNum = ""; public boolean is_center; }
    /** positive: offered for 3-5 stars, else for 1-2 stars */
    public static class ScoreType { public int score_type_id; public String score_type_name = ""; public boolean positive; }
    /** stowage out: state 0 待发车, 1 在途, 2 到达 */
    public static class Out {
        public int out_id, userId, transport_line_id, state, type = 1;
        public String out_no = "", driverMobile = "", create_time = "";
        public double main_line_sj_amt, transit_amt;
        public List<Integer> order_ids = new ArrayList<>(), direct_ids = new ArrayList<>();
    }
    /** sate: 0 未确认, 1 已确认, 2 退单, 3 撤销 */
    public static class Confer {
        public long confer_id; public String confer_no = "", orderNo = "", applyTime = "", confer_content = ""; public int applicant, sate;
        public Map<String, String> values = new LinkedHashMap<>();
    }
    /** pay_type: 0 收入, 1 支出, 2 充值 */
    public static class Bill { public long account_id; public int userId, pay_type; public double amount; public String account_no = "", amountName = "", create_time = "", remark = "", source_no = "", source_type = ""; }
    /** kind: recharge, order, qrcode; status: WAIT, TRADE_SUCCESS */
    public static class Trade { public String tradeno = "", orderNo = "", kind = "", channel = "", status = "WAIT"; public int uid, coupon; public double amount; }
    public static class Message { public int message_id, receiver_userid, send_userid; public String create_time = "", is_read = "0", mess_type = "0", message = "", msg_from = "", orderNo = "", receiver_mobile = "", send_mobile = "", valid = "1", EID = "1"; }
    public static class Trip { public int tripID, userId, requ_CarTypeID; public String client_address_name = "", receive_address_name = "", th_time = "", remark = "", body = ""; }
    public static class Grade { public int userId, checkture, temp; public String orderNo = "", content = "", create_time = ""; }
    /** a rating of one user by another for an order */
    public static class Rating { public int rowId, order_id, fromUser, toUser, score; public String content = "", create_time = ""; public List<Integer> typeIds = new ArrayList<>(); }
    public static class Complaint { public int userId, checkture; public String orderNo = "", content = "", create_time = ""; }
    public static class Code { public String code; public long expiry; }

    // ---- lookups ----
    public int newId() { return nextId++; }
    public User user(int id) { for (User u : users) if (u.id == id) return u; return null; }
    public User user(String id) { try { return user(Integer.parseInt(id.trim())); } catch (Exception e) { return null; } }
    public User byMobile(String mobile, int appType) {
        for (User u : users) if (u.appType == appType && (u.mobile.equals(mobile) || u.loginName.equals(mobile))) return u;
        return null;
    }
    public Order order(int id) { for (Order o : orders) if (o.order_id == id) return o; return null; }
    public Order order(String id) { try { return order(Integer.parseInt(id.trim())); } catch (Exception e) { return null; } }
    public Order orderNo(String no) { for (Order o : orders) if (o.orderNo.equals(no)) return o; return null; }
    public Region region(String id) { for (Region r : regions) if (r.id.equals(id)) return r; return null; }
    public Region regionByName(String name, String parent) {
        for (Region r : regions) if (r.name.equals(name) && (parent == null || r.parent.equals(parent))) return r;
        return null;
    }
    public VehicleType vehicleType(String id) { for (VehicleType v : vehicleTypes) if (v.FCarTypeID.equals(id)) return v; return null; }
    public Line line(int id) { for (Line l : lines) if (l.transport_line_id == id) return l; return null; }
    public Out out(int id) { for (Out o : outs) if (o.out_id == id) return o; return null; }
    public Coupon coupon(int id) { for (Coupon c : coupons) if (c.coupon_mx_id == id) return c; return null; }
    public Trade trade(String no) { for (Trade t : trades) if (t.tradeno.equals(no)) return t; return null; }

    /** Makes a new SMS code for (mobile,type), keeps it 5 minutes and prints it. */
    public String newCode(String mobile, String type) {
        String c = String.format("%06d", new Random().nextInt(1000000));
        Code k = new Code(); k.code = c; k.expiry = System.currentTimeMillis() + 5 * 60_000;
        codes.put(mobile + "|" + type, k); lastCode.put(mobile, c);
        System.out.println("SMS code for " + mobile + " (type " + type + "): " + c);
        return c;
    }

    /** Checks and consumes a code. */
    public boolean checkCode(String mobile, String type, String code) {
        Code k = codes.get(mobile + "|" + type);
        if (k == null || !k.code.equals(code) || k.expiry < System.currentTimeMillis()) return false;
        codes.remove(mobile + "|" + type);
        return true;
    }

    public Bill bill(User u, int payType, double amount, String name, String remark, String sourceNo) {
        Bill b = new Bill();
        b.account_id = newId(); b.userId = u.id; b.pay_type = payType; b.amount = Backend.round2(amount); b.amountName = name;
        b.remark = remark; b.source_no = sourceNo; b.source_type = name; b.create_time = Backend.now();
        b.account_no = "ZD" + b.account_id;
        bills.add(0, b);
        return b;
    }

    public void credit(User u, double amount, String name, String remark, String sourceNo, int payType) {
        u.balance = Backend.round2(u.balance + amount); u.canCash = Backend.round2(u.canCash + amount);
        bill(u, payType, amount, name, remark, sourceNo);
    }

    public void debit(User u, double amount, String name, String remark, String sourceNo) {
        u.balance = Backend.round2(u.balance - amount); u.canCash = Backend.round2(Math.max(0, Math.min(u.canCash - amount, u.balance)));
        bill(u, 1, amount, name, remark, sourceNo);
    }

    public Message message(User to, String text, String orderNo) {
        Message m = new Message(); m.message_id = newId(); m.receiver_userid = to.id; m.receiver_mobile = to.mobile;
        m.message = text; m.orderNo = orderNo; m.create_time = Backend.now(); m.msg_from = "平台";
        messages.add(0, m);
        return m;
    }
}
