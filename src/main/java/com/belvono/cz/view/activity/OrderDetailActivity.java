/*
 * Shows one order, fetched by its order number, and lets the user call either party or print a
 * label or an order slip on a Bluetooth printer. onCreate sets the printer callback and a message
 * handler, starts WorkService when it has no worker thread, and requests the order. A fully parsed
 * reply fills orderDetail, and refreshView copies it into the text views. Printing turns a preview
 * dialog into a bitmap for the worker thread, or else offers paired devices or a device search,
 * whose choice reconnects the worker. onDestroy unregisters everything and stops the service.
 */
package com.belvono.cz.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.model.OrderDetail;
import com.belvono.common.model.PrintDetail;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.myprinter.Global;
import com.belvono.common.util.myprinter.WorkService;
import com.belvono.common.util.myprinter.utils.UIUtils;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.view.customview.PreViewOderDialong;
import com.belvono.cz.view.customview.PreViewTitleDialong;
import com.lvrenyang.io.IOCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseActivity {
    /**
     * Each field is filled by ButterKnife.bind in onCreate through
     * OrderDetailActivity_ViewBinding, whose required lookups throw if the layout lacks the view.
     */
    @BindView(R.id.iv_avatar)
    ImageView avatarIv;
    @BindView(R.id.iv_avatar1)
    ImageView avatarIv1;
    @BindView(R.id.btn_topbar_right)
    ImageButton topbarBtn;
    @BindView(R.id.tv_code)
    TextView codeTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_goodname)
    TextView goodnameTv;
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.tv_wgt)
    TextView wgtTv;
    @BindView(R.id.tv_cube)
    TextView cubeTv;
    @BindView(R.id.tv_remark)
    TextView remarkTv;
    @BindView(R.id.tv_payway)
    TextView payWayTv;
    @BindView(R.id.tv_agent)
    TextView agentTv;
    @BindView(R.id.tv_total)
    TextView totalTv;
    @BindView(R.id.tv_receive_cityname)
    TextView receiveCityNameTv;
    @BindView(R.id.tv_receive_name)
    TextView receiveNameTv;
    @BindView(R.id.tv_receive_address)
    TextView receiveAddressTv;
    /**
     * This view is also a click target: onClick dials the receiver's number from it.
     */
    @BindView(R.id.tv_receive_mobile)
    TextView receiveMobileTv;

    @BindView(R.id.tv_client_name)
    TextView clientNameTv;
    @BindView(R.id.tv_client_address)
    TextView clientAddressTv;
    /**
     * This view is also a click target: onClick dials the client's number from it.
     */
    @BindView(R.id.tv_client_mobile)
    TextView clientMobileTv;
    /**
     * Tapping this view opens the label preview dialog.
     */
    @BindView(R.id.tv_printtitl)
    TextView printTitlTv;
    /**
     * Tapping this view opens the order preview dialog.
     */
    @BindView(R.id.tv_printoder)
    TextView printOderTv;

    /**
     * Stays null until a reply parses fully, and is reset to null after a parse failure. onClick
     * checks it, while refreshView and toPrintDetail assume it is set.
     */
    private OrderDetail orderDetail;
    /**
     * Created after WorkService.cb is assigned, so the callback's null checks drop any open or
     * close event that arrives before it exists. onDestroy sets it back to null.
     */
    private MHandler handler;

    /**
     * An empty "orderNo" extra sends no request, so the views stay blank, orderDetail stays null
     * and every tap is ignored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        ButterKnife.bind(this);

        InitGlobalString();
        // The callback is a static field on WorkService. It forwards open and close events as
        // handler messages 100034 and 100035, and MHandler shows a toast for each.
        WorkService.cb = new IOCallBack() {
            @Override
            public void OnOpen() {
                if (handler != null) {
                    Message msg = handler.obtainMessage(100034);
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void OnClose() {
                if (handler != null) {
                    Message msg = handler.obtainMessage(100035);
                    handler.sendMessage(msg);
                }
            }
        };
        handler = new MHandler(this);
        WorkService.addHandler(handler);

        // startService is skipped when a worker thread already exists, so that thread keeps being
        // used.
        if (null == WorkService.workThread) {
            Intent intent = new Intent(this, WorkService.class);
            startService(intent);
        }
        String orderNo = getIntent().getStringExtra("orderNo");
        if (!orderNo.isEmpty()) {
            getOrderDetail(orderNo);
        }
    }

    /**
     * The request is asynchronous and tagged with this activity. The views change only later, if
     * onSuccess parses a complete data object.
     */
    public void getOrderDetail(String orderNo) {
        // 创建网络请求对象
        GetRequest request = OkGo.get("http://api.example:9091/Api/GetOrderDetail").tag(this);
        // 添加请求参数
        request.params("orderNo", orderNo);
        // 执行网络请求
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // An empty body is ignored, and orderDetail keeps whatever value it already had.
                if (!TextUtils.isEmpty(s)) {
                    Log.d("lzb", s + "//");
                    try {
                        JSONObject sJob = new JSONObject(s);
                        // getString throws JSONException for a missing key, so a reply without
                        // "message" or "status" goes to the catch below. The status value itself
                        // is never compared.
                        String message = sJob.getString("message");
                        sJob.getString("status");
                        Log.d("lzb", message);
                        // Every order field is read from "data" with getString, which also returns
                        // numeric JSON values as their string form.
                        JSONObject myjObject = sJob.getJSONObject("data");
                        // A new object is created before the fields are read. A missing key throws
                        // midway, which discards the partly filled object and skips refreshView.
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
                        orderDetail.setDriverUserID_sh(myjObject.getString("driverUserID_sh"));
                        orderDetail.setDriverUserID_th(myjObject.getString("driverUserID_th"));
                        orderDetail.setClient_UserID(myjObject.getString("client_UserID"));
                        orderDetail.setIncept_UserID(myjObject.getString("incept_UserID"));
                        orderDetail.setReceive_id(myjObject.getString("receive_id"));
                        orderDetail.setClient_id(myjObject.getString("client_id"));
                        // The views are refreshed only after all keys have been read.
                        refreshView();

                    } catch (JSONException e) {
                        // Resetting to null makes onClick ignore taps instead of acting on an
                        // order from an earlier reply.
                        orderDetail = null;
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * The parsed order is copied into the text views. Both amounts get a 元 suffix, so an agent_amt
     * of "12.5" is shown as "12.5元".
     */
    public void refreshView() {
        codeTv.setText(orderDetail.getOrderNo());
        timeTv.setText(orderDetail.getTh_time());
        goodnameTv.setText(orderDetail.getGoods_name());
        numTv.setText(orderDetail.getQty());
        wgtTv.setText(orderDetail.getWgt());
        cubeTv.setText(orderDetail.getCube());
        // A null or empty remark is shown as 无 instead of a blank line.
        if (orderDetail.getRemark()!=null && !orderDetail.getRemark().equals("")) {
            remarkTv.setText(orderDetail.getRemark());
        } else {
            remarkTv.setText("无");
        }
        payWayTv.setText(orderDetail.getPayment_type());
        agentTv.setText(orderDetail.getAgent_amt() + "元");
        totalTv.setText(orderDetail.getTotal_amt() + "元");
        receiveCityNameTv.setText(orderDetail.getReceive_CityName());
        receiveNameTv.setText(orderDetail.getReceive_name());
        receiveAddressTv.setText(orderDetail.getReceive_address());
        receiveMobileTv.setText(orderDetail.getReceive_mobile());
        clientNameTv.setText(orderDetail.getClient_name());
        clientAddressTv.setText(orderDetail.getClient_address());
        clientMobileTv.setText(orderDetail.getClient_mobile());
    }

    /**
     * The binding class routes these four views here. A phone number is dialled only when it is
     * exactly 11 characters long, so a 10- or 12-character value does nothing.
     */
    @OnClick({R.id.tv_receive_mobile, R.id.tv_client_mobile, R.id.tv_printtitl, R.id.tv_printoder})
    public void onClick(View v) {
        if (orderDetail == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_receive_mobile:
                if (orderDetail.getReceive_mobile().length() == 11) {
                    ActivityManager.call(this, orderDetail.getReceive_mobile());
                }

                break;
            case R.id.tv_client_mobile:
                if (orderDetail.getClient_mobile().length() == 11) {
                    ActivityManager.call(this, orderDetail.getClient_mobile());
                }
                break;
            case R.id.tv_printtitl:
                showImagePreViewTitle();
                break;
            case R.id.tv_printoder:
                showImagePreViewOder();
                break;
            default:
                break;
        }

    }

    /**
     * Holds the frame of the last preview shown. Both preview methods set it, and MHandler reads
     * it on message 100005 to render it again and print it.
     */
    View printFrame;

    /**
     * The preview dialogs take a PrintDetail; this copies the fields they show from orderDetail.
     */
    private PrintDetail toPrintDetail() {
        PrintDetail p = new PrintDetail();
        p.setTitle(orderDetail.getTitle());
        p.setPrint_label_title(orderDetail.getPrint_label_title());
        p.setCenter_tel(orderDetail.getCenter_tel());
        p.setOrderNo(orderDetail.getOrderNo());
        p.setCreate_time(orderDetail.getPrint_Date());
        p.setSpecifications(orderDetail.getGoods_name());
        p.setPayment_type(orderDetail.getPayment_type());
        p.setAgent_amt(orderDetail.getAgent_amt());
        p.setTotal_amt(orderDetail.getTotal_amt());
        p.setReceive_name(orderDetail.getReceive_name());
        p.setReceive_mobile(orderDetail.getReceive_mobile());
        p.setReceive_address(orderDetail.getReceive_address());
        p.setClient_name(orderDetail.getClient_name());
        p.setClient_mobile(orderDetail.getClient_mobile());
        p.setClient_address(orderDetail.getClient_address());
        p.setClient_CityName(orderDetail.getClient_CityName());
        p.setReceive_CityName(orderDetail.getReceive_CityName());
        return p;
    }

    /**
     * The preview's frame is turned into a bitmap once, right after the dialog is shown, and OK
     * prints that bitmap. If the worker is not connected, OK opens the pairing dialog instead.
     */
    private void showImagePreViewOder() {
        final PreViewOderDialong preViewPopup = new PreViewOderDialong();
        preViewPopup.showDialong(this, toPrintDetail());
        printFrame = preViewPopup.getPrintFrame();
        final Bitmap bitmap = UIUtils.ViewToBitmap(printFrame);
        preViewPopup.getBtnOK().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WorkService.workThread.isConnected()) {
                    printImage(bitmap);
                } else {
                    showPairDialog();
                }
                // The dialog closes on OK whether printing started or the pairing dialog opened.
                preViewPopup.dialogCancel();
            }
        });
        preViewPopup.getBtnCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preViewPopup.dialogCancel();
            }
        });
    }

    /**
     * Works the same way as showImagePreViewOder, but with the label preview dialog.
     */
    private void showImagePreViewTitle() {
        final PreViewTitleDialong preViewTitle = new PreViewTitleDialong();
        preViewTitle.showDialong(this, toPrintDetail());
        printFrame = preViewTitle.getPrintFrame();
        final Bitmap bitmap = UIUtils.ViewToBitmap(printFrame);

        preViewTitle.getBtnOK().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WorkService.workThread.isConnected()) {
                    printImage(bitmap);
                } else {
                    showPairDialog();
                }
                preViewTitle.dialogCancel();
            }
        });
        preViewTitle.getBtnCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preViewTitle.dialogCancel();
            }
        });
    }

    /**
     * A null bitmap does nothing. Otherwise the worker receives command 100108 with the bitmap and
     * two ints: a paper width of 576 and 0, under the keys parce1, intpara1 and intpara2.
     */
    private void printImage(Bitmap mBitmap) {
        int nPaperWidth = 576;
        if (mBitmap != null) {
            // The connection is checked again because MHandler also calls this method after
            // message 100005.
            if (WorkService.workThread.isConnected()) {
                Bundle data = new Bundle();
                data.putParcelable("parce1", mBitmap);
                data.putInt("intpara1", nPaperWidth);
                data.putInt("intpara2", 0);
                WorkService.workThread.handleCmd(100108, data);
            } else {
                Toast.makeText(this, Global.toast_notconnect, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * These texts are static fields on Global. printImage reads toast_notconnect when no printer
     * is connected.
     */
    private void InitGlobalString() {
        Global.toast_success = "成功";
        Global.toast_fail = "失败";
        Global.toast_notconnect = "请先连接打印机";
        Global.toast_usbpermit = "请允许程序使用USB设备，并再次点击此按钮";
    }

    /**
     * Bonded devices are listed in a single-choice dialog with row 0 pre-checked, but nothing
     * connects until a row is tapped. The positive button opens SearchBLEActivity and waits for
     * its result.
     */
    private void showPairDialog() {
        boundedPrinters = getBoundedPrinters();
        new AlertDialog.Builder(this).setTitle("已匹配设备")
                .setSingleChoiceItems(
                        new SimpleAdapter(this, boundedPrinters,
                                R.layout.item_list_printernameandmac,
                                new String[]{ICON, PRINTERNAME, PRINTERMAC}, new int[]{
                                R.id.btListItemPrinterIcon,
                                R.id.tvListItemPrinterName, R.id.tvListItemPrinterMac}), 0,
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the row index into boundedPrinters, the same list the
                                // adapter was built from.
                                if ((boundedPrinters != null)
                                        && (boundedPrinters.size() > 0)) {
                                    if (which >= 0) {
                                        String PrinterMac = (String) boundedPrinters.get(which)
                                                .get(PRINTERMAC);
                                        if (!TextUtils.isEmpty(PrinterMac)) {
                                            if (null != WorkService.workThread) {
                                                // Any current Bluetooth link is dropped before the
                                                // worker connects to the chosen address.
                                                WorkService.workThread.disconnectBt();
                                                WorkService.workThread.connectBt(PrinterMac);
                                            }
                                        }
                                        dialog.dismiss();
                                    }
                                }
                            }
                        })
                .setPositiveButton("搜索其它设备",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(OrderDetailActivity.this,
                                        SearchBLEActivity.class);
                                // SearchBLEActivity prints this itself.
                                intent.putExtra("PrintDetail", toPrintDetail());
                                // The chosen device comes back through onActivityResult with this
                                // request code.
                                startActivityForResult(intent, REQUEST_SEARCH_DEVICE);
                            }
                        }).create().show();
    }

    private static final int REQUEST_SEARCH_DEVICE = 1;

    /**
     * Only a RESULT_OK reply to the device search is handled. The address is the second
     * #-separated field, so "Printer#00:11:22:33:44:55" gives "00:11:22:33:44:55".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SEARCH_DEVICE) {
                String s = data.getStringExtra("device");
                if (!TextUtils.isEmpty(s)) {
                    // device 格式为 "名称#地址"
                    String PrinterMac = s.split("#")[1];
                    if (null != WorkService.workThread) {
                        WorkService.workThread.disconnectBt();
                        WorkService.workThread.connectBt(PrinterMac);
                    }
                }
            }
        }
    }

    /**
     * These map keys are shared by getBoundedPrinters and the adapter's from-array in
     * showPairDialog.
     */
    public static final String ICON = "ICON";
    public static final String PRINTERNAME = "PRINTERNAME";
    public static final String PRINTERMAC = "PRINTERMAC";
    /**
     * The list is static. Each showPairDialog call refills it, and the list's click handler reads
     * it.
     */
    private static List<Map<String, Object>> boundedPrinters;

    /**
     * Builds one map per bonded device, holding an icon, the device name and its address. When
     * there is no adapter, or Bluetooth is off and enable() returns false, a toast is shown and an
     * empty list returned. enable() only starts switching Bluetooth on, so the bonded set read
     * right after it may still be empty.
     */
    private List<Map<String, Object>> getBoundedPrinters() {
        List<Map<String, Object>> _boundedPrinters = new ArrayList<Map<String, Object>>();
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null
                || (!mBluetoothAdapter.isEnabled() && !mBluetoothAdapter.enable())) {
            ToastUtils.showToast(this, "蓝牙不可用");
        } else if (mBluetoothAdapter != null) {
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (Iterator<BluetoothDevice> iterator = pairedDevices.iterator(); iterator
                        .hasNext(); ) {
                    BluetoothDevice device = iterator.next();
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put(ICON, android.R.drawable.stat_sys_data_bluetooth);
                    map.put(PRINTERNAME, device.getName());
                    map.put(PRINTERMAC, device.getAddress());
                    _boundedPrinters.add(map);
                }
            }
        }
        return _boundedPrinters;

    }

    /**
     * The handler uses the looper of the thread that created it, which is the main thread because
     * onCreate creates it. It holds the activity only through a WeakReference.
     */
    class MHandler extends Handler {
        WeakReference<OrderDetailActivity> activity;

        public MHandler(OrderDetailActivity activity) {
            this.activity = new WeakReference<OrderDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // arg1 of 1 means success: the last preview frame is rendered again and printed.
                // Any other value shows a connection failure toast.
                case 100005:
                    int result = msg.arg1;
                    if (1 == result) {
                        activity.get().printImage(UIUtils.convertViewToBitmap(printFrame));
                    } else {
                        ToastUtils.showToast(OrderDetailActivity.this, "打印机连接失败");
                    }
                    break;
                case 100034:

                    ToastUtils.showToast(OrderDetailActivity.this, "蓝牙打印机已连接");
                    break;
                case 100035:
                    ToastUtils.showToast(OrderDetailActivity.this, "蓝牙打印机已断开连接");
                    break;
                // Message 100305 only shows a success toast.
                case 100305:
                    ToastUtils.showToast(OrderDetailActivity.this, "打印成功");
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the handler first and then clears it and the static callback, so nothing
        // keeps this activity. The Bluetooth link is then dropped and the service stopped.
        WorkService.delHandler(handler);
        handler = null;
        WorkService.cb = null;
        if (null != WorkService.workThread) {
            WorkService.workThread.disconnectBt();

        }
        // stopService runs even when onCreate did not start the service.
        Intent intent = new Intent(this, WorkService.class);
        stopService(intent);
    }

}
