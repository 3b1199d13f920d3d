/*
 * Shows both sides of the rating for one order: the client score and the driver score, each with a
 * star row, a tag grid, a remark, a name and an avatar. onCreate binds the views and reads the
 * TransportNew extra. It then starts the Score_order_Query request and sets up both grid adapters.
 * The request's callback later fills the two sections through intView and intMyView. A star is lit
 * by setting the highlighted star drawable as the background of the first N of five text views.
 */
package com.belvono.cz.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.Score;
import com.belvono.common.model.TransportNew;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.ScoreGridAdapter;
import com.belvono.cz.view.customview.MyGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import okhttp3.Call;
import okhttp3.Response;

public class ComplainDetailActivity extends BaseActivity {
    /**
     * The view fields are package-private rather than private so that
     * ComplainDetailActivity_ViewBinding, in the same package, can assign them directly.
     */
    @BindView(R.id.grid)
    MyGridView gridView;
    @BindView(R.id.tv_remark)
    TextView remarkTv;
    @BindView(R.id.tv_start)
    TextView startTv;
    @BindView(R.id.tv_start2)
    TextView startTv2;
    @BindView(R.id.tv_start3)
    TextView startTv3;
    @BindView(R.id.tv_start4)
    TextView startTv4;
    @BindView(R.id.tv_start5)
    TextView startTv5;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.iv_avatar)
    ImageView avatarIv;
    @BindView(R.id.view_hear)
    View view_hear;
    @BindView(R.id.mygrid)
    MyGridView myGridView;
    @BindView(R.id.tv_myremark)
    TextView myRemarkTv;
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
    @BindView(R.id.tv_myname)
    TextView myNameTv;
    @BindView(R.id.iv_myavatar)
    ImageView myAvatarIv;
    /**
     * gridAdapter holds the client score's tag names and myGridAdapter the driver score's; the two
     * are refreshed independently from the same response.
     */
    ScoreGridAdapter gridAdapter;
    ScoreGridAdapter myGridAdapter;
    /**
     * The highlighted star, loaded once in onCreate and set as the background of every lit star in
     * both rows.
     */
    Drawable img;
    /**
     * The order passed in by the previous screen; only its order id is used, as a parameter of the
     * score query.
     */
    TransportNew transport;
    private ImageLoader imageLoader;
    /**
     * Avatars fall back to default_user when the URL is empty or loading fails, are cached in
     * memory and on disk, and are decoded as RGB_565, which uses half the memory of ARGB_8888.
     * RoundedBitmapDisplayer(300) rounds the corners with a 300-pixel radius, which makes them
     * appear circular.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_user).showImageOnFail(R.drawable.default_user)
            .resetViewBeforeLoading(true).cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(300)).cacheInMemory(true).build();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_detail);
        ButterKnife.bind(this);
        //初始化
        imageLoader = ImageLoader.getInstance();
        img = getResources().getDrawable(R.drawable.icon_star_h);
        //获取从上个界面过来的数据
        transport = (TransportNew) getIntent().getSerializableExtra("TransportNew");
        // The request is only queued here, so creating the adapters afterwards still works. OkGo
        // delivers onSuccess on the main thread after onCreate has returned, by which time both
        // adapters are set.
        scoreType();
        gridAdapter = new ScoreGridAdapter(this);
        myGridAdapter = new ScoreGridAdapter(this);
        gridView.setAdapter(gridAdapter);
        myGridView.setAdapter(myGridAdapter);
        // A transparent selector means tapping a tag cell shows no highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//无选中状态
        myGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//无选中状态
    }

    /**
     * Queries both scores for the current user and this order, identified by UserUtil's user id
     * and the transport's order id, and tags the request with this activity.
     */
    public void scoreType() {
        GetRequest getScoreType = OkGo.get("http://api.freight.example:9091/FreightApi/Score_order_Query").tag(this)
                .params("userId", UserUtil.getUserId(), new boolean[0])
                .params("order_id", transport.getOrder_id(), new boolean[0]);
        getScoreType.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // An empty body or a result that is not a success changes nothing, so the screen
                // keeps its layout defaults; a network error is only logged.
                if (!TextUtils.isEmpty(s)) {
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()) {
                        Score adverts = GsonUtil.parseJsonWithGson(result.getStringData(), Score.class);
                        Score.ClientScore clientScore = adverts.getClientScore();
                        Score.DriverScore driverScore = adverts.getDriverScore();
                        // Only the client remark content decides whether the client section is
                        // filled. When it is null, the header view is hidden and the remark line
                        // reads that the other party has not rated you yet.
                        if (clientScore.getContent() != null) {
                            intView(clientScore);
                        } else {
                            view_hear.setVisibility(View.GONE);
                            remarkTv.setText("他尚未对您做出评价");
                        }
                        // When the driver score is absent, the driver section stays as laid out.
                        if (driverScore != null) {
                            intMyView(driverScore);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.d("dbg", "//" + e.getMessage());
            }
        });
    }

    /**
     * Fills the client section: the tag grid, name, remark and avatar, then lights the first N
     * stars for a score N from 1 to 5. For example, a score of 3 lights startTv, startTv2 and
     * startTv3. A score of 0, or one above 5, matches no case, so no star changes.
     */
    public void intView(Score.ClientScore clientScore) {
        gridAdapter.refresh(clientScore.getScore_type_names());
        nameTv.setText(clientScore.getName());
        remarkTv.setText(clientScore.getContent());
        imageLoader.displayImage(clientScore.getHeadImg(), avatarIv, options);
        int score = clientScore.getScore();
        switch (score) {
            case 1:
                startTv.setBackground(img);
                break;
            case 2:
                startTv.setBackground(img);
                startTv2.setBackground(img);
                break;
            case 3:
                startTv.setBackground(img);
                startTv2.setBackground(img);
                startTv3.setBackground(img);
                break;
            case 4:
                startTv.setBackground(img);
                startTv2.setBackground(img);
                startTv3.setBackground(img);
                startTv4.setBackground(img);
                break;
            case 5:
                startTv.setBackground(img);
                startTv2.setBackground(img);
                startTv3.setBackground(img);
                startTv4.setBackground(img);
                startTv5.setBackground(img);
                break;
        }
    }

    /**
     * Mirrors intView for the driver section, using the starTv views. A score of 4 lights starTv
     * to starTv4, and any score outside 1 to 5 leaves the row unchanged.
     */
    public void intMyView(Score.DriverScore driverScore) {
        myGridAdapter.refresh(driverScore.getScore_type_names());
        myNameTv.setText(driverScore.getName());
        myRemarkTv.setText(driverScore.getContent());
        imageLoader.displayImage(driverScore.getHeadImg(), myAvatarIv, options);
        int score = driverScore.getScore();
        switch (score) {
            case 1:
                starTv.setBackground(img);
                break;
            case 2:
                starTv.setBackground(img);
                starTv2.setBackground(img);
                break;
            case 3:
                starTv.setBackground(img);
                starTv2.setBackground(img);
                starTv3.setBackground(img);
                break;
            case 4:
                starTv.setBackground(img);
                starTv2.setBackground(img);
                starTv3.setBackground(img);
                starTv4.setBackground(img);
                break;
            case 5:
                starTv.setBackground(img);
                starTv2.setBackground(img);
                starTv3.setBackground(img);
                starTv4.setBackground(img);
                starTv5.setBackground(img);
                break;
        }
    }
}
