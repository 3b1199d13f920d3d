/*
 * Lets the user rate a service with one to five stars, pick one of four targets and write a
 * remark, then submits the rating through EvaluationPresenter. onCreate binds the views and calls
 * intView, which picks the starting target from the orderNo intent extra and wires the star
 * listeners; tab and submit clicks arrive through onClick. The fields star, orderNo and checkture
 * hold the current choice and are read together only when the rating is submitted. The presenter
 * reports back through the four onEvaluate callbacks, which wrap the request in a progress dialog
 * and close the page on success.
 */
package com.belvono.cz.view.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.interfaces.IEvaluationView;
import com.belvono.common.presenter.EvaluationPresenter;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;

/*
服务评价页*/
public class EvaluationActivity extends BaseActivity implements IEvaluationView{
    /**
     * Number of lit stars, 1 to 5 once a star is tapped; 0 means none has been chosen yet and
     * blocks submission in onClick.
     */
    private int star=0;
    /**
     * Order number sent with the rating; it is "0" whenever the chosen target is not the
     * incept-user tab or no order number came in the intent.
     */
    private String orderNo= "0";
    private EvaluationPresenter presenter;
    @BindView(R.id.btn_view)
    View viewBtn;
    @BindView(R.id.tv_star)
    TextView starTv;
    @BindView(R.id.tv_star2)
    TextView starTv2;
    @BindView(R.id.tv_star3)
    TextView starTv3;
    @BindView(R.id.tv_star4)
    TextView starTv4;
    @BindView(R.id.tv_star5)
    TextView starTv5;
    @BindView(R.id.tv_app)
    TextView appTv;
    @BindView(R.id.tv_view)
    TextView viewTv;
    @BindView(R.id.tv_code)
    TextView codeTv;
    @BindView(R.id.tv_incept_user)
    TextView inceptUserTv;
    @BindView(R.id.et_remark)
    EditText remarkEt;
    @BindView(R.id.tv_client)
    TextView clientTv;
    @BindView(R.id.tv_receive)
    TextView receiveTv;

    /**
     * Target code sent as the first argument of addGrade: "0" for tv_client, "1" for
     * tv_incept_user, "2" for tv_receive and "3" for tv_app, matching the tab last chosen in
     * intView or onClick.
     */
    String checkture = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // Binding must run before any bound field is used, or the next line and intView would
        // dereference null views.
        ButterKnife.bind(this);
        viewBtn.setVisibility(View.VISIBLE);
        // The presenter takes this activity as its IEvaluationView, so its results come back
        // through the onEvaluate callbacks below.
        presenter = new EvaluationPresenter(this);

        intView();
    }

    /**
     * Sets the starting target and installs the star listeners. A non-empty orderNo extra selects
     * the incept-user tab and shows the order number. An empty one selects the app tab, hides the
     * order views and keeps orderNo at "0".
     */
    public void intView(){
        if(!getIntent().getStringExtra("orderNo").equals("")){
            orderNo = getIntent().getStringExtra("orderNo");
            viewTv.setVisibility(View.VISIBLE);
            codeTv.setVisibility(View.VISIBLE);
            codeTv.setText(orderNo);
            inceptUserTv.setBackgroundResource(R.drawable.bg_txt_bnt_blue);
            inceptUserTv.setTextColor(Color.parseColor("#478ae6"));
            checkture = "1";
        }else{
            viewTv.setVisibility(View.INVISIBLE);
            codeTv.setVisibility(View.INVISIBLE);
            appTv.setBackgroundResource(R.drawable.bg_txt_bnt_blue);
            appTv.setTextColor(Color.parseColor("#478ae6"));
            checkture = "3";
            orderNo = "0";
        }

        // Lit (img) and unlit (img2) star images are loaded once and shared by all five listeners;
        // they are final so the anonymous classes can capture them.
        final Drawable img =  getResources().getDrawable(R.drawable.icon_star_h);
        final Drawable img2 = getResources().getDrawable(R.drawable.icon_star_n);

        // Each star listener lights stars 1 to k, dims the rest and sets star to k. Tapping the
        // third star lights stars 1 to 3, dims 4 and 5 and stores 3, so tapping a lower star after
        // a higher one also clears the upper stars.
        starTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starTv.setBackground(img);
                starTv2.setBackground(img2);
                starTv3.setBackground(img2);
                starTv4.setBackground(img2);
                starTv5.setBackground(img2);
                star = 1;
            }
        });
        starTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starTv.setBackground(img);
                starTv2.setBackground(img);
                starTv3.setBackground(img2);
                starTv4.setBackground(img2);
                starTv5.setBackground(img2);
                star = 2;
            }
        });
        starTv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starTv.setBackground(img);
                starTv2.setBackground(img);
                starTv3.setBackground(img);
                starTv4.setBackground(img2);
                starTv5.setBackground(img2);
                star = 3;
            }
        });
        starTv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starTv.setBackground(img);
                starTv2.setBackground(img);
                starTv3.setBackground(img);
                starTv4.setBackground(img);
                starTv5.setBackground(img2);
                star = 4;
            }
        });
        starTv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starTv.setBackground(img);
                starTv2.setBackground(img);
                starTv3.setBackground(img);
                starTv4.setBackground(img);
                starTv5.setBackground(img);
                star = 5;
            }
        });
    }

    /**
     * Handles the four target tabs and the submit button. Each tab case grays the other three
     * tabs, highlights itself and sets checkture and orderNo for that target.
     */
    @OnClick({R.id.tv_client,R.id.tv_incept_user,R.id.tv_receive,R.id.tv_app,R.id.tv_do})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_client:
                checkture = "0";
                appTv.setBackgroundResource(R.drawable.bg_txt_bnt_gray);
                appTv.setTextColor(Color.parseColor("#999999"));
                receiveTv.setBackgroundResource(R.drawable.bg_txt_bnt_gray);
                receiveTv.setTextColor(Color.parseColor("#999999"));
                inceptUserTv.setBackgroundResource(R.drawable.bg_txt_bnt_gray);
                inceptUserTv.setTextColor(Color.parseColor("#999999"));
                clientTv.setBackgroundResource(R.drawable.bg_txt_bnt_blue);
                clientTv.setTextColor(Color.parseColor("#478ae6"));
                orderNo = "0";
                break;
            // Only this tab carries the order number from the intent; if the extra is empty it
            // falls back to "0" like the other tabs.
            case R.id.tv_incept_user:
                checkture = "1";
                appTv.setBackgroundResource(R.drawable.bg_txt_bnt_gray);
                appTv.setTextColor(Color.parseColor("#999999"));
                clientTv.setBackgroundResource(R.drawable.bg_txt_bnt_gray);
                clientTv.setTextColor(Color.parseColor("#999999"));
                receiveTv.setBackgroundResource(R.drawable.bg_txt_bnt_gray);
                receiveTv.setTextColor(Color.parseColor("#999999"));
                if(!getIntent().getStringExtra("orderNo").equals("")){
                    orderNo = getIntent().getStringExtra("orderNo");
                }else{
                    orderNo = "0";
                }
                inceptUserTv.setBackgroundResource(R.drawable.bg_txt_bnt_blue);
                inceptUserTv.setTextColor(Color.parseColor("#478ae6"));
                break;
            case R.id.tv_receive:
                appTv.setBackgroundResource(R.drawable.bg_txt_bnt_gray);
                appTv.setTextColor(Color.parseColor("#999999"));
                clientTv.setBackgroundResource(R.drawable.bg_txt_bnt_gray);
                clientTv.setTextColor(Color.parseColor("#999999"));
                inceptUserTv.setBackgroundResource(R.drawable.bg_txt_bnt_gray);
                inceptUserTv.setTextColor(Color.parseColor("#999999"));
                checkture = "2";
                receiveTv.setBackgroundResource(R.drawable.bg_txt_bnt_blue);
                receiveTv.setTextColor(Color.parseColor("#478ae6"));
                orderNo = "0";
                break;
            case R.id.tv_app:
                checkture = "3";
                clientTv.setBackgroundResource(R.drawable.bg_txt_bnt_gray);
                clientTv.setTextColor(Color.parseColor("#999999"));
                receiveTv.setBackgroundResource(R.drawable.bg_txt_bnt_gray);
                receiveTv.setTextColor(Color.parseColor("#999999"));
                inceptUserTv.setBackgroundResource(R.drawable.bg_txt_bnt_gray);
                inceptUserTv.setTextColor(Color.parseColor("#999999"));
                appTv.setBackgroundResource(R.drawable.bg_txt_bnt_blue);
                appTv.setTextColor(Color.parseColor("#478ae6"));
                orderNo = "0";
                break;
            // Submit first checks that a star was chosen, then that the remark is not empty,
            // showing a toast and stopping at the first failure. Only then is the rating sent with
            // the current user id.
            case R.id.tv_do:
                if(star == 0){
                    ToastUtils.showToast(this, "请选择星星评价等级");
                    return;
                }
                String remark = remarkEt.getText().toString();
                if(TextUtils.isEmpty(remark)){
                    ToastUtils.showToast(this, "评论请输入内容");
                    return;
                }
                presenter.addGrade(checkture, UserUtil.getUserId(),orderNo,remark,star);
                break;
        }
    }

    /**
     * The progress dialog shown here stays up until onEvaluateFinish hides it.
     */
    @Override
    public void onEvaluateBefore() {
        showProgressDialog("正在提交");
    }

    @Override
    public void onEvaluateSuccess(String msg) {
        ToastUtils.showToast(this,msg);
        finish();
    }

    /**
     * On failure only the message is shown, so the user can change the input and submit again.
     */
    @Override
    public void onEvaluateFail(String e) {
        ToastUtils.showToast(this,e);
    }

    @Override
    public void onEvaluateFinish() {
        hideProgressDialog();
    }

}
