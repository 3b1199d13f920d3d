/*
 * Gives one static method for each server endpoint. Each method joins a base URL from Constant
 * with a path and passes the result to one of two private helpers. The get and post helpers build
 * an OkGo request tagged with the calling presenter (or any object), turn off caching, and apply
 * the same 5000 ms connect and read timeouts. They then run the request asynchronously, so results
 * arrive only through the callback. Some methods take prepared HttpParams; others wrap a single
 * string into a one-key HttpParams, and getParams builds HttpParams from a model by reflection.
 * The only shared state is the timeout constant.
 */
package com.belvono.common.http;

import android.text.TextUtils;

import com.belvono.common.model.BaseModel;
import com.belvono.common.presenter.AssignUpdatePresenter;
import com.belvono.common.presenter.AuthCodePresenter;
import com.belvono.common.presenter.AvatarUploadPresenter;
import com.belvono.common.presenter.BindBankcardPresenter;
import com.belvono.common.presenter.CancelRobOrderPresenter;
import com.belvono.common.presenter.CheckAuditPresenter;
import com.belvono.common.presenter.CurCarQueryPresenter;
import com.belvono.common.presenter.CurOrderQueryPresenter;
import com.belvono.common.presenter.DHandingOverPresenter;
import com.belvono.common.presenter.DispatchSignPresenter;
import com.belvono.common.presenter.EvaluationPresenter;
import com.belvono.common.presenter.ForgetPwdPresenter;
import com.belvono.common.presenter.GetAgentPresenter;
import com.belvono.common.presenter.GetAllBanksPresenter;
import com.belvono.common.presenter.GetAppVersionPresenter;
import com.belvono.common.presenter.GetAssignDriverPresenter;
import com.belvono.common.presenter.GetBalancePresenter;
import com.belvono.common.presenter.GetConferPersenter;
import com.belvono.common.presenter.GetConferablePresenter;
import com.belvono.common.presenter.GetMyBankPresenter;
import com.belvono.common.presenter.GetMyBillPresenter;
import com.belvono.common.presenter.GetMyGoodsPresenter;
import com.belvono.common.presenter.GetMyTransportPresenter;
import com.belvono.common.presenter.GetMynewsPresenter;
import com.belvono.common.presenter.GetOrderDetailPresenter;
import com.belvono.common.presenter.GetProfitPresenter;
import com.belvono.common.presenter.GetRtnfromimgPresenter;
import com.belvono.common.presenter.GetUserAuthImagePresenter;
import com.belvono.common.presenter.GetUserAuthPresenter;
import com.belvono.common.presenter.GetUserInfoPresenter;
import com.belvono.common.presenter.GetVehicleTypePrensenter;
import com.belvono.common.presenter.GoodsReceHandingPresenter;
import com.belvono.common.presenter.IsPayPasswdPresenter;
import com.belvono.common.presenter.LoginPresenter;
import com.belvono.common.presenter.PerfectInfoUpdatePresenter;
import com.belvono.common.presenter.PickGoodsQueryPresenter;
import com.belvono.common.presenter.PositionQueryPresenter;
import com.belvono.common.presenter.QueryGoodsSourcePresenter;
import com.belvono.common.presenter.RegisterPresenter;
import com.belvono.common.presenter.SharePresenter;
import com.belvono.common.presenter.StockSearchPresenter;
import com.belvono.common.presenter.TransportStateUpdatePresenter;
import com.belvono.common.presenter.UploadReturnImgsPresenter;
import com.belvono.common.presenter.UserAuthPresenter;
import com.belvono.common.presenter.UserImgUploadPresenter;
import com.belvono.common.presenter.WithDrawCashPresenter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Field;

import static com.belvono.common.Constant.J56API_HOST;
import static com.belvono.common.Constant.J56API_PAY_HOST;

/**
 * Stateless: it has no instances and no mutable fields, so calls from different presenters do not
 * interact except through OkGo itself.
 */
public class HttpImpl {


    /**
     * In milliseconds, and used for both the connect and the read timeout. A server that takes
     * longer than 5 s to connect or to answer ends the request through the callback's error path,
     * not through a return value.
     */
    private static final long connTimeOut = 5000L;


    /**
     * Takes AbsCallback<?> rather than StringCallback so it serves both text responses and the
     * file download in update. The tag is the caller object, which lets OkGo's tag-based cancel
     * target that caller's pending requests. NO_CACHE means every call goes to the network.
     */
    private static void get(Object tag, String url, HttpParams params, AbsCallback<?> callback) {
        ((GetRequest) OkGo.get(url)
                .tag(tag)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .connTimeOut(connTimeOut)
                .readTimeOut(connTimeOut))
                .execute(callback);
    }

    /**
     * Same settings as get, but the params travel in the request body instead of the query string.
     * Only a StringCallback is accepted, so every POST endpoint returns text.
     */
    private static void post(Object tag, String url, HttpParams params, StringCallback callback) {
        ((PostRequest) OkGo.post(url)
                .tag(tag)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .connTimeOut(connTimeOut)
                .readTimeOut(connTimeOut))
                .execute(callback);
    }

    // 通过反射把模型的全部字段转为请求参数，null 值转为空串
    private static HttpParams getParams(BaseModel params) {
        // Walks only the fields declared by the model's own class, so fields inherited from
        // BaseModel or any other superclass are not sent. Static fields declared in the class are
        // sent along with the instance fields.
        HttpParams httpParams = new HttpParams();
        // Reflection returns declared fields in no guaranteed order, so the order of the
        // parameters must not matter to the server.
        Field[] fields = params.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            String field_name = fields[i].getName();
            // Needed so private fields can be read; without it get would throw and every such
            // field would go out as an empty string.
            fields[i].setAccessible(true);
            // Stays "" if the read below throws, because the catch block leaves it untouched.
            Object field_value_obj = "";
            try {
                // Any failure is swallowed and the field is still sent, empty, instead of aborting
                // the whole request.
                field_value_obj = fields[i].get(params);
            } catch (Exception e) {
            }
            // Null becomes "" so the key is always present. For example, a model with name = "A"
            // and age = null produces name=A and age= (empty).
            String field_value = field_value_obj == null ? "" : field_value_obj.toString();
            // Field names are unique within one class, so no key is overwritten here.
            httpParams.put(field_name, field_value);
        }
        return httpParams;
    }
    
    //    GET	获取分享链接
    public static void getAppShareUrl(SharePresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetAppShareUrl", params, callback);
    }

    //    POST	登录
    public static void login(LoginPresenter presenter, HttpParams params, StringCallback callback) {
        // Login credentials go in the POST body to /Login, and the presenter is the tag.
        post(presenter, J56API_HOST + "/Login", params, callback);
    }

    //    POST	注册
    public static void register(RegisterPresenter presenter, HttpParams params, StringCallback callback) {
        // The path is /LoginRegisterCode, not a name derived from register; keep the method name
        // and the path in mind separately when searching.
        post(presenter, J56API_HOST + "/LoginRegisterCode", params, callback);
    }

    //    GET	    获取验证码
    public static void getAuthCode(AuthCodePresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetAuthCodeNew", params, callback);
    }

    //    GET	    判断是否设置过支付密码
    public static void getIsPayPasswd(IsPayPasswdPresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetIsPayNum", params, callback);
    }

    //    POST	重置密码
    public static void pwdUpdate(ForgetPwdPresenter presenter, HttpParams params, StringCallback callback) {
        // Password reset is a POST to /UserPwdUpdate, the same pattern as login.
        post(presenter, J56API_HOST + "/UserPwdUpdate", params, callback);
    }

    //    GET	完善信息
    public static void getInfoUpdate(PerfectInfoUpdatePresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/PerfectInfo", params, callback);
    }

    //    POST	时效评估
    public static void addGrade(EvaluationPresenter presenter, HttpParams params, StringCallback callback) {
        post(presenter, J56API_HOST + "/AddGrade", params, callback);
    }

    //    GET	    查看认证弹窗状态
    public static void checkAudit(CheckAuditPresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/IsAudit", params, callback);
    }

    //    POST	个人实名认证
    public static void userAudit(UserAuthPresenter presenter, HttpParams params, StringCallback callback) {
        // Real-name authentication posts to /UpdateUserInfo, a different path from the getUserInfo
        // read.
        post(presenter, J56API_HOST + "/UpdateUserInfo", params, callback);
    }

    //    GET	    获取代理商列表
    public static void getAgents(GetAgentPresenter presenter, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetEnterprises", null, callback);
    }

    //    GET	    获取车型
    public static void getVehicleType(GetVehicleTypePrensenter prensenter, StringCallback callback) {
        get(prensenter, J56API_HOST + "/GetVehicleType", null, callback);
    }

    //    POST	上传或更新用户头像
    public static void uploadUserAvatar(AvatarUploadPresenter presenter, HttpParams params, StringCallback callback) {
        // Avatar upload is a POST because the image data travels in the body.
        post(presenter, J56API_HOST + "/UploadUserAvatar", params, callback);
    }


    //    POST	身份验证上传
    public static void uploadUserAuthImgs(UserImgUploadPresenter presenter, HttpParams params, StringCallback callback) {
        // The identity images go to /UploadUserAuthImg; what is in the body depends on the
        // caller's params.
        post(presenter, J56API_HOST + "/UploadUserAuthImg", params, callback);
    }

    //    GET	    查看用户认证信息
    public static void getUserAuthInfo(GetUserAuthPresenter presenter, String userId, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetUserAuthInfo", new HttpParams("userId", userId), callback);
    }

    //    GET  获取余额
    public static void getMyBalance(GetBalancePresenter presenter, String userId, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetMyMoney", new HttpParams("userId", userId), callback);
    }

    //    GET  获取用户个人信息
    public static void getUserInfo(GetUserInfoPresenter presenter, String userId, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetUserInfo", new HttpParams("userId", userId), callback);
    }

    //    GET  获取APP最新版本
    public static void getAppVersion(GetAppVersionPresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetAppVersion", params, callback);
    }

    //    POST 绑定银行卡
    public static void bindBankcark(BindBankcardPresenter presenter, HttpParams params, StringCallback callback) {
        // Binding a card goes to the main API host, while the bank list and withdrawal use the
        // payment host.
        post(presenter, J56API_HOST + "/BindingBank", params, callback);
    }

    //    GET 获取所有银行
    public static void getAllBankcard(GetAllBanksPresenter presenter, StringCallback callback) {
        get(presenter, J56API_PAY_HOST + "/hx/getAllBank", null, callback);
    }

    //    GET 获取我的银行卡信息
    public static void getMyBankcard(GetMyBankPresenter presenter, String userId, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetMyBank", new HttpParams("userId", userId), callback);
    }

    //    POST  司机提现
    public static void withdrawCash(WithDrawCashPresenter presenter, HttpParams params, StringCallback callback) {
        // Withdrawal runs on the payment host under /hx, next to getAllBankcard.
        post(presenter, J56API_PAY_HOST + "/hx/transfer", params, callback);
    }

    //    GET  我的账单
    public static void getMyBill(GetMyBillPresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetMyAccount", params, callback);
    }

    //    GET  获取我的账单盈利
    public static void getMyBillProfit(GetProfitPresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetProfit_new", params, callback);
    }

    //    GET  实时货单查询
    public static void curOrderQuery(CurOrderQueryPresenter presenter, String curCity, StringCallback callback) {
        get(presenter, J56API_HOST + "/CurOrderQuery", new HttpParams("curCity", curCity), callback);
    }

    //    GET  实时车单查询
    public static void curCarQuery(CurCarQueryPresenter presenter, String curCity, StringCallback callback) {
        get(presenter, J56API_HOST + "/CurCarQuery", new HttpParams("curCity", curCity), callback);
    }

    //    GET  提货未回单/签收查询
    public static void pickCashConfirmQuery(PickGoodsQueryPresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/PickCashConfirmQuery", params, callback);
    }

    //    GET  获取我的运输记录
    public static void myTransportQuery(GetMyTransportPresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/MyTransportQuery", params, callback);
    }


    //    GET 仓库位置上报
    public static void positionQuery(PositionQueryPresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/PositionQuery", params, callback);
    }

    //    POST  取消抢单
    public static void cancelRobOrder(CancelRobOrderPresenter presenter, HttpParams params, StringCallback callback) {
        // Cancelling a grab goes to /RobOrderCancel; grabbing itself is robOrder further down.
        post(presenter, J56API_HOST + "/RobOrderCancel", params, callback);
    }

    //    GET  通过类型查询积分记录
    public static void getConferByType(GetConferPersenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetConferByType", params, callback);
    }

    //    GET  我的可用积分记录
    public static void getConferables(GetConferablePresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetConferSponsor", params, callback);
    }

    //    GET      根据订单号获取订单的详细信息
    public static void getOrderDetail(GetOrderDetailPresenter presenter, String orderNo, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetOrderDetail", new HttpParams("orderNo", orderNo), callback);
    }

    //    GET  分单查询
    public static void getAssignDrivers(GetAssignDriverPresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/AssignDriverQuery", params, callback);
    }

    //    POST  分单更新
    public static void assignDriverUpdate(AssignUpdatePresenter presenter, HttpParams params, StringCallback callback) {
        // Writes the assignment that getAssignDrivers reads, using the same main host.
        post(presenter, J56API_HOST + "/AssignDriverUpdate", params, callback);
    }

    //    GET  待签收
    public static void dispatchSignQuery(DispatchSignPresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/DispatchSignQuery", params, callback);
    }

    //    GET   待签收移交
    public static void handingOverQuery(GoodsReceHandingPresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/GoodsReceHandingOver", params, callback);
    }

    //    POST   上传回单图片
    public static void uploadReturnImgs(UploadReturnImgsPresenter presenter, HttpParams params, StringCallback callback) {
        // Receipt images go up by POST; getRtnfromimg reads them back by order number.
        post(presenter, J56API_HOST + "/UploadReturnImgs", params, callback);
    }

    //    GET  获取微信二维码
    public static void getWeixinPayUrl(Object tag, HttpParams params, StringCallback callback) {
        get(tag, J56API_PAY_HOST + "/wx/getPayQRCode", params, callback);
    }

    //    GET   查询订单
    public static void checkWeixinPayStatus(Object tag, String tradeNo, StringCallback callback) {
        get(tag, J56API_PAY_HOST + "/wx/query", new HttpParams("tradeNo", tradeNo), callback);
    }

    //    GET 获取支付宝二维码
    public static void getAliPayUrl(Object tag, HttpParams params, StringCallback callback) {
        get(tag, J56API_PAY_HOST + "/alipay/getPayQRCode", params, callback);
    }

    //    GET 查询订单
    public static void checkAliPayStatus(Object tag, String tradeNo, StringCallback callback) {
        get(tag, J56API_PAY_HOST + "/alipay/query", new HttpParams("tradeNo", tradeNo), callback);
    }

    //    POST  待提货移交
    public static void dHandingOver(DHandingOverPresenter presenter, HttpParams params, StringCallback callback) {
        // A POST, while the related handingOverQuery is a GET.
        post(presenter, J56API_HOST + "/DHandingOver", params, callback);
    }

    //    POST   抢单列表
    public static void queryGoodsSource(QueryGoodsSourcePresenter presenter, HttpParams params, StringCallback callback) {
        // A POST even though it returns a list; the query conditions travel in the body.
        post(presenter, J56API_HOST + "/QueryGoodsSource", params, callback);
    }

    //    POST  抢单接口
    public static void robOrder(Object object, HttpParams params, StringCallback callback) {
        // Takes any Object as the tag rather than a presenter type, so callers outside the
        // presenter classes can grab an order.
        post(object, J56API_HOST + "/RobOrder", params, callback);
    }

    //    GET		获取省份
    public static void getProvince(Object presenter, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetProvinces", null, callback);
    }

    //    GET	获取城市，省份名以 Unicode 形式传递
    public static void getCities(Object presenter, String province, StringCallback callback) {
        // With a null or empty province no request is made and the callback is never called, so a
        // caller waiting on it gets no result and no error.
        if (!TextUtils.isEmpty(province)) {
            HttpParams params = new HttpParams();
            // Uses the project's own TextUtils, written out in full because android.text.TextUtils
            // is imported under the same name. The server receives the converted form, not the raw
            // province name.
            params.put("province", com.belvono.common.util.TextUtils.string2Unicode(province));
            get(presenter, J56API_HOST + "/GetCitiesByPronvince", params, callback);
        }
    }

    //    GET	获取地区，城市名以 Unicode 形式传递
    public static void getDistricts(Object presenter, String city, StringCallback callback) {
        // With a null or empty city nothing is sent and the callback never fires.
        if (!TextUtils.isEmpty(city)) {
            HttpParams params = new HttpParams();
            // Converted the same way as the province in getCities, before being sent as the city
            // parameter.
            params.put("city", com.belvono.common.util.TextUtils.string2Unicode(city));
            get(presenter, J56API_HOST + "/GetDistrictsByCity", params, callback);
        }
    }

    //    GET        获取货物类型
    public static void getGoodsType(Object presenter, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetGoodsType", null, callback);
    }

    //    GET 状态更新
    public static void mainLineStateUpdate(TransportStateUpdatePresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/MainLineStateUpdate", params, callback);
    }

    //    GET 库存查询
    public static void stockSearch(StockSearchPresenter presenter, String number, StringCallback callback) {
        get(presenter, J56API_HOST + "/jhd_order/getStock", new HttpParams("ParCode", number), callback);
    }

    //    GET	根据订单号获取回单图片
    public static void getRtnfromimg(GetRtnfromimgPresenter presenter,String imagePath, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetRtn_from_img", new HttpParams("orderNo", imagePath), callback);
    }

    //    GET	消息通知
    public static void myNews(GetMynewsPresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetMyMessage", params, callback);
    }

    //    GET	查看用户认证图片
    public static void getUserAuthImage(GetUserAuthImagePresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetUserAuthImage", params, callback);
    }

    //    GET	我的货单查询
    public static void myGoodsQuery(GetMyGoodsPresenter presenter, HttpParams params, StringCallback callback) {
        get(presenter, J56API_HOST + "/GetMyOrders", params, callback);
    }

    //    下载 Apk 包以更新版本
    public static void update(GetMyGoodsPresenter presenter,  HttpParams params, FileCallback callback) {
        get(presenter, "http://www.api.example:9090/jhdapp/ju56c_test.apks", params, callback);
    }
}
