/*
 * Runs a two-page driver verification form: the first ViewFlipper page collects name, ID number,
 * vehicle type, plate, load weight, volume and resident address, and the second collects four
 * photos. onCreate wires both pages and then starts three independent loads: the vehicle-type
 * list, the current location, and any earlier submission, which intView copies into the form while
 * it downloads that submission's images into cache files. Picked and downloaded photos both pass
 * through saveMyBitmap, and the resulting paths are kept in userAuthImgs, which
 * driversCertification reads to validate and upload everything in one POST. Every network request
 * is tagged with the activity, so onDestroy can cancel them together.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.FinishListener;
import com.belvono.common.model.CarType;
import com.belvono.common.model.UserAuthImgs;
import com.belvono.common.util.GlideImageLoader;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.ServiceInterfaceUtil;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.model.CzAuthInfo;
import com.belvono.cz.view.customview.CarTypePopupwindows;
import com.belvono.cz.view.customview.DialogueDialong;
import com.belvono.cz.view.customview.LoadingDialog;
import com.belvono.cz.view.customview.PicturePopupwindows;
import com.belvono.cz.view.customview.ProvinceGridView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 司机认证
 */
public class CzInfoAuthActivity extends BaseActivity {


    /**
     * Holds the local cache-file paths of the four photos, and submission reads them back through
     * getKeyValues. A slot is only filled after a file has been written by saveMyBitmap, whether
     * the photo was picked or downloaded.
     */
    private UserAuthImgs userAuthImgs;//审核图片地址

    /**
     * Request codes 1 to 4 tell onActivityResult which image slot and which ImageView a picker
     * result belongs to. They must stay distinct from each other and from REQUEST_CODE_ADDRESS.
     */
    private static final int REQUEST_CODE_ID = 1; //车头照
    private static final int REQUEST_CODE_ID_HANDUP = 2;// 手持身份证
    private static final int REQUEST_CODE_JSZ = 3; // 驾驶证
    private static final int REQUEST_CODE_XSZ = 4; // 行驶证

    /**
     * The address result is recognised by this request code alone, while image results are also
     * matched against the picker's result code.
     */
    public static final int REQUEST_CODE_ADDRESS = 5;

    /**
     * Child 0 is the details page and child 1 is the photo page, in the order onCreate adds them.
     */
    @BindView(R.id.vf_czinfo)
    ViewFlipper czinfoVf;

    /**
     * tiTv, txtTv and lineView form the step indicator. Showing child 1 turns it red, and going
     * back to child 0 turns it grey.
     */
    @BindView(R.id.tv_ti)
    TextView tiTv;
    @BindView(R.id.tv_txt)
    TextView txtTv;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.info_one)
    View info_one;
    @BindView(R.id.info_two)
    View info_two;


    //flipper_one
    TextView carTv; //车型
    /**
     * Holds the id of the chosen type, filled by the type popup or by intView. Its text is sent
     * unchanged as car_type_id.
     */
    TextView carIdTv;  // 车型id
    /**
     * The text doubles as validation state: while it still reads the placeholder prompt,
     * driversCertification refuses to submit.
     */
    TextView aadressTv; // 常驻地址选择
    /**
     * Holds the one-character plate prefix, which is prepended to carNoEt's text to build car_no
     * on submit.
     */
    TextView provinceTv; // 车牌号省

    LoadingDialog loadingDialog; // 加载弹窗
    AMapLocation locationM;


    EditText nameEt;  // 名字
    EditText carNoEt;  // 车牌号
    EditText wgtEt;  // 最大载重
    EditText cubeEt;// 最大体积
    EditText idCardEt;//身份证号


    //flipper_two
    //审核图片
    ImageView idIv;
    ImageView idHandupIv;
    ImageView driving_licenceIv;
    ImageView business_licenceIv;

    private ImagePicker imagePicker;

    /**
     * Filled by getVehicleType. While it is empty, a tap on the vehicle field fetches again
     * instead of opening the picker.
     */
    List<CarType> carList = new ArrayList<>();

    /**
     * Coordinates kept as strings. They stay empty unless a location fix or an address pick
     * supplies them, and they are sent as they are either way.
     */
    String lat = "";
    String lng = "";

    /**
     * Stays null until getAuthInfo gets a successful response, which is why the submit button
     * checks it for null before reading the audit status.
     */
    CzAuthInfo authInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_czinfo_auth);
        // Binding has to follow setContentView so the BindView fields resolve against this layout.
        ButterKnife.bind(this);
        // Created before any image result or download can arrive, because both paths write into
        // it.
        userAuthImgs = new UserAuthImgs();
        initImagePicker();

        // Both page layouts are inflated by hand, so their views are looked up on content_v1 and
        // content_v2 rather than bound by ButterKnife.
        View content_v1 = View.inflate(this, R.layout.flipper_czinfo_one, null);
        View content_v2 = View.inflate(this, R.layout.flipper_czinfo_two, null);
        czinfoVf.addView(content_v1, 0);
        czinfoVf.addView(content_v2, 1);
        carTv = content_v1.findViewById(R.id.tv_car);
        carIdTv = content_v1.findViewById(R.id.tv_carid);
        aadressTv = content_v1.findViewById(R.id.tv_aadress);
        provinceTv = content_v1.findViewById(R.id.tv_province);
        nameEt = content_v1.findViewById(R.id.et_name);
        idCardEt = content_v1.findViewById(R.id.et_idcard);
        carNoEt = content_v1.findViewById(R.id.et_carno);
        wgtEt = content_v1.findViewById(R.id.et_wgt);
        cubeEt = content_v1.findViewById(R.id.et_cube);
        TextView nextBtn = content_v1.findViewById(R.id.btn_next);

        View frame_id_handup = content_v2.findViewById(R.id.frame_id_handup);
        View frame_id = content_v2.findViewById(R.id.frame_id);
        View frame_driving_licence = content_v2.findViewById(R.id.frame_driving_licence);
        View frame_business_licence = content_v2.findViewById(R.id.frame_business_licence);

        // Both pages use the btn_next id, and searching each inflated page separately keeps the
        // two buttons apart.
        TextView nextBtn2 = content_v2.findViewById(R.id.btn_next);
        idIv = content_v2.findViewById(R.id.iv_id);
        idHandupIv = content_v2.findViewById(R.id.iv_id_handup);
        driving_licenceIv = content_v2.findViewById(R.id.iv_driving_licence);
        business_licenceIv = content_v2.findViewById(R.id.iv_business_licence);


        nextBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // An audit status of "1" blocks resubmission. Any other status, or no record at
                // all, goes on to validation and upload.
                if (authInfo != null && "1".equals(authInfo.getAudit())) {
                    ToastUtils.showToast(CzInfoAuthActivity.this, "已审核通过");
                } else {
                    driversCertification();
                }
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves to the photo page without checking the first page. All validation waits
                // for the final submit.
                czinfoVf.setDisplayedChild(1);
                tiTv.setTextColor(Color.parseColor("#FF0000"));
                txtTv.setBackgroundResource(R.drawable.icon_cz_info_selected);
                lineView.setBackgroundColor(Color.parseColor("#FF0000"));

            }
        });

        info_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                czinfoVf.setDisplayedChild(0);
                tiTv.setTextColor(Color.parseColor("#e0e0e0"));
                txtTv.setBackgroundResource(R.drawable.icon_cz_info_normal);
                lineView.setBackgroundColor(Color.parseColor("#e0e0e0"));

            }
        });
        info_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                czinfoVf.setDisplayedChild(1);
                tiTv.setTextColor(Color.parseColor("#FF0000"));
                txtTv.setBackgroundResource(R.drawable.icon_cz_info_selected);
                lineView.setBackgroundColor(Color.parseColor("#FF0000"));
            }
        });

        carTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no types loaded, the tap only starts another fetch, and the user has to tap
                // again once the list has arrived.
                if (!carList.isEmpty()) {
                    final CarTypePopupwindows carP = new CarTypePopupwindows(CzInfoAuthActivity.this);
                    carP.initContent(carList);
                    carP.showCar(CzInfoAuthActivity.this, carTv, 0, carIdTv, carList);

                    // Restores full background opacity when the type picker closes.
                    carP.popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            carP.backgroundAlpha(1f);
                        }
                    });
                } else {
                    getVehicleType();
                }
            }
        });
        aadressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CzInfoAuthActivity.this, PoiSearchActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS);
            }
        });
        provinceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CzInfoAuthActivity.this.showProvincePopup();
            }
        });

        //手持身份证
        frame_id_handup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each photo slot opens a popup showing its own sample drawable. Only the popup's
                // taking button goes on to the picker, carrying that slot's request code.
                final PicturePopupwindows p = new PicturePopupwindows();
                p.intPopup(CzInfoAuthActivity.this, R.drawable.sfz_scz);
                p.showPopup(view, 0);

                p.getTaking().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        p.dismissPopu();
                        toImagePicker(REQUEST_CODE_ID_HANDUP);
                    }
                });

            }
        });
        //车头照
        frame_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PicturePopupwindows p = new PicturePopupwindows();
                p.intPopup(CzInfoAuthActivity.this, R.drawable.ctz);
                p.showPopup(view, 0);

                p.getTaking().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        p.dismissPopu();
                        toImagePicker(REQUEST_CODE_ID);

                    }
                });
            }
        });

        //驾驶证
        frame_driving_licence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PicturePopupwindows p = new PicturePopupwindows();
                p.intPopup(CzInfoAuthActivity.this, R.drawable.jsz);
                p.showPopup(view, 0);

                p.getTaking().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        p.dismissPopu();
                        toImagePicker(REQUEST_CODE_JSZ);

                    }
                });

            }
        });

        //行驶证
        frame_business_licence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final PicturePopupwindows p = new PicturePopupwindows();
                p.intPopup(CzInfoAuthActivity.this, R.drawable.xsz);
                p.showPopup(view, 0);

                p.getTaking().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        p.dismissPopu();
                        toImagePicker(REQUEST_CODE_XSZ);

                    }
                });


            }
        });

        // The three loads run in parallel with no fixed order. The location fix and intView can
        // both write aadressTv, so whichever finishes last decides the address shown.
        getVehicleType();
        startLoaction();

        getAuthInfo();

    }


    public void startLoaction() {

        FinishListener<AMapLocation> locationListener = new FinishListener<AMapLocation>() {
            @Override
            public void finish(AMapLocation location) {

                if (location != null) {
                    locationM = location;
                    // The address text and the coordinates are set from the same fix, so the
                    // coordinates sent on submit match the address shown.
                    aadressTv.setText(locationM.getAddress());
                    lat = locationM.getLatitude() + "";
                    lng = locationM.getLongitude() + "";

                }
            }

            @Override
            public void error(int ecode, String msg) {

                // Only error code 12 adds a toast asking the user to grant location permission.
                // Every error resets the field to the placeholder, so submission then requires a
                // manually picked address.
                if( ecode == 12){
                    ToastUtils.showToast(CzInfoAuthActivity.this,"定位失败，请在授权管理授权定位权限");
                }

                aadressTv.setText("选择地址");
            }
        };
        ServiceInterfaceUtil.getLocation(this, locationListener);
    }


    /**
     * @Description: 选择图片或拍照
     */
    private void toImagePicker(int requestCode) {
        // The returned requestCode is the only thing that tells onActivityResult which of the four
        // slots the picked image fills.
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, requestCode);
    }

    /**
     * @Description: 选择图片配置
     */
    private void initImagePicker() {
        // The picker is a shared singleton, so these settings stay in force for every caller until
        // it is changed or cleared in onDestroy.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        // Multi mode with a limit of one still returns a list, which is why onActivityResult reads
        // item 0.
        imagePicker.setMultiMode(true);                      //多选模式
        imagePicker.setSelectLimit(1);                      //设置选中上限

    }

    /**
     * @Description: 弹出省选框
     */
    public void showProvincePopup() {

        final PopupWindow popup = new PopupWindow(this);
        ProvinceGridView pgview = new ProvinceGridView(this);
        // Picking a province both writes the prefix and closes the popup, and closing it runs the
        // dismiss listener below.
        pgview.setOnItemSelectedListener(new ProvinceGridView.OnItemSelectedListener() {
            @Override
            public void onSelectedd(String pro) {

                provinceTv.setText(pro);
                popup.dismiss();
            }
        });
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background drawable along with focusable and outside-touchable lets a tap
        // outside the popup close it, and that close also restores the background.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setContentView(pgview);
        popup.setAnimationStyle(R.style.popupwindow_anim_style);

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CzInfoAuthActivity.this.backgroundAlpha(1f);
            }
        });
        // 设置背景颜色变暗
        backgroundAlpha(0.5f);
        // Dimming is applied before the popup is shown and undone only by the dismiss listener, so
        // every way of closing the popup must go through dismiss.
        popup.showAtLocation(pgview, Gravity.BOTTOM, 0, 0);

    }


    /**
     * @Description: 获取车类型
     */
    public void getVehicleType() {

        // Expects a JSON object whose data array holds records with createtime, FCarTypeName and
        // FCarTypeID.
        String url = "http://www.cargo-app.example:9091/CargoApi/GetVehicleType";

        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {

                            JSONObject sJob = null;
                            try {
                                sJob = new JSONObject(s);
                                String status = sJob.getString("status");
                                JSONArray myJson = sJob.getJSONArray("data");
                                // The list is cleared only after the data array has been read, so
                                // a response without one keeps the old list. A bad record part way
                                // through leaves only the records parsed before it.
                                carList.clear();
                                for (int i = 0; i < myJson.length(); i++) {
                                    JSONObject carObject = myJson.getJSONObject(i);
                                    CarType car = new CarType();
                                    car.setCreatetime(carObject.getString("createtime"));
                                    car.setFCarTypeName(carObject.getString("FCarTypeName"));
                                    car.setFCarTypeID(carObject.getString("FCarTypeID"));
                                    carList.add(car);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.d("CzInfoAuth","//"+e.getMessage());
                        // Request failures only produce a toast, so carList stays empty and the
                        // next tap on the vehicle field retries.
                        ToastUtils.showToast(CzInfoAuthActivity.this,e.getMessage()+"");
                    }
                });

    }

    /**
     * @Description: 获取认证信息
     */
    public void getAuthInfo() {

        String url = "http://www.cargo-app.example:9091/CargoApi/GetAuthInfo";

        OkGo.<String>get(url)
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {

                            ResponseResult result = ResponseResult.build(s);

                            // A non-success response returns early, leaving authInfo null and the
                            // form empty.
                            if (!result.isSuccess()) {
                                return;
                            }
                            authInfo = GsonUtil.parseJsonWithGson(result.getStringData(), CzAuthInfo.class);

                            // The form is prefilled only when the record has a plate number. A
                            // record without one is still kept in authInfo for the audit checks.
                            if (authInfo != null && !TextUtils.isEmpty(authInfo.getCar_no())) {
                                intView();
                            }

                            // An audit status of "2" opens a dialog with the server's failure
                            // reason, and both of its buttons only dismiss it.
                            if(authInfo != null && "2".equals(authInfo.getAudit())){
                                final DialogueDialong dialogueDialong = new DialogueDialong();
                                dialogueDialong.showDialogueDialong(CzInfoAuthActivity.this,authInfo.getAudit_fail_reason(),"取消","确定");
                                dialogueDialong.btnOK.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogueDialong.dialogCancel();
                                    }
                                });
                                dialogueDialong.btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogueDialong.dialogCancel();
                                    }
                                });
                            }



                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(CzInfoAuthActivity.this,e.getMessage());
                    }
                });

    }

    /**
     * Copies authInfo into the first page and then downloads the four stored photos into the
     * second. It is called only when authInfo and its car_no are non-null and non-empty.
     */
    public void intView() {
        nameEt.setText(authInfo.getReal_name());
        idCardEt.setText(authInfo.getId_card());

        if (!TextUtils.isEmpty(authInfo.getModels())) {
            carTv.setText(authInfo.getModels());
        }
        carIdTv.setText(authInfo.getCar_type_id());
        String carNo = authInfo.getCar_no();
        if (!TextUtils.isEmpty(carNo)) {
            // Splits the stored plate after its first character: for "A12345", provinceTv gets "A"
            // and carNoEt gets "12345", matching how driversCertification joins them.
            String st = carNo.substring(0, 1);
            String st2 = carNo.substring(1, carNo.length());
            provinceTv.setText(st);
            carNoEt.setText(st2);
        }
        wgtEt.setText(authInfo.getCar_maxload_wgt() );
        cubeEt.setText(authInfo.getCar_cube() );

        if (!TextUtils.isEmpty(authInfo.getCar_resident_address())) {
            aadressTv.setText(authInfo.getCar_resident_address() );
        }


        // imagePicker is null only after onDestroy, in which case the downloads are skipped.
        if (imagePicker != null) {
            // Each download is written to a cache file, and its path fills the matching slot, so a
            // returning user can resubmit without picking the photos again. A failed download
            // leaves its slot empty, and submission then asks for that photo.
            OkGo.<Bitmap>get(authInfo.getPic_hand_idcard())
                    .tag(this)
                    .execute(new BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap, Call call, Response response) {

                            if (bitmap != null) {

                                userAuthImgs.setIdHandupImgPath( saveMyBitmap( System.currentTimeMillis() + ".png", bitmap));
                                imagePicker.getImageLoader().displayImage(CzInfoAuthActivity.this, userAuthImgs.getIdHandupImgPath(), idHandupIv, idHandupIv.getWidth(), idHandupIv.getHeight() );
                            }

                        }
                    });


            OkGo.<Bitmap>get(authInfo.getPic_car_head())
                    .tag(this)
                    .execute(new BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap, Call call, Response response) {

                            if (bitmap != null) {

                                userAuthImgs.setCarHeadImgPath( saveMyBitmap( System.currentTimeMillis() + ".png", bitmap));
                                imagePicker.getImageLoader().displayImage(CzInfoAuthActivity.this, userAuthImgs.getCarHeadImgPath(), idIv, idIv.getWidth(), idIv.getHeight() );
                            }

                        }
                    });


            OkGo.<Bitmap>get(authInfo.getPic_dc_no())
                    .tag(this)
                    .execute(new BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap, Call call, Response response) {

                            if (bitmap != null) {

                                userAuthImgs.setJszImgPath( saveMyBitmap( System.currentTimeMillis() + ".png", bitmap));
                                imagePicker.getImageLoader().displayImage(CzInfoAuthActivity.this, userAuthImgs.getJszImgPath(), driving_licenceIv, driving_licenceIv.getWidth(), driving_licenceIv.getHeight());
                            }

                        }
                    });

            OkGo.<Bitmap>get(authInfo.getPic_dl_no())
                    .tag(this)
                    .execute(new BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap, Call call, Response response) {

                            if (bitmap != null) {

                                userAuthImgs.setXszImgPath( saveMyBitmap( System.currentTimeMillis() + ".png", bitmap));
                                imagePicker.getImageLoader().displayImage(CzInfoAuthActivity.this, userAuthImgs.getXszImgPath(), business_licenceIv, business_licenceIv.getWidth(), business_licenceIv.getHeight());
                            }

                        }
                    });


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no late callback touches the views
        // of a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        if (imagePicker != null) {
            // Clearing resets the shared picker state for the next screen, and nulling the field
            // makes a late intView skip its downloads.
            imagePicker.clear();
            imagePicker = null;
        }
    }


    /**
     * @Description: 网络请求 提交注册审核
     */
    public void driversCertification() {

        // Fields are checked in a fixed order, and the first missing one shows its own toast and
        // stops the submission.
        if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入名字");
            return;
        }
        if (TextUtils.isEmpty(idCardEt.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入身份证号");
            return;
        }
        // The vehicle type counts as missing while carTv still shows its placeholder. intView
        // replaces that text only when the stored models value is non-empty.
        if (carTv.getText().toString().trim().equals("选择车型")) {
            ToastUtils.showToast(this, "请选择车型");
            return;
        }
        if (TextUtils.isEmpty(carNoEt.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入车牌号");
            return;
        }

        if (TextUtils.isEmpty(wgtEt.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入载货重量");
            return;
        }
        if (TextUtils.isEmpty(cubeEt.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入载货体积");
            return;
        }
        if (aadressTv.getText().toString().trim().equals("选择地址")) {
            ToastUtils.showToast(this, "请输入常驻地址");
            return;
        }

        // Each of the four photos is then required by key, and any empty path stops the submission
        // before the loading dialog appears.
        HashMap<String, String> imgs = userAuthImgs.getKeyValues();
        if (imgs == null || imgs.size() == 0) {
            ToastUtils.showToast(this, "请提供审核所需图片");
            return;
        }
        String pic_hand_idcard = imgs.get("pic_hand_idcard");
        if (TextUtils.isEmpty(pic_hand_idcard)) {
            ToastUtils.showToast(this, "请提供手持身份证照片");
            return;
        }
        String pic_car_head = imgs.get("pic_car_head");
        if (TextUtils.isEmpty(pic_car_head)) {
            ToastUtils.showToast(this, "请提供车头照照片");
            return;
        }
        String pic_dc_no = imgs.get("pic_dc_no");
        if (TextUtils.isEmpty(pic_dc_no)) {
            ToastUtils.showToast(this, "请提供驾驶证照片");
            return;
        }

        String pic_dl_no = imgs.get("pic_dl_no");
        if (TextUtils.isEmpty(pic_dl_no)) {
            ToastUtils.showToast(this, "请提供行驶证照片");
            return;
        }

        // The dialog is created once and reused by later submissions from the same screen.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        loadingDialog.showLoading(this);
        loadingDialog.setTextTitle("正在上传资料...");

        String url = "http://www.cargo-app.example:9091/CargoApi/DriversCertification";
        // Passing File values makes OkGo send the form as a multipart upload. car_no is the
        // province prefix followed by the trimmed number, and the coordinates go out under lat and
        // lot.
        PostRequest postRequest = OkGo.<String>post(url)
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("id_card", idCardEt.getText().toString().trim())
                .params("real_name", nameEt.getText().toString().trim())
                .params("car_type_id", carIdTv.getText().toString().trim())
                .params("car_no", provinceTv.getText().toString() + carNoEt.getText().toString().trim())
                .params("car_maxload_wgt", wgtEt.getText().toString().trim())
                .params("car_cube", cubeEt.getText().toString().trim())
                .params("lat", lat)
                .params("lot", lng)
                .params("pic_hand_idcard", new File(userAuthImgs.getKeyValues().get("pic_hand_idcard")))
                .params("pic_car_head", new File(userAuthImgs.getKeyValues().get("pic_car_head")))
                .params("pic_dl_no", new File(userAuthImgs.getKeyValues().get("pic_dl_no")))
                .params("pic_dc_no", new File(userAuthImgs.getKeyValues().get("pic_dc_no")));

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {

                    ResponseResult result = ResponseResult.build(s);
                    // On success, the real name is stored and the screen closes. In both outcomes
                    // the server message is shown and the dialog is cancelled.
                    if (result.isSuccess()) {
                        UserUtil.setRealName(nameEt.getText().toString().trim());
                        finish();
                    }

                    ToastUtils.showToast(CzInfoAuthActivity.this, result.getMessage());
                    loadingDialog.cancel();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.showToast(CzInfoAuthActivity.this, e.getMessage());
                // A network failure keeps the screen open with all fields and photos intact, so
                // the user can submit again.
                loadingDialog.cancel();

            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Only lat, lng and title are kept from the address picker, and the title replaces the
        // placeholder text.
        if (requestCode == REQUEST_CODE_ADDRESS && data != null) {
            data.getStringExtra("province");
            data.getStringExtra("city");
            data.getStringExtra("area");
            data.getStringExtra("address");
            lat = data.getStringExtra("lat");
            lng = data.getStringExtra("lng");
            String title = data.getStringExtra("title");


            aadressTv.setText(title);
        }
        // The first item is the only one, because the select limit is 1.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            ImageItem item = images.get(0);

            if (requestCode == REQUEST_CODE_ID_HANDUP) {
                // The picked file is scaled down and recompressed, then written as a new cache
                // PNG. That new path, not the original, is stored and displayed.
                userAuthImgs.setIdHandupImgPath( saveMyBitmap( System.currentTimeMillis() + ".png", getimage(item.path)) );
                imagePicker.getImageLoader().displayImage(this, userAuthImgs.getIdHandupImgPath(), idHandupIv, idHandupIv.getWidth(), idHandupIv.getHeight() );

            } else if (requestCode == REQUEST_CODE_ID) {
                userAuthImgs.setCarHeadImgPath( saveMyBitmap( System.currentTimeMillis() + ".png", getimage(item.path)) );
                imagePicker.getImageLoader().displayImage(this, userAuthImgs.getCarHeadImgPath(), idIv, idIv.getWidth(), idIv.getHeight() );

            } else if (requestCode == REQUEST_CODE_JSZ) {
                userAuthImgs.setJszImgPath( saveMyBitmap( System.currentTimeMillis() + ".png", getimage(item.path)) );
                imagePicker.getImageLoader().displayImage(this, userAuthImgs.getJszImgPath(), driving_licenceIv, driving_licenceIv.getWidth(), driving_licenceIv.getHeight());

            } else if (requestCode == REQUEST_CODE_XSZ) {
                userAuthImgs.setXszImgPath( saveMyBitmap( System.currentTimeMillis() + ".png", getimage(item.path)) );
                imagePicker.getImageLoader().displayImage(this, userAuthImgs.getXszImgPath(), business_licenceIv, business_licenceIv.getWidth(), business_licenceIv.getHeight());

            }
        }
    }


    /**
     * 根据路径压缩
     */
    public static Bitmap getimage(String srcPath) {
        // Decodes in two passes: first only the bounds, to pick a sample size, then the pixels at
        // that reduced size.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;// 只读边,不读内容
        BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;// 设置高度为800f
        float ww = 480f;// 设置宽度为480f
        int be = 1;//be=1表示不缩放
        // Landscape images are scaled by width against 480 and portrait images by height against
        // 800. For example, 1920x1080 gives be = 4, 3000x4000 gives be = 5, and 400x300 keeps be =
        // 1.
        if (w >= h && w > ww) {//如果宽度大的话根据宽度固定大小缩放 压缩比
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放 压缩比
            be = (int) (newOpts.outHeight / hh);
        }
        // The guard keeps the sample size at least 1, so the decoder never receives 0.
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;//设置图片大小比例
        //重新读入图片
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        // The sampled bitmap then goes through quality compression, so picked photos are reduced
        // in both size and quality.
        return compressImage(bitmap);//压缩好比例大小后再进行质量压缩
    }


    /**
     * Re-encodes as JPEG at falling quality until the encoding fits about 100 KB, then decodes
     * those bytes back into a Bitmap with the same dimensions.
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        // Integer division means the loop stops once the encoding is under 103424 bytes. Quality
        // steps through 90, 80 and so on down to 0, and then -10 ends the loop, so there are at
        // most ten re-encodings even if the image is still larger.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            //options为压缩质量(0-100)，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//每次减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The bitmap comes from the last JPEG bytes, so the quality loss carries into whatever is
        // saved from it later.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    //保存图片到缓存目录并返回路径
    public String saveMyBitmap(String bitName, Bitmap mBitmap) {

        // Files go into the app cache directory under the caller's timestamp name. Opening the
        // stream creates or truncates the file, so a failed createNewFile only shows a toast.
        File bitFile = new File(getCacheDir(), bitName);
        try {
            bitFile.createNewFile();
        } catch (IOException e) {

            ToastUtils.showToast(CzInfoAuthActivity.this,"在保存图片时出错：" + e.toString());
        }

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(bitFile);

        } catch (FileNotFoundException e) {
            ToastUtils.showToast(CzInfoAuthActivity.this,"在保存图片时出错：" + e.toString());
            // A null path goes straight to the caller's setter, leaving that slot without a usable
            // file.
            return null;
        }
        // PNG is lossless, so the quality argument has no effect here.
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();

        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns the full path, which the slot setters store and the image loader displays.
        return bitFile.toString();
    }


}
