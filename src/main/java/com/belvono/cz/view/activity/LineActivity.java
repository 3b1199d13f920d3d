/*
 * Shows the current user's saved trips and lets them add, edit, delete and share them.
 * getCommonRoute loads the first page of trips into lineList and hands it to LineAdapter; the
 * adapter's delete, update and share callbacks lead to delCommonRote, LineAddActivity and
 * getShare. Adding or editing opens LineAddActivity with request code LINE, and any return reloads
 * the list and resets the top-bar button to 管理. The top-bar text doubles as the mode flag: it
 * toggles between 管理 and 编辑 and is passed to the adapter with each refresh.
 */
package com.belvono.cz.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.ShareMsg;
import com.belvono.common.model.Trip;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.LineAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LineActivity extends BaseActivity {
    /**
     * Request code for LineAddActivity; onActivityResult matches on it alone and ignores the
     * result code.
     */
    public static final int LINE=0x66;
    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Starts empty for the adapter and is replaced by a new list on each successful load, so
     * callbacks must read this field rather than hold the old reference.
     */
    private List<Trip> lineList =new ArrayList<>();
    LineAdapter adapter;
    @BindView(R.id.tv_topbar_right)
    TextView rightBtn;
    String placeType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line);
        ButterKnife.bind(this);
        titleView.setText("路程发布");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("管理");
        placeType=getIntent().getStringExtra("placeType");
        // The request is asynchronous, so the adapter created below exists before any reply
        // arrives.
        getCommonRoute();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter also gets the top-bar button, whose text carries the current mode.
        adapter=new LineAdapter(this, lineList,rightBtn);
        recycler.setAdapter(adapter);
        adapter.setOnDeleteListener(new LineAdapter.onDeleteListener() {
            @Override
            public void onDelete(int index, String tripId) {
                // Deletes on the server; the list reloads only after the server confirms.
                delCommonRote(tripId);
            }
        });
        adapter.setUdateListener(new LineAdapter.onUdateListener() {
            @Override
            public void onUdate(int index, String tripId) {
                Intent intent=new Intent(LineActivity.this,LineAddActivity.class);
                Bundle bundle=new Bundle();
                // Passes the tapped trip as a Serializable extra; LineAddActivity treats its
                // presence as edit mode and hides its submit button.
                bundle.putSerializable("Line",lineList.get(index));
                intent.putExtras(bundle);
                startActivityForResult(intent,LINE);
            }
        });
        adapter.setCheseeListener(new LineAdapter.onCheseeListener() {
            @Override
            public void onChesee(int index,String tripId) {
                // Writes the bundled share icon to a new cache file named by the current
                // milliseconds, so each share creates a fresh file; the path is null if the file
                // cannot be opened.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ico_sharer);
                String imagePath = saveMyBitmap(System.currentTimeMillis()+".png",bmp);
                getShare(tripId,imagePath);   //分享
            }
        });
    }
    /**
     * Fetches only page 1 for the logged-in user id. A success replaces lineList and refreshes the
     * adapter; a failed result shows the server message.
     */
    private void getCommonRoute() {
        GetRequest request= OkGo.get("http://api.example:9091/Api/GetQueryTripList")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("page","1");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Logs the raw body and response under tag lzb before parsing.
                Log.d("lzb",s+"//"+response);
                if (!TextUtils.isEmpty(s)) {
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()) {
                        String stringdata=result.getStringData();
                        lineList=GsonUtil.stringToArray(stringdata,Trip[].class);
                        adapter.refresh(lineList,rightBtn);
                    } else {
                        ToastUtils.showToast(LineActivity.this, result.getMessage());
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.d("lzb","//"+response);
                // Shows the response object's text, which reads "null" when no response was
                // received.
                ToastUtils.showToast(LineActivity.this, ""+response);
            }
        });

    }
    /**
     * Saves mBitmap as PNG under the app cache directory and returns the file path. If creating
     * the file fails, only a toast is shown and the method continues, because opening the stream
     * creates the file anyway. If opening the stream fails, it returns null. Flush and close
     * errors are printed and ignored.
     */
    public String saveMyBitmap(String bitName, Bitmap mBitmap) {
        File f = new File(getCacheDir(), bitName);
        try {
            f.createNewFile();
        } catch (IOException e) {
            ToastUtils.showToast(this, "在保存图片时出错：" + e.toString());
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            ToastUtils.showToast(this, "在保存图片时出错：" + e.toString());
            return null;
        }
        // PNG is lossless, so the quality value 100 has no effect on the output.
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
        return f.toString();
    }

    /**
     * Posts the trip id as tripID. On success it shows the message and reloads the whole list
     * rather than removing the row locally.
     */
    private void delCommonRote(String id) {
        PostRequest request= OkGo.post("http://api.example:9091/Api/DelTrip")
                .tag(this)
                .params("tripID", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()) {
                        ToastUtils.showToast(LineActivity.this, result.getMessage());
                        getCommonRoute();
                    } else {
                        ToastUtils.showToast(LineActivity.this, result.getMessage());
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.d("lzb","//"+response);
                ToastUtils.showToast(LineActivity.this, ""+response);
            }
        });

    }

    /**
     *  获取分享文本内容
     */
    public void getShare(final String id,final String imagePath){
        // Asks the server for share text for this trip, with app_type fixed to "1"; the image path
        // from the caller is passed through unchanged.
        GetRequest request= OkGo.get("http://api.example:9091/Api/GetShareMsg")
                .tag(this)
                .params("id", id)
                .params("app_type","1");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()) {
                        ShareMsg share=GsonUtil.parseJsonWithGson(result.getStringData(),ShareMsg.class);
                        // The server's head message becomes the title, its url serves as title
                        // link, link and site link, and its content message becomes the body.
                        share(LineActivity.this,
                                share.getHeadMsg(),
                                share.getUrl(),
                                share.getContentMsg(),
                                imagePath);
                    } else {
                        ToastUtils.showToast(LineActivity.this, result.getMessage());
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.showToast(LineActivity.this, "网络错误");
            }
        });
    }
    /**
     * 分享
     */
    public void share(Context context, String title, String titleUrl, String txt , String imageUrl){

        // Configures a one-key share panel with the given texts and local image path, then opens
        // it over context.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(titleUrl);
        oks.setText(txt);
        oks.setImagePath(imageUrl);
        oks.setUrl(titleUrl);
        // The comment and site name are fixed strings, not taken from the server reply.
        oks.setComment("我是测试评论文本");
        oks.setSite("ShareSDK");
        oks.setSiteUrl(titleUrl);

        // 启动分享GUI
        oks.show(context);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case LINE:
                // Leaves edit mode and reloads, even when the user backed out without saving.
                rightBtn.setText("管理");
                getCommonRoute();
                break;
        }
    }
    @OnClick({ R.id.btn_back, R.id.btn_next,R.id.tv_topbar_right})
        public void onClick(View view) {
        switch (view.getId()){
            case  R.id.btn_next:
                // Opens an empty form; with no Line extra, LineAddActivity creates a new trip.
                Intent intent=new Intent(this,LineAddActivity.class);
                startActivityForResult(intent, LINE);
                break;
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.tv_topbar_right:
                // Only the two known labels toggle; any other text is left as is, though the
                // adapter is still refreshed.
                if(rightBtn.getText().equals("编辑")){
                    rightBtn.setText("管理");
                }else if(rightBtn.getText().equals("管理")){
                    rightBtn.setText("编辑");
                }
                adapter.refresh(lineList,rightBtn);
                break;
        }
    }

}
