/*
 * Rating screen for an order. onCreate requests two lists of score tags plus the other party's
 * name and avatar from GetBas_score_type. The user picks one to five stars; three or more switch
 * the tag grid to vehicle, and fewer use vehicle2. On save, the tags whose isChsse equals "1" in
 * the matching list are joined and posted to GetScoreSave with the star count and remark. A
 * successful save sets result code 102 and finishes.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.ScoreType;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.GridAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainActivity extends BaseActivity {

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
  @BindView(R.id.grid)
  GridView gridView;
  GridAdapter gridAdapter;
  @BindView(R.id.tv_tepy)
  TextView tepyTv;

  @BindView(R.id.iv_avatar)
  ImageView avatarIv;
  @BindView(R.id.tv_name)
  TextView nameTv;
  @BindView(R.id.et_remark)
  EditText remarkEt;

  /**
   * vehicle holds the tags offered for ratings above two stars, and vehicle2 those for two or
   * fewer. Both stay null until the load succeeds.
   */
  List<ScoreType> vehicle;
  List<ScoreType> vehicle2;
  String orderId;
  String name;
  /**
   * Zero until a star is tapped. In onClick, zero falls into the vehicle2 branch, the same as one
   * or two stars.
   */
  int star = 0;
  private ImageLoader imageLoader;
  /**
   * Falls back to the default user image for an empty or failing URL, draws the avatar with
   * rounded corners of radius 300, and caches it in memory and on disk.
   */
  private DisplayImageOptions options = new DisplayImageOptions.Builder()
          .showImageForEmptyUri(R.drawable.default_user)
          .showImageOnFail(R.drawable.default_user)
          .resetViewBeforeLoading(true)
          .cacheOnDisc(true)
          .imageScaleType(ImageScaleType.EXACTLY)
          .bitmapConfig(Bitmap.Config.RGB_565)
          .displayer(new RoundedBitmapDisplayer(300))
          .cacheInMemory(true)
          .build();

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_complain);
    ButterKnife.bind(this);
    imageLoader = ImageLoader.getInstance();

    orderId = getIntent().getStringExtra("orderId");

    // The request is sent before gridAdapter exists. Its callback uses the adapter, which works
    // because the response is delivered to the main thread after onCreate has returned.
    getScoreType();
    gridAdapter = new GridAdapter(this);
    gridView.setAdapter(gridAdapter);
    gridView.setSelector(new ColorDrawable(0));

    // In each star listener, img is applied to every star up to and including the tapped one, and
    // img2 to the rest.
    final Drawable img = getResources().getDrawable(R.drawable.icon_star_h);
    final Drawable img2 = getResources().getDrawable(R.drawable.icon_star_n);

    // Each listener repaints all five stars, so the result never depends on the previous state.
    // For example, tapping the third star fills stars 1–3, clears 4–5 and sets star to 3.
    starTv.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        starTv.setBackground(img);
        starTv2.setBackground(img2);
        starTv3.setBackground(img2);
        starTv4.setBackground(img2);
        starTv5.setBackground(img2);
        star = 1;
        intView(star);
      }
    });
    starTv2.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        starTv.setBackground(img);
        starTv2.setBackground(img);
        starTv3.setBackground(img2);
        starTv4.setBackground(img2);
        starTv5.setBackground(img2);
        star = 2;
        intView(star);
      }
    });
    starTv3.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        starTv.setBackground(img);
        starTv2.setBackground(img);
        starTv3.setBackground(img);
        starTv4.setBackground(img2);
        starTv5.setBackground(img2);
        star = 3;
        intView(star);
      }
    });
    starTv4.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        starTv.setBackground(img);
        starTv2.setBackground(img);
        starTv3.setBackground(img);
        starTv4.setBackground(img);
        starTv5.setBackground(img2);
        star = 4;
        intView(star);
      }
    });
    starTv5.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        starTv.setBackground(img);
        starTv2.setBackground(img);
        starTv3.setBackground(img);
        starTv4.setBackground(img);
        starTv5.setBackground(img);
        star = 5;
        intView(star);
      }
    });

  }

  /**
   * Chooses the tag list by the same threshold that onClick uses, so the grid always shows the
   * list that save will read. Values 3–5 show vehicle and 1–2 show vehicle2. The label is made
   * visible for any value, but its text changes only for 1–5.
   */
  public void intView(int RatingCount) {

    if(2<RatingCount) {
      gridAdapter.refresh(vehicle);
    }else {
      gridAdapter.refresh(vehicle2);
    }
    tepyTv.setVisibility(View.VISIBLE);
    switch (RatingCount) {
      case 1:
        tepyTv.setText("很差");

        break;
      case 2:
        tepyTv.setText("差");
        break;
      case 3:
        tepyTv.setText("一般");
        break;
      case 4:
        tepyTv.setText("好");
        break;
      case 5:
        tepyTv.setText("很好");
        break;

      default:
        break;
    }

  }
  public void  getScoreType(){
    // user_type is fixed at "0". The order_id sent is whatever the intent supplied.
    OkGo.get("http://app.example:9091/Api/GetBas_score_type").tag(this)
            .params("user_type", "0")
            .params("order_id",orderId)
            .execute(new StringCallback() {


              @Override
              public void onSuccess(String s, Call call, Response response) {

                // An empty body is ignored without any message, leaving vehicle and vehicle2 null.
                if(!TextUtils.isEmpty(s)){
                  try {
                    // Inside data, the keys "0" and "1" hold the two tag arrays as JSON strings,
                    // and "name" and "imgUrl" describe the other party.
                    JSONObject mJso = new JSONObject(s).getJSONObject("data");
                    String data = mJso.optString("0");
                    String data2 = mJso.optString("1");
                    name = mJso.optString("name");
                    String url = mJso.optString("imgUrl");
                    vehicle = GsonUtil.stringToArray(data,ScoreType[].class);
                    vehicle2 = GsonUtil.stringToArray(data2,ScoreType[].class);
                    // The grid starts on vehicle2, which matches the star == 0 branch used if the
                    // user saves without tapping a star.
                    gridAdapter.refresh(vehicle2);
                    nameTv.setText(name);

                    // An empty or missing URL shows the default user image set in options.
                    imageLoader.displayImage(url ,avatarIv, options);
                  } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(ComplainActivity.this, "数据加载失败");
                  }
                }
              }

              @Override
              public void onError(Call call, Response response, Exception e) {

                Log.d("lzb", "//" + e.getMessage());
                ToastUtils.showToast(ComplainActivity.this, "数据加载失败");
              }
            });

  }

  /**
   * The caller must pass a non-empty string of ids, each followed by a comma; onClick guarantees
   * this. For example, "4,9," is sent as "[4,9]".
   */
  public void  scoreSave(String score_type_ids){
    // Drop the trailing comma and wrap the ids as a JSON-style array
    String order_ids="["+score_type_ids.substring(0,score_type_ids.length()-1)+"]";
    OkGo.post("http://app.example:9091/Api/GetScoreSave").tag(this)
            .params("userId", UserUtil.getUserId())
            .params("score", star)
            .params("score_content",remarkEt.getText().toString())
            .params("order_id", orderId)
            .params("score_type_ids",order_ids)
            .execute(new StringCallback() {


              @Override
              public void onSuccess(String s, Call call, Response response) {

                if(!TextUtils.isEmpty(s)){
                  ResponseResult result = ResponseResult.build(s);

                  if (result.isSuccess()) {

                    ToastUtils.showToast(ComplainActivity.this, "" + result.getMessage());
                    Intent intent = new Intent();
                    // Result code 102 tells the launching activity that the rating was saved.
                    setResult(102, intent);
                    finish();

                  } else {

                    ToastUtils.showToast(ComplainActivity.this, "" + result.getMessage());
                  }

                }
              }

              // A failed save is only logged, and the user stays on the screen without a message.
              @Override
              public void onError(Call call, Response response, Exception e) {

                Log.d("lzb", "//" + e.getMessage());
              }
            });

  }

  @OnClick({R.id.tv_save})
  public void onClick(View v) {
    switch (v.getId()) {

      case R.id.tv_save:
        
        // Covers a load that failed or has not finished yet, because both lists are needed below.
        if (vehicle == null || vehicle2 == null) {
          ToastUtils.showToast(this, "数据加载失败");
          break;
        }
        String ids="";
        // The same above-two threshold as intView selects which list's choices are sent.
        if(2<star){
          for (int i = 0; i <vehicle.size() ; i++) {
            // A tag counts as chosen only when isChsse is exactly "1"; null and any other value
            // are skipped. For example, choosing ids 4 and 9 builds "4,9,".
            if (vehicle.get(i).getIsChsse()!=null&& vehicle.get(i).getIsChsse().equals("1")){
              String tx=vehicle.get(i).getScore_type_id()+",";
              ids=ids+tx;
            }
          }
        }else {
          for (int i = 0; i < vehicle2.size(); i++) {
            if (vehicle2.get(i).getIsChsse()!=null&& vehicle2.get(i).getIsChsse().equals("1")){
              String tx=vehicle2.get(i).getScore_type_id()+",";
              ids=ids+tx;
            }
          }
        }


            // An empty string means no tag was chosen, so nothing is sent and scoreSave's
            // trailing-comma trim never sees empty input.
            if(TextUtils.isEmpty(ids)){
              ToastUtils.showToast(this,"您还没选择对他的印象" );
            }else {
              scoreSave(ids);
            }


        break;
    }
  }
}
