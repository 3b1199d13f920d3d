/*
 * Static navigation helpers: each builds an explicit Intent for one screen, attaches any extras
 * under fixed string keys, sets flags for some, and starts it from the given context. Methods that
 * take an Activity and a requestCode use startActivityForResult, so the result comes back to that
 * Activity's onActivityResult with the same code. The receiving activities must read the extras
 * with the same keys and types. The shared static intent is overwritten at the start of every
 * method, so nothing carries over between calls.
 */
package com.belvono.cz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belvono.common.model.Bill;
import com.belvono.common.model.Profit;
import com.belvono.cz.view.activity.AboutUsActivity;
import com.belvono.cz.view.activity.AgentSelectActivity;
import com.belvono.cz.view.activity.AssignDriverActivity;
import com.belvono.cz.view.activity.BankSelectActivity;
import com.belvono.cz.view.activity.BankcardBindActivity;
import com.belvono.cz.view.activity.BillDetailActivity;
import com.belvono.cz.view.activity.CarMapActivity;
import com.belvono.cz.view.activity.CheckOrderPicActivity;
import com.belvono.cz.view.activity.Complain2Activity;
import com.belvono.cz.view.activity.ConferActivity;
import com.belvono.cz.view.activity.ConferableQueryActivity;
import com.belvono.cz.view.activity.CzInfoAuthActivity;
import com.belvono.cz.view.activity.DealActivity;
import com.belvono.cz.view.activity.EvaluationActivity;
import com.belvono.cz.view.activity.ForgetPwdActivity;
import com.belvono.cz.view.activity.LoginActivity;
import com.belvono.cz.view.activity.MainActivity;
import com.belvono.cz.view.activity.MyBillActivity;
import com.belvono.cz.view.activity.MyInfoActivity;
import com.belvono.cz.view.activity.MyNewsActivity;
import com.belvono.cz.view.activity.MyTransportActivity;
import com.belvono.cz.view.activity.NegotiateContentActivity;
import com.belvono.cz.view.activity.OrderDetail2Activity;
import com.belvono.cz.view.activity.PCDSelectActivity;
import com.belvono.cz.view.activity.PayPwdModifyActivity;
import com.belvono.cz.view.activity.PoiSearchActivity;
import com.belvono.cz.view.activity.QueryAddressActivity;
import com.belvono.cz.view.activity.RechargeActivity;
import com.belvono.cz.view.activity.RechargerResultAcitivity;
import com.belvono.cz.view.activity.RegisterActivity;
import com.belvono.cz.view.activity.RobOrderConditionActivity;
import com.belvono.cz.view.activity.ShareActivity;
import com.belvono.cz.view.activity.StatisticsActivity;
import com.belvono.cz.view.activity.THSYActivity;
import com.belvono.cz.view.activity.TheFormulaActivity;
import com.belvono.cz.view.activity.TransferMoneyActivity;
import com.belvono.cz.view.activity.VehicleTypeSelectActivity;
import com.belvono.cz.view.activity.WebActivity;
import com.belvono.cz.view.activity.WithDrawCashActivity;

public class ActivityManager {

    /**
     * Holds the most recently built Intent until the next call replaces it; no method reads a
     * value left by an earlier call.
     */
    private static Intent intent;

    /**
     * With CLEAR_TOP, if MainActivity is already in the task, the activities above it are finished
     * and that instance comes to the front. setFlags replaces any existing flags rather than
     * adding to them.
     */
    public static void toMainActivity(Context context) {
        intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    
    /**
     * NEW_TASK lets this be called from a non-Activity context, such as the application.
     * EXCLUDE_FROM_RECENTS keeps a task this activity roots off the recent-apps list.
     */
    public static void toLoginActivity(Context context) {
        intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }
    
    public static void toTransferMoneyActivity(Context context) {
        intent = new Intent(context, TransferMoneyActivity.class);
        context.startActivity(intent);
    }
    
    public static void toForgetPwdActivity(Context context) {
        intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }
    
    public static void toRegisterActivity(Context context) {
        intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }
    
    public static void toPayPwdModifyActivity(Context context) {
        intent = new Intent(context, PayPwdModifyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }
    
    public static void toShareActivity(Context context) {
        intent = new Intent(context, ShareActivity.class);
        context.startActivity(intent);
    }
    
    public static void toAboutUsActivity(Context context) {
        intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. For example, phone "12345" becomes the URI tel:12345.
     */
    public static void call(Context context, String phone) {
        intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }
    
    public static void toMyInfoActivity(Context context){
        intent = new Intent(context, MyInfoActivity.class);
        context.startActivity(intent); 
    }
    
    public static void toRechargeActivity(Context context){
        intent = new Intent(context,RechargeActivity.class);
        context.startActivity(intent);  
    }
    
    /**
     * The balance travels as a String under the key "balance", so the receiver must use
     * getStringExtra.
     */
    public static void toWithDrawActivity(Context context, String balance){
        intent = new Intent(context, WithDrawCashActivity.class);
        intent.putExtra("balance", balance);
        context.startActivity(intent);
    }
    
    /**
     * requestCode identifies this launch in the calling Activity's onActivityResult; every method
     * taking an Activity and a requestCode follows this pattern.
     */
    public static void toBankcardBindActivity(Activity context, int requestCode){
        intent = new Intent(context, BankcardBindActivity.class);
        context.startActivityForResult(intent, requestCode);
    }
    
    public static void toEvaluationActivity(Context context, String orderNo){
        intent = new Intent(context, EvaluationActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent); 
    }
    
    public static void toPoiSearchActivity(Activity context, int requestCode){
        intent = new Intent(context, PoiSearchActivity.class);
        context.startActivityForResult(intent, requestCode);
    }
    
    public static void toAgentSelectActivity(Activity context, int requestCode){
        intent = new Intent(context, AgentSelectActivity.class);
        context.startActivityForResult(intent, requestCode);
    }
    
    public static void toVehicleTypeSelectActivity(Activity context, int requestCode){
        intent = new Intent(context, VehicleTypeSelectActivity.class);
        context.startActivityForResult(intent, requestCode);
    }
    
    public static void toBankSelectActivity(Activity context, int requestCode){
        intent = new Intent(context, BankSelectActivity.class);
        context.startActivityForResult(intent, requestCode);
    }
    
    public static void toMyBillActivity(Context context){
        intent = new Intent(context,MyBillActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * Profit and Bill are passed as objects, which compiles only if their classes are Parcelable
     * or Serializable. The keys "Profit" and "Bill" are capitalised, unlike the other keys.
     */
    public static void toTheFormulaActivity(Context context, Profit profit){
        intent = new Intent(context, TheFormulaActivity.class);
        intent.putExtra("Profit", profit);
        context.startActivity(intent);
    }
    
    public static void toBillDetailActivity(Context context, Bill bill){
        intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("Bill", bill);
        context.startActivity(intent);
    }
    
    /**
     * The url is passed as given, under the key "url".
     */
    public static void toWebActivity(Context context, String url){
        intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    
    public static void toMyNewsActivity(Context context){
        intent = new Intent(context, MyNewsActivity.class);
        context.startActivity(intent);
    }
    
    public static void toTHSYActivity(Context context){
        intent = new Intent(context, THSYActivity.class);
        context.startActivity(intent);
    }
    
    public static void toMyTransportActivity(Context context){
        intent = new Intent(context,MyTransportActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * Starts Complain2Activity, with orderNo as its only extra.
     */
    public static void toComplainActivity(Context context, String orderNo){
        intent = new Intent(context,Complain2Activity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }
    
    /**
     * Starts OrderDetail2Activity with orderNo and style as String extras; the NEW_TASK flag lets
     * it start from any context.
     */
    public static void toOrderDetailActivity(Context context, String orderNo, String style){
        intent = new Intent(context, OrderDetail2Activity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("style", style);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }
    
    /**
     * driverId is stored as a long, so the receiver must read it with getLongExtra; getIntExtra
     * would return its default instead.
     */
    public static void toQueryAddressActivity(Context context, long driverId, String driverMobile){
        intent = new Intent(context, QueryAddressActivity.class);
        intent.putExtra("driverId", driverId);
        intent.putExtra("driverMobile", driverMobile);
        context.startActivity(intent);
    }
    
    /**
     * Starts ConferActivity with no flags, while the next method opens ConferableQueryActivity
     * with NEW_TASK and EXCLUDE_FROM_RECENTS.
     */
    public static void toConferActivity(Context context){
        intent = new Intent(context,ConferActivity.class);
        context.startActivity(intent);
    }
    public static void toConferableActivity(Context context){
        intent = new Intent(context,ConferableQueryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }
    /**
     * Starts NegotiateContentActivity for a result, passing orderNo.
     */
    public static void toConferAddActivity(Activity context, String orderNo, int requestCode){
        intent = new Intent(context,NegotiateContentActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivityForResult(intent, requestCode);
    }
    
    public static void toAssignDriverActivity(Context context){
        intent = new Intent(context, AssignDriverActivity.class);
        context.startActivity(intent);
    }
    
    public static void toPCDSelectActivity(Activity context, int requestCode){
        intent = new Intent(context, PCDSelectActivity.class);
        context.startActivityForResult(intent, requestCode);
    }
    
    public static void toRobOrderConditionActivity(Activity context, int requestCode){
        intent = new Intent(context, RobOrderConditionActivity.class);
        context.startActivityForResult(intent, requestCode);
    }
    
    
    /**
     * The status string goes under the key "result", not under the parameter's name.
     */
    public static void toRechargerResultAcitivity(Context context, String resultStatusm){
        intent = new Intent(context, RechargerResultAcitivity.class);
        intent.putExtra("result", resultStatusm);
        context.startActivity(intent); 
    }
    
    /**
     * Uses the key "orderNo", the same key as the evaluation, complaint and negotiation screens.
     */
    public static void toCheckOrderPicActivity(Context context, String orderNo){
        intent = new Intent(context,CheckOrderPicActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }
    
    public static void toDealActivity(Context context){
        intent = new Intent(context, DealActivity.class);
        context.startActivity(intent); 
    }
    
    public static void toCarMapActivity(Context context){
        intent = new Intent(context, CarMapActivity.class);
        context.startActivity(intent); 
    }
    
    /**
     * Uses the same NEW_TASK and EXCLUDE_FROM_RECENTS pair as the login screen, so it can also
     * start from a non-Activity context.
     */
    public static void toCzInfoAuthActivity(Context context){
        intent = new Intent(context, CzInfoAuthActivity.class); 
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent); 
    }
    
    /**
     * Same flag pair as the login screen; setFlags drops any other flags on the Intent.
     */
    public static void toStatisticsActivity(Context context){
        intent = new Intent(context, StatisticsActivity.class); 
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent); 
    }
}
