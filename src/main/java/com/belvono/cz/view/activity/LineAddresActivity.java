/*
 * Lets the user type a place keyword and pick one matching point of interest, then returns it to
 * the calling screen. Each text change stamps searchCurrentTime and posts searchAddrRunnable,
 * which waits until typing has paused for SEARCH_SPACE_TIME before it calls search. search starts
 * an asynchronous AMap POI query, and onPoiSearched fills searchResultAdapter with the results.
 * Tapping a result copies its title and coordinates into addressInfo, attaches it together with
 * the incoming type extra, and finishes with result code SETREGION.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belvono.common.model.AddressInfo;
import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;
import com.belvono.cz.adapters.AddressAdapter;

public class LineAddresActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.navi)
    NavigationBar navigationBar;
    @BindView(R.id.input_edittext)
    EditText mKeywordText;
    @BindView(R.id.inputlist)
    ListView minputlist;
    @BindView(R.id.btn_clear)
    ImageButton clearBtn;
    /**
     * Read from the launching intent's "type" extra and sent back unchanged with the chosen
     * address.
     */
    String type;
    private static final int SEARCH_SPACE_TIME = 300;
    private Handler handler = new Handler();
    private PoiSearch.Query query;
    String city;
    /**
     * Time of the latest text change; searchAddrRunnable compares against it to tell whether
     * typing has paused.
     */
    private long searchCurrentTime;
    private AddressAdapter searchResultAdapter;
    /**
     * A single instance, filled on item click and serialized into the result bundle.
     */
    AddressInfo addressInfo;
    /**
     * Result code passed to setResult when an address is chosen.
     */
    public static final int SETREGION = 102;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressline);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        addressInfo = new AddressInfo();
        mKeywordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                searchCurrentTime = System.currentTimeMillis();
                // A fresh run is posted for every keystroke without removing earlier ones; the
                // runnable's time check defers any run that fires less than 300 ms after the
                // latest keystroke.
                handler.postDelayed(searchAddrRunnable, SEARCH_SPACE_TIME);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Old suggestions are cleared on every edit, so stale results disappear until the
                // delayed search answers.
                searchResultAdapter.refresh(null);
                String searchKey = mKeywordText.getText().toString();
                if (TextUtils.isEmpty(searchKey)) {
                    minputlist.setVisibility(View.GONE);
                    // INVISIBLE keeps the clear button's space in the layout while it is hidden,
                    // whereas the list is removed with GONE.
                    clearBtn.setVisibility(View.INVISIBLE);
                } else {
                    minputlist.setVisibility(View.VISIBLE);
                    clearBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        //提示列表的显示
        searchResultAdapter = new AddressAdapter(this);
        minputlist.setAdapter(searchResultAdapter);
        //列表的item点击事件
        minputlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Items come back as PoiItem because onPoiSearched hands the adapter the list from
                // result.getPois().
                PoiItem poiItem = (PoiItem) searchResultAdapter.getItem(position);
                minputlist.setVisibility(View.GONE);
                addressInfo.setAddress(poiItem.getTitle());
                // Latitude and longitude are stored as strings by concatenating them with an empty
                // string.
                addressInfo.setLat(poiItem.getLatLonPoint().getLatitude()+"");
                addressInfo.setLot(poiItem.getLatLonPoint().getLongitude()+"");
                Intent intent = new Intent();
                intent.putExtra("type", type);
                Bundle b = new Bundle();
                b.putSerializable("AddressInfo", addressInfo);
                intent.putExtras(b);
                // The result uses code SETREGION (102) rather than RESULT_OK, so the caller must
                // check for that code.
                setResult(SETREGION, intent);
                finish();
            }
        });
    }


    private Runnable searchAddrRunnable = new Runnable() {
        @Override
        public void run() {
            // Debounce example: a key at t=0 schedules a run for t=300. Another key at t=200 moves
            // searchCurrentTime, so the run at t=300 sees 100 < 300. It removes every pending post
            // of this runnable, including the one due at t=500, and reposts for t=600. There 400 ≥
            // 300 lets the search go ahead.
            if (System.currentTimeMillis() - searchCurrentTime < SEARCH_SPACE_TIME) {
                handler.removeCallbacks(searchAddrRunnable);
                handler.postDelayed(searchAddrRunnable, SEARCH_SPACE_TIME);

            } else {
                String searchKey = mKeywordText.getText().toString();
                if (!TextUtils.isEmpty(searchKey)) {
                    // The query's city is set to this fixed value before every search.
                    city = "中国";
                    search(searchKey);
                } else {
                    // An empty field at search time leaves the list cleared instead of querying.
                    searchResultAdapter.refresh(null);
                }
            }
        }
    };

    /**
     * 首先需要构造poisearch对象
     * <p>
     * 然后 设置相应的搜索方式 通过下边的回调方法得到搜索结果
     */
    private void search(String searchKey) {
        // The second argument is the category, left empty here, so only the keyword and city shape
        // the query.
        query = new PoiSearch.Query(searchKey, "", city);
        // Only page 0, holding up to 100 results, is requested; no later page is fetched.
        query.setPageSize(100);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Results arrive later through onPoiSearched, since this activity is registered as the
        // listener.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only code 1000 is treated as success; any other code empties the list.
        if (rCode == 1000) {
            searchResultAdapter.refresh(result.getPois());
        } else {
            searchResultAdapter.refresh(null);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
