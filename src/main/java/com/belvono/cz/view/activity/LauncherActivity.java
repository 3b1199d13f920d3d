/*
 * Splash screen that, when no user is logged in, reads the saved username and password and replays
 * a login request before moving on. Every path ends in finishActivity, which keeps the splash
 * visible for at least two seconds and then opens the main screen. A successful login stores the
 * returned user, posts a login event on RxBus and re-saves the credentials. timeS is set in
 * onCreate before any request, so the two-second floor counts from screen creation.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.User;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserInfoUtilt;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.Properties;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 启动页：未登录时用保存的账号自动登录，然后进入主页
 */

public class LauncherActivity extends BaseActivity{

    /**
     * Root view of the inflated layout, kept so finishActivity can run the fade-in on it.
     */
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        view=View.inflate(this, R.layout.activity_launcher,null);
        setContentView(view);

        // Start time for the two-second minimum; it must be set before any branch can reach
        // finishActivity.
        timeS = System.currentTimeMillis();
        if (!UserUtil.isLogin()) {
            Properties pro=UserInfoUtilt.getProObject(OkGo.getContext());
            if (pro!=null) {
                final String username = pro.getProperty("username");
                final String password = pro.getProperty("password");
                // If either credential is missing, the network call is skipped and the app goes
                // straight to the main screen without logging in.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    finishActivity();
                    return;
                }
                // type is sent as the literal "1", and the request is tagged with this activity.
                PostRequest request = OkGo.post("http://api.example:9091/Api/Login").tag(this)
                        .params("type", "1")
                        .params("name", username)
                        .params("password", password);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any non-empty reply moves on, whether login succeeded or not; only a
                        // successful result stores the user and notifies listeners.
                        if (!TextUtils.isEmpty(s)) {
                            ResponseResult result = ResponseResult.build(s);
                            if (result.isSuccess()) {
                                UserUtil.saveUserInfo(User.build(result.getJSONData()));
                                RxBus.get().post("user", "login");
                                UserInfoUtilt.saveProUserInfo(LauncherActivity.this, username, password);
                            }

                            finishActivity();
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network failure shows the exception message and still proceeds to the
                        // main screen.
                        ToastUtils.showToast(LauncherActivity.this, e.getMessage());
                        hideProgressDialog();
                        finishActivity();
                    }
                });
            }else{
                finishActivity();
            }
        }else
            finishActivity();


    }


    long timeS = 0;
    // 启动页至少显示 2 秒，剩余时间用渐显动画补足
    private void finishActivity() {
        // This is the time left up to two seconds, never negative. If the request took 500 ms, the
        // fade lasts 1500 ms; after 2 s the duration is 0 and the main screen opens at once.
        long waitTime = Math.max(0, 2000 - (System.currentTimeMillis() - timeS));
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1f);
        alphaAnimation.setDuration(waitTime);
        view.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Opens the main screen and removes the splash, so back does not return to it.
                ActivityManager.toMainActivity(LauncherActivity.this);
                LauncherActivity.this.finish();
            }
        });
    }

}
