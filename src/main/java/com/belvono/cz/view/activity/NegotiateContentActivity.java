/*
 * Loads one order's details from the freight API using the "orderNo" intent extra, shows them in
 * labels and editable fields, and lets the user tick extra service options before submitting a
 * negotiation request. getOrderDetail fills orderDetail and calls refreshView, which calls intView
 * to tick the options the server already set. The next button runs conferNew, which validates
 * input with checkIsEmpty and then posts the edited values together with the option flags,
 * isComfire and totalAmt. The response status decides between a toast, a confirmation dialog and
 * an editable amount dialog, and both dialogs change isComfire and totalAmt before calling
 * conferNew again.
 */
package com.belvono.cz.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.model.OrderDetail;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.common.view.bars.NavigationBar;
import com.belvono.common.view.bars.OnNaviBarBtnClickListener;
import com.belvono.cz.R;
import com.belvono.cz.view.customview.DialogueDialong;
import com.belvono.cz.view.customview.InputDialong;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NegotiateContentActivity extends BaseActivity{

    @BindView(R.id.navi)
    NavigationBar navigationBar;
    /**
     * Stays null until a detail response parses fully; conferNew returns early while it is null,
     * so nothing can be submitted before the order has loaded.
     */
    private OrderDetail orderDetail;

    @BindView(R.id.tv_code)
    TextView codeTv;
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.tv_cube)
    TextView cubeTv;
    @BindView(R.id.tv_wgt)
    TextView wgtTv;
    @BindView(R.id.tv_amount)
    TextView amountTv;
    @BindView(R.id.tv_rtn)
    TextView rtnTv;
    @BindView(R.id.tv_unload)
    TextView unLoadTv;
    @BindView(R.id.tv_loadamtnew)
    TextView loadAmtNewTv;
    @BindView(R.id.tv_upfloor)
    TextView upFloorTv;
    @BindView(R.id.tv_strange)
    TextView strangeTv;
    @BindView(R.id.tv_rtnorigin)
    TextView rtnOriginTv;
    @BindView(R.id.tv_an)
    TextView anTv;
    @BindView(R.id.btn_an)
    View anBtn;
    @BindView(R.id.btn_transfer)
    View transferBtn;
    @BindView(R.id.btn_foor)
    View foorBtn;
    @BindView(R.id.tv_remark)
    TextView remarkTv;

    @BindView(R.id.et_fname)
    EditText fnameEt;
    @BindView(R.id.et_sname)
    EditText snameEt;
    @BindView(R.id.et_fphone)
    EditText fphoneEt;
    @BindView(R.id.et_sphone)
    EditText sphoneEt;
    @BindView(R.id.et_num)
    EditText numEt;
    @BindView(R.id.et_wgt)
    EditText wgtEt;
    @BindView(R.id.et_cube)
    EditText cubeEt;
    @BindView(R.id.et_delayAmt)
    EditText delayAmtEt;
    @BindView(R.id.et_transfer_in_amt)
    EditText transferinAmtEt;
    @BindView(R.id.et_foor_amt)
    EditText foorAmtEt;
    @BindView(R.id.et_an_amt)
    EditText anAmtEt;

    /**
     * Option flags hold the strings "0" or "1", never booleans. They start at "0", intView may set
     * them to "1" from the server data, onClick flips them, and conferNew sends each one as a
     * request parameter; checkIsEmpty also reads isUnLoad, isUpFloor and isLoadAmtNew.
     */
    private String isRtnOriginForm="0";
    private String isRtn ="0";
    private String isUpFloor ="0";
    private String isStrange ="0";
    private String isLoadAmtNew="0";//包装车
    private String isUnLoad="0";//卸车
    private String isAn="0";

    /**
     * Set to "1" by the confirmation dialog's OK and to "0" by the amount dialog's OK; either
     * dialog's cancel sets it back to "2". Because conferNew always sends the current value, a
     * later press of the next button resends whatever the last dialog left here.
     */
    private String isComfire = "2";//协商确认状态，默认2
    /**
     * Replaced by the "data" value of a status "3" response, then by the user's edited text if the
     * amount dialog is confirmed; cancelling either dialog resets it to "0".
     */
    private String totalAmt = "0";//协商费用金额

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_negotiation_content);
        // Binding must come before any view field is touched; the navigation listener below and
        // every later method use the bound views.
        ButterKnife.bind(this);

        // Pan mode shifts the window so the focused field stays visible above the keyboard,
        // instead of resizing the long form layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        String orderNo = getIntent().getStringExtra("orderNo");
        // With an empty order number no request is made, so orderDetail stays null and the next
        // button does nothing.
        if(!orderNo.isEmpty()){
            getOrderDetail(orderNo);
        }

        // Only the left button is handled; it closes the screen without submitting.
        navigationBar.setNaviBarBtnClickListener(new OnNaviBarBtnClickListener() {
            @Override
            public void onLeftButtonClick() {
                NegotiateContentActivity.this.finish();
            }
        });
    }

    /**
     * Sends a GET with the order number and tags the request with this activity. The response is a
     * JSON envelope with "message", "status" and a "data" object. Every order field is read with
     * getString, so a missing key throws JSONException and lands in the catch block.
     */
    public void getOrderDetail(String orderNo){
        OkGo.get("http://www.freight.example:9091/FreightApi/GetOrderDetail")
                .tag(this)
                .params("orderNo",orderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body is ignored without a message, and the screen stays empty.
                        if(!TextUtils.isEmpty(s)){
                            try {
                                JSONObject sJob = new JSONObject(s);
                                String  message = sJob.getString("message");
                                sJob.getString("status");
                                Log.d("negotiate",message);

                                JSONObject myjObject = sJob.getJSONObject("data");
                                if(myjObject != null){
                                    // A fresh object replaces any earlier one, so a second load
                                    // never mixes values from two responses.
                                    orderDetail = new OrderDetail();
                                    orderDetail.setState(myjObject.getString("state"));
                                    orderDetail.setAgent_amt(myjObject.getString("agent_amt"));
                                    orderDetail.setCenter_tel(myjObject.getString("center_tel"));
                                    orderDetail.setClient_address(myjObject.getString("client_address"));
                                    orderDetail.setClient_CityName(myjObject.getString("client_CityName"));
                                    orderDetail.setClient_mobile(myjObject.getString("client_mobile"));
                                    orderDetail.setClient_name(myjObject.getString("client_name"));
                                    orderDetail.setCube(myjObject.getString("cube"));
                                    orderDetail.setEnterpriseName(myjObject.getString("enterpriseName"));
                                    orderDetail.setGoods_name(myjObject.getString("goods_name"));
                                    orderDetail.setIncept_User(myjObject.getString("incept_User"));
                                    orderDetail.setIncept_UserMobile(myjObject.getString("incept_UserMobile"));
                                    orderDetail.setOrderNo(myjObject.getString("orderNo"));
                                    orderDetail.setPayment_type(myjObject.getString("payment_type"));
                                    orderDetail.setPrint_Date(myjObject.getString("print_Date"));
                                    orderDetail.setPrint_label_title(myjObject.getString("print_label_title"));
                                    orderDetail.setQty(myjObject.getString("qty"));
                                    orderDetail.setReal_th_time(myjObject.getString("real_th_time"));
                                    orderDetail.setReceive_CityName(myjObject.getString("receive_CityName"));
                                    orderDetail.setReceive_address(myjObject.getString("receive_address"));
                                    orderDetail.setReceive_mobile(myjObject.getString("receive_mobile"));
                                    orderDetail.setReceive_name(myjObject.getString("receive_name"));
                                    orderDetail.setRemark(myjObject.getString("remark"));
                                    orderDetail.setService_tel(myjObject.getString("service_tel"));
                                    orderDetail.setTh_time(myjObject.getString("th_time"));
                                    orderDetail.setTitle(myjObject.getString("title"));
                                    orderDetail.setTotal_amt(myjObject.getString("total_amt"));
                                    orderDetail.setWgt(myjObject.getString("wgt"));
                                    orderDetail.setTransferInAmt(myjObject.getString("transfer_in_amt"));

                                    // These "is_" values are compared against "1" in intView to
                                    // decide which options start ticked.
                                    orderDetail.setIs_load_amt(myjObject.getString("is_load_amt"));
                                    orderDetail.setIs_build_in(myjObject.getString("is_build_in"));
                                    orderDetail.setIs_rtn_form(myjObject.getString("is_rtn_form"));
                                    orderDetail.setIs_rtn_origin_form(myjObject.getString("is_rtn_origin_form"));
                                    orderDetail.setIs_strange(myjObject.getString("is_strange"));
                                    orderDetail.setIs_unload_amt(myjObject.getString("is_unload_amt"));
                                    orderDetail.setIs_up_floor(myjObject.getString("is_up_floor"));

                                    // Of these amounts, only up_floor_amt and build_in_amt reach
                                    // the screen, as prefills for the two amount fields in
                                    // intView.
                                    orderDetail.setBuild_in_amt(myjObject.getString("build_in_amt"));
                                    orderDetail.setLoad_amt(myjObject.getString("load_amt"));
                                    orderDetail.setRtn_form_amt(myjObject.getString("rtn_form_amt"));
                                    orderDetail.setStrange_amt(myjObject.getString("strange_amt"));
                                    orderDetail.setUnload_amt(myjObject.getString("unload_amt"));
                                    orderDetail.setUp_floor_amt(myjObject.getString("up_floor_amt"));

                                    // Runs only after every field has been copied, because
                                    // refreshView and intView read many of the getters.
                                    refreshView();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Clearing the object, which may be partly filled at this point,
                                // keeps conferNew from submitting it.
                                orderDetail = null;
                                ToastUtils.showToast(getApplicationContext(),"获取订单详情失败");
                            }
                        }
                    }
                });
    }

    /**
     * Copies the order into the read-only labels and the editable fields. conferNew reads the
     * editable fields and not orderDetail, so whatever the user types there replaces the server
     * values in the submission. The delay amount always starts at "0", and an empty remark shows
     * "无".
     */
    public void refreshView(){
        codeTv.setText(orderDetail.getOrderNo());
        numTv.setText(orderDetail.getQty());
        wgtTv.setText(orderDetail.getWgt());
        cubeTv.setText(orderDetail.getCube());
        amountTv.setText(orderDetail.getTotal_amt());
        transferinAmtEt.setText(orderDetail.getTransferInAmt());

        fnameEt.setText(orderDetail.getClient_name());
        snameEt.setText(orderDetail.getReceive_name());
        fphoneEt.setText(orderDetail.getClient_mobile());
        sphoneEt.setText(orderDetail.getReceive_mobile());
        if(!TextUtils.isEmpty(orderDetail.getRemark())){
            remarkTv.setText(orderDetail.getRemark());
        }else{
            remarkTv.setText("无");
        }

        numEt.setText(orderDetail.getQty());
        wgtEt.setText(orderDetail.getWgt());
        cubeEt.setText(orderDetail.getCube());
        delayAmtEt.setText("0");

        //支付方式
        if(orderDetail.getPayment_type().equals("到付")){

            transferBtn.setVisibility(View.VISIBLE);

        }else{

            transferBtn.setVisibility(View.GONE);

        }

        // Runs last, so the option ticks are applied after the fields are filled.
        intView();
    }

    /**
     * Only ticks options: it sets flags to "1" and shows check_h, but never sets a flag to "0" or
     * shows check_n. On the first load every flag is still "0" from its field initializer.
     * setBounds is required because setCompoundDrawables draws with the drawable's own bounds. One
     * drawable instance is shared by every ticked view.
     */
    public void intView(){

        Drawable img = getResources().getDrawable(R.drawable.check_h);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());

        if(orderDetail.getIs_rtn_form().equals("1")){

            rtnTv.setCompoundDrawables(img,null,null,null);
            isRtn = "1";
        }
        if(orderDetail.getIs_load_amt().equals("1")){

            loadAmtNewTv.setCompoundDrawables(img,null,null,null);
            isLoadAmtNew = "1";
        }
        if(orderDetail.getIs_unload_amt().equals("1")){

            unLoadTv.setCompoundDrawables(img,null,null,null);
            isUnLoad = "1";
        }
        // Besides ticking, the up-floor option reveals its amount row and prefills it from
        // up_floor_amt, which is concatenated with "" to turn it into a string.
        if(orderDetail.getIs_up_floor().equals("1")){

            upFloorTv.setCompoundDrawables(img,null,null,null);
            isUpFloor = "1";

            foorBtn.setVisibility(View.VISIBLE);
            foorAmtEt.setText(orderDetail.getUp_floor_amt() + "");
        }
        if(orderDetail.getIs_strange().equals("1")){

            strangeTv.setCompoundDrawables(img,null,null,null);
            isStrange = "1";
        }
        if(orderDetail.getIs_rtn_origin_form().equals("1")){

            rtnOriginTv.setCompoundDrawables(img,null,null,null);
            isRtnOriginForm = "1";
        }
        // Like up-floor, build_in also reveals its amount row and prefills build_in_amt.
        if(orderDetail.getIs_build_in().equals("1")){

            anTv.setCompoundDrawables(img,null,null,null);
            isAn = "1";

            anBtn.setVisibility(View.VISIBLE);
            anAmtEt.setText(orderDetail.getBuild_in_amt());
        }
    }

    /**
     * Submits only when an order has loaded and checkIsEmpty passes. It is called from the next
     * button and again from both dialogs' OK buttons, so each resubmission carries the isComfire
     * and totalAmt that the dialog just set, along with the current field and flag values.
     */
    public void conferNew(){

        if(orderDetail == null || !checkIsEmpty()){
            return;
        }

        // checkIsEmpty has already run, so any count, weight, cube, delay or transfer field left
        // blank is sent as "0". The amount fields are read even when their rows are hidden.
        OkGo.post("http://www.freight.example:9091/FreightApi/ConferNew")
                .tag(this)
                .params("is_build_in",isAn)
                .params("up_floor_amt",foorAmtEt.getText().toString())
                .params("build_in_amt",anAmtEt.getText().toString())
                .params("userId",UserUtil.getUserId())
                .params("orderNo",orderDetail.getOrderNo())
                .params("qty",numEt.getText().toString())

                .params("wgt",wgtEt.getText().toString())
                .params("cube",cubeEt.getText().toString())

                .params("isRtnForm",isRtn)
                .params("isUpFloor",isUpFloor)
                .params("isStrange",isStrange)
                .params("delayAmt",delayAmtEt.getText().toString())

                .params("isRtnOriginForm",isRtnOriginForm)
                .params("isLoadAmtNew",isLoadAmtNew)
                .params("isUnloadAmtNew",isUnLoad)

                .params("clientName",fnameEt.getText().toString())
                .params("clientMobile",fphoneEt.getText().toString())

                .params("receiveName",snameEt.getText().toString())
                .params("receiveMobile",sphoneEt.getText().toString())

                .params("transferInAmt",transferinAmtEt.getText().toString())
                .params("totalAmt",totalAmt)
                .params("isComfire",isComfire)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(!TextUtils.isEmpty(s)){
                            try {
                                JSONObject sJob = new JSONObject(s);
                                String  message = sJob.getString("message");
                                String status = sJob.getString("status");
                                // Status "3" returns a proposed amount for the user to edit, "2"
                                // asks for confirmation of the message, and "1" and "0" only show
                                // the message; any other status does nothing.
                                if(status.equals("3")){

                                    // Stored before the dialog opens, so confirming the dialog
                                    // unchanged resends this same amount, while cancelling resets
                                    // it to "0".
                                    totalAmt = sJob.optString("data");
                                    showDialongInput(sJob.optString("data"));
                                }else if(status.equals("2")){

                                    showDialong(message);
                                }else if(status.equals("1")){

                                    ToastUtils.showToast(getApplicationContext(),message);
                                }else if(status.equals("0")){
                                    ToastUtils.showToast(getApplicationContext(),message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Handles network and HTTP failures. The flags and fields are left as they
                    // were, so pressing the next button again retries with the same data.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.d("negotiate","//" + e.getMessage());
                        ToastUtils.showToast(getApplicationContext(),"提交失败，请重试");
                    }
                });
    }

    /**
     * Returns true only when every check passes, and shows one toast for the first check that
     * fails. The phone checks look only at trimmed length: ten characters fail, and eleven or more
     * pass whatever they contain. As a side effect, blank numeric fields are filled with "0"
     * before the option checks run.
     */
    public boolean checkIsEmpty(){

        boolean result = false;
        String fphone = fphoneEt.getText().toString().trim();
        if(fphone.isEmpty()){

            ToastUtils.showToast(NegotiateContentActivity.this,"请输入发货人的手机号");
        }else if(fphone.length() < 11){

            ToastUtils.showToast(NegotiateContentActivity.this,"请输入正确的发货人手机号码");
        }else{

            // The receiver's phone is checked only after the sender's phone passes, so the user
            // sees one phone error at a time.
            String sphone = sphoneEt.getText().toString().trim();
            if(sphone.isEmpty()){

                ToastUtils.showToast(NegotiateContentActivity.this,"请输入收货人手机号");
            }else if(sphone.length() < 11){

                ToastUtils.showToast(NegotiateContentActivity.this,"请输入正确的收货人手机号码");
            }else{

                // num and wgt are also reassigned locally, so the option checks below treat a
                // blank field as "0". The cube, delay and transfer values are only written back to
                // their fields.
                String num = numEt.getText().toString().trim();
                if(num.isEmpty()){

                    numEt.setText("0");
                    num = "0";
                }

                String wgt = wgtEt.getText().toString().trim();
                if(wgt.isEmpty()){

                    wgtEt.setText("0");
                    wgt = "0";
                }

                String cube = cubeEt.getText().toString().trim();
                if(cube.isEmpty()){

                    cubeEt.setText("0");
                }

                String delayAmt = delayAmtEt.getText().toString().trim();
                if(delayAmt.isEmpty()){

                    delayAmtEt.setText("0");
                }

                String transferinAmt = transferinAmtEt.getText().toString().trim();
                if(transferinAmt.isEmpty()){

                    transferinAmtEt.setText("0");
                }

                // Unload, up-floor and load options each need a weight and a count. Weight is
                // checked first, and the first failure returns false. The comparison is on text,
                // so "0" fails but "0.0" or "00" passes.
                if(isUnLoad.equals("1")){

                    if(wgt.equals("0")){

                        ToastUtils.showToast(NegotiateContentActivity.this,"选择了包卸车，请输入重量");
                        return result;
                    }else if(num.equals("0")){

                        ToastUtils.showToast(NegotiateContentActivity.this,"选择了包卸车，请输入件数");
                        return result;
                    }
                }
                if(isUpFloor.equals("1")){

                    if(wgt.equals("0")){

                        ToastUtils.showToast(NegotiateContentActivity.this,"选择了包上楼，请输入重量");
                        return result;
                    }else if(num.equals("0")){

                        ToastUtils.showToast(NegotiateContentActivity.this,"选择了包上楼，请输入件数");
                        return result;
                    }
                }
                if(isLoadAmtNew.equals("1")){

                    if(wgt.equals("0")){

                        ToastUtils.showToast(NegotiateContentActivity.this,"选择了包装车，请输入重量");
                        return result;
                    }else if(num.equals("0")){

                        ToastUtils.showToast(NegotiateContentActivity.this,"选择了包装车，请输入件数");
                        return result;
                    }
                }

                // Reached only when no enabled option is missing its weight or count.
                result = true;

            }
        }

        return result;
    }

    /**
     * 协商费用对话框
     * @param message
     */
    public void showDialong(String message){

        // Shows the server message with cancel and OK buttons. OK marks the negotiation as
        // confirmed with isComfire "1" and resubmits, keeping the current totalAmt, which may be
        // an amount from an earlier status "3" response or "0".
        DialogueDialong dialogueDialong = new DialogueDialong();
        dialogueDialong.showDialogueDialong(NegotiateContentActivity.this,message,"取消","确定");
        dialogueDialong.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isComfire = "1";
                conferNew();
                // The dialog closes right after the request starts, because conferNew returns
                // before its response arrives.
                dialogueDialong.dialogCancel();
            }
        });
        dialogueDialong.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancelling drops the negotiation state, so the next plain submit sends isComfire
                // "2" and totalAmt "0".
                isComfire = "2";
                totalAmt = "0";
                dialogueDialong.dialogCancel();
            }
        });

    }

    /**
     * 协商费用金额可修改
     * @param message
     */
    public void showDialongInput(String message){

        // The title shows the proposed freight amount, and the input is prefilled with it so that
        // pressing OK unchanged accepts it.
        InputDialong inputDialong = new InputDialong();
        inputDialong.showInputDialog(NegotiateContentActivity.this,"协商后的运费为：" + message,"","");
        inputDialong.getContentEt().setText(message);
        inputDialong.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored as totalAmt without any format or empty check and sent with
                // isComfire "0".
                String cotent = inputDialong.getContentEt().getText().toString();
                totalAmt = cotent;
                isComfire = "0";
                conferNew();

                inputDialong.dialogCancel();
            }
        });
        inputDialong.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as the confirmation dialog's cancel.
                isComfire = "2";
                totalAmt = "0";
                inputDialong.dialogCancel();
            }
        });

    }

    /**
     * Dispatches the next button and the seven option labels. Each label flips its flag between
     * "0" and "1" and swaps the icon between check_h and check_n. A flag holding any other value
     * is treated as ticked and becomes "0".
     */
    @OnClick({R.id.btn_next,R.id.tv_rtn,R.id.tv_upfloor,R.id.tv_strange,R.id.tv_loadamtnew,R.
            id.tv_unload,R.id.tv_rtnorigin,R.id.tv_an})
    public void onClick(View v){

        switch (v.getId()){

            // Validation and the null-order guard both live inside conferNew.
            case R.id.btn_next:

                conferNew();
                break;

            case R.id.tv_loadamtnew:

                // Each case builds its own drawable and sets its bounds, because
                // setCompoundDrawables would not show an unbounded drawable.
                Drawable img1;
                if(isLoadAmtNew.equals("0")){
                    img1 = getResources().getDrawable(R.drawable.check_h);
                    isLoadAmtNew = "1";
                }else{
                    img1 = getResources().getDrawable(R.drawable.check_n);
                    isLoadAmtNew = "0";
                }
                img1.setBounds(0, 0, img1.getMinimumWidth(), img1.getMinimumHeight());
                loadAmtNewTv.setCompoundDrawables(img1,null,null,null);
                break;

            case R.id.tv_unload:
                Drawable img2;

                if(isUnLoad.equals("0")){
                    img2 = getResources().getDrawable(R.drawable.check_h);
                    isUnLoad = "1";
                }else{
                    img2 = getResources().getDrawable(R.drawable.check_n);
                    isUnLoad = "0";
                }
                img2.setBounds(0, 0, img2.getMinimumWidth(), img2.getMinimumHeight());
                unLoadTv.setCompoundDrawables(img2,null,null,null);
                break;

            case R.id.tv_rtn:

                Drawable img;
                if(isRtn.equals("0")){
                    img = getResources().getDrawable(R.drawable.check_h);
                    isRtn = "1";
                }else{
                    img = getResources().getDrawable(R.drawable.check_n);
                    isRtn = "0";
                }
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                rtnTv.setCompoundDrawables(img,null,null,null);
                break;

            case R.id.tv_upfloor:
                Drawable img3;
                // Up-floor also shows or hides its amount row. Hiding it does not clear foorAmtEt,
                // so the old amount is still submitted.
                if(isUpFloor.equals("0")){
                    img3 = getResources().getDrawable(R.drawable.check_h);
                    isUpFloor = "1";

                    foorBtn.setVisibility(View.VISIBLE);
                }else{
                    img3 = getResources().getDrawable(R.drawable.check_n);
                    isUpFloor = "0";

                    foorBtn.setVisibility(View.GONE);
                }
                img3.setBounds(0, 0, img3.getMinimumWidth(), img3.getMinimumHeight());
                upFloorTv.setCompoundDrawables(img3,null,null,null);
                break;

            case R.id.tv_strange:
                Drawable img4;
                if(isStrange.equals("0")){
                    img4 = getResources().getDrawable(R.drawable.check_h);
                    isStrange = "1";
                }else{
                    img4 = getResources().getDrawable(R.drawable.check_n);
                    isStrange = "0";
                }
                img4.setBounds(0, 0, img4.getMinimumWidth(), img4.getMinimumHeight());
                strangeTv.setCompoundDrawables(img4,null,null,null);
                break;

            case R.id.tv_rtnorigin:
                Drawable img5;
                if(isRtnOriginForm.equals("0")){
                    img5 = getResources().getDrawable(R.drawable.check_h);
                    isRtnOriginForm = "1";
                }else{
                    img5 = getResources().getDrawable(R.drawable.check_n);
                    isRtnOriginForm = "0";
                }
                img5.setBounds(0, 0, img5.getMinimumWidth(), img5.getMinimumHeight());
                rtnOriginTv.setCompoundDrawables(img5,null,null,null);
                break;

            case R.id.tv_an:
                Drawable img6;
                // Like up-floor, this option shows or hides its amount row and leaves anAmtEt
                // unchanged, so its text is still sent as build_in_amt.
                if(isAn.equals("0")){
                    img6 = getResources().getDrawable(R.drawable.check_h);
                    isAn = "1";

                    anBtn.setVisibility(View.VISIBLE);
                }else{
                    img6 = getResources().getDrawable(R.drawable.check_n);
                    isAn = "0";

                    anBtn.setVisibility(View.GONE);
                }
                img6.setBounds(0, 0, img6.getMinimumWidth(), img6.getMinimumHeight());
                anTv.setCompoundDrawables(img6,null,null,null);
                break;
        }
    }

}
