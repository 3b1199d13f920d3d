/*
 * Lets the user drill down a three-level region list (provinces, then the cities of the chosen
 * province, then the districts of the chosen city) and hands the picks back to the caller. One
 * RecyclerView adapter renders targetList, and each step repoints it at provinceList, cityList or
 * districtList before notifying. currentLevel (0, 1, 2) decides what a row tap does and what the
 * return button undoes. Taps at levels 0 and 1 load the next level over HTTP, or reuse the last
 * loaded list when its first entry's superior ID matches, and only a cache hit or a successful
 * load advances the level. The right nav button, or a tap on the address header (which clears the
 * picks first), finishes with result code 1 or 2, echoing the "type" extra.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.PCD;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.view.bars.INaviBarBtnClickListener;
import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PCDSelectActivity extends BaseActivity {

    @BindView(R.id.navi)
    NavigationBar navigationBar;

    @BindView(R.id.tv_address)
    TextView addressTv;

    @BindView(R.id.btn_return)
    TextView returnBtn;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private PCDAdapter adapter;

    /**
     * The caller's "type" extra: "1" or "2" is reused as the result code, and any other value
     * finishes without calling setResult.
     */
    String type;

    /**
     * Points at one of the three lists below rather than holding a copy, so the adapter must be
     * notified every time it is repointed.
     */
    private List<PCD> targetList;

    /**
     * Holds the last loaded list per level; each is replaced on the next fetch of that level, so
     * only one province's cities and one city's districts are held at a time.
     */
    private List<PCD> provinceList;
    private List<PCD> cityList;
    private List<PCD> districtList;

    /**
     * These are the values returned as extras; a deeper pick is set back to null when the return
     * button goes above its level.
     */
    private PCD currentProvince;
    private PCD currentCity;
    private PCD currentDistrict;

    /**
     * Moves forward only in getCities and getDistricts once the next list is in place, and moves
     * back only through the return button.
     */
    private int currentLevel = 0;//当前层级 0 省份 1 城市 2 区

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcd_select);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");

        navigationBar.setNaviBarBtnClickListener(new INaviBarBtnClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            // Returns whatever has been picked so far, with unpicked levels as null extras; for
            // example, picking only a province returns it with a null city and district.
            @Override
            public void onRightButtonClick() {
                Intent intent = new Intent();
                intent.putExtra("province", currentProvince);
                intent.putExtra("city", currentCity);
                intent.putExtra("district", currentDistrict);
                if (type.equals("1")) {
                    setResult(1, intent);
                } else if (type.equals("2")) {
                        setResult(2, intent);
                }
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PCDAdapter();
        recyclerView.setAdapter(adapter);

        // Provinces are loaded once per activity start; until they arrive targetList is null and
        // the adapter shows no rows.
        getProvinces();
    }

    @OnClick({R.id.tv_address, R.id.btn_return})
    public void onClick(View view) {
        switch (view.getId()) {
            // A header tap means no restriction: all picks are cleared, returned as nulls, and the
            // screen closes.
            case R.id.tv_address:
                currentProvince = null;
                currentCity = null;
                currentDistrict = null;
                Intent intent = new Intent();
                intent.putExtra("province", currentProvince);
                intent.putExtra("city", currentCity);
                intent.putExtra("district", currentDistrict);
                if (type.equals("1")) {
                    setResult(1, intent);
                } else if (type.equals("2")) {
                        setResult(2, intent);
                }
                finish();
                break;
            //返回按钮
            case R.id.btn_return:
                // Steps back one level by pre-decrementing. From 2 it lands on 1 and reshows the
                // cached cities of currentProvince; from 1 it lands on 0, shows the provinces and
                // hides the button again. At level 0 nothing happens.
                if (currentLevel > 0) {
                    if (--currentLevel == 1) {
                        addressTv.setText(currentProvince.getFAddressName());
                        currentCity = null;
                        currentDistrict = null;
                        targetList = cityList;
                        adapter.notifyDataSetChanged();
                    } else if (currentLevel == 0) {
                        addressTv.setText("全国");
                        currentProvince = null;
                        currentCity = null;
                        currentDistrict = null;
                        targetList = provinceList;
                        adapter.notifyDataSetChanged();
                        returnBtn.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    //获取省份
    private void getProvinces() {
        HttpImpl.getProvince(this, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                showProgressDialog("请稍后...");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ResponseResult result = ResponseResult.build(s);
                if (result.isSuccess()) {
                    // GsonUtil parses the data array into PCD records; on a failed response the
                    // list stays as it was and the server message is toasted.
                    provinceList = GsonUtil.stringToArray(result.getStringData(), PCD[].class);
                    targetList = provinceList;
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Runs after success and failure alike, so the dialog opened in onBefore is closed
                // on every path; a non-null exception means the request itself failed.
                if (e != null) {
                    showToast("服务器请求失败:" + e.getMessage());
                }
                hideProgressDialog();
            }
        });
    }

    //获取城市
    private void getCities(String province, final String pid) {

        // Reuses the previous city list when its first entry's FSuperior equals the tapped
        // province's ID, so going back and tapping the same province again skips the request. An
        // empty cached list never matches and is fetched again.
        if (cityList != null && cityList.size() > 0 && cityList.get(0).getFSuperior().equals(pid)) {
            targetList = cityList;
            adapter.notifyDataSetChanged();
            currentLevel = 1;
            return;
        }

        // The request is made with the province name, while the cache check above compares IDs.
        HttpImpl.getCities(this, province, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                showProgressDialog("请稍后...");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ResponseResult result = ResponseResult.build(s);
                if (result.isSuccess()) {
                    cityList = GsonUtil.stringToArray(result.getStringData(), PCD[].class);
                    targetList = cityList;
                    adapter.notifyDataSetChanged();
                    // The level advances only after the new list is shown; if the load fails it
                    // stays at 0, so another province can still be tapped.
                    currentLevel = 1;
                } else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if (e != null) {
                    showToast("服务器请求失败:" + e.getMessage());
                }
                hideProgressDialog();
            }
        });
    }

    //获取地区
    public void getDistricts(String city, final String cid) {

        // Applies the same cache rule as getCities, keyed by the city ID in cid.
        if (districtList != null && districtList.size() > 0 && districtList.get(0).getFSuperior().equals(cid)) {
            targetList = districtList;
            adapter.notifyDataSetChanged();
            currentLevel = 2;
            return;
        }

        HttpImpl.getDistricts(this, city, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                showProgressDialog("请稍后...");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ResponseResult result = ResponseResult.build(s);
                if (result.isSuccess()) {
                    districtList = GsonUtil.stringToArray(result.getStringData(), PCD[].class);
                    targetList = districtList;
                    adapter.notifyDataSetChanged();
                    currentLevel = 2;
                } else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if (e != null) {
                    showToast("服务器请求失败:" + e.getMessage());
                }
                hideProgressDialog();
            }
        });
    }

    class PCDAdapter extends RecyclerView.Adapter<PCDAdapter.PCDViewHolder> {

        @Override
        public PCDViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PCDViewHolder holder = new PCDViewHolder(LayoutInflater.from(PCDSelectActivity.this).inflate(R.layout.item_select, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(PCDViewHolder holder, int position) {

            final PCD pcd = targetList.get(position);
            holder.itemTv.setText(pcd.getFAddressName());
            holder.itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every row tap shows its name in the header and reveals the return button
                    // before the next level loads.
                    addressTv.setText(pcd.getFAddressName());
                    returnBtn.setVisibility(View.VISIBLE);
                    if (currentLevel == 0) {
                        currentProvince = pcd;
                        getCities(pcd.getFAddressName(), pcd.getFAddressID());
                    } else if (currentLevel == 1) {
                        currentCity = pcd;
                        getDistricts(pcd.getFAddressName(), pcd.getFAddressID());
                    } else if (currentLevel == 2) {
                        currentDistrict = pcd;
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // targetList stays null until the first province load succeeds.
            return targetList == null ? 0 : targetList.size();
        }


        class PCDViewHolder extends RecyclerView.ViewHolder {

            TextView itemTv;

            public PCDViewHolder(View itemView) {
                super(itemView);
                itemTv = itemView.findViewById(R.id.tv_select);
            }
        }
    }
}
