/*
 * Searches places as the user types and returns the chosen one to the caller. Each edit of the
 * keyword box does one of two things: with empty text it clears and hides the result list,
 * otherwise it shows the list and passes the keyword to PoiSearchPresenter. Replies arrive in
 * onSearch, which fills the adapter. Tapping a result packs its fields into the result Intent with
 * RESULT_OK and finishes the screen.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.belvono.common.interfaces.IPoiSearchView;
import com.belvono.common.presenter.PoiSearchPresenter;
import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;
import com.belvono.cz.adapters.AddressAdapter;

import java.util.List;

/**
 * 地址搜索：returns the chosen POI to the caller as String extras province, city, area, address,
 * lat, lng and title.
 */
public class PoiSearchActivity extends BaseActivity implements IPoiSearchView {
    @BindView(R.id.navi)
    NavigationBar navigationBar;
    @BindView(R.id.input_edittext)
    EditText mKeywordText;
    @BindView(R.id.inputlist)
    ListView minputlist;
    @BindView(R.id.btn_clear)
    ImageButton clearBtn;
    private AddressAdapter searchResultAdapter;
    private PoiSearchPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressline);
        ButterKnife.bind(this);
        navigationBar.setTitle("选择地址");
        presenter = new PoiSearchPresenter(this, this);
        searchResultAdapter = new AddressAdapter(this);
        minputlist.setAdapter(searchResultAdapter);
        mKeywordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String searchKey = mKeywordText.getText().toString();
                if (TextUtils.isEmpty(searchKey)) {
                    // Emptying the adapter stops old results from showing again when the list
                    // becomes visible for a new keyword.
                    searchResultAdapter.refresh(null);
                    minputlist.setVisibility(View.GONE);
                    clearBtn.setVisibility(View.INVISIBLE);
                } else {
                    minputlist.setVisibility(View.VISIBLE);
                    clearBtn.setVisibility(View.VISIBLE);
                    // A search goes out on every change, so typing "abc" sends three searches, for
                    // a, ab and abc. Each reply that arrives replaces the list contents.
                    presenter.search(searchKey);
                }
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text triggers afterTextChanged, and that does the clearing and
                // hiding.
                mKeywordText.setText("");
            }
        });
        minputlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter's items are the PoiItem objects from the last onSearch.
                PoiItem poiItem = (PoiItem) searchResultAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("province", poiItem.getProvinceName());
                intent.putExtra("city", poiItem.getCityName());
                intent.putExtra("area", poiItem.getAdName());
                // The POI snippet is passed on as the address.
                intent.putExtra("address", poiItem.getSnippet());
                // Both coordinates are sent as Strings, made by appending an empty string to the
                // double. The caller must read them with getStringExtra and parse them.
                intent.putExtra("lat", poiItem.getLatLonPoint().getLatitude() + "");
                intent.putExtra("lng", poiItem.getLatLonPoint().getLongitude() + "");
                intent.putExtra("title", poiItem.getTitle());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onSearch(List<PoiItem> vList) {
        // A reply for an older key is dropped once the box has been cleared.
        if (!TextUtils.isEmpty(mKeywordText.getText().toString())) {
            searchResultAdapter.refresh(vList);
        }
    }
}
