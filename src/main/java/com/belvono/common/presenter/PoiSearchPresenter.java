/*
 * Runs an AMap keyword search for points of interest and passes the found PoiItem list to an
 * IPoiSearchView. search builds a query for one fixed city, asking for page 0 with up to 100
 * items. It registers this object as the listener and starts the search asynchronously, so AMap
 * later calls onPoiSearched.
 */
package com.belvono.common.presenter;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belvono.common.interfaces.IPoiSearchView;

import java.util.List;

public class PoiSearchPresenter implements PoiSearch.OnPoiSearchListener {
    private IPoiSearchView iPoiSearchView;
    private Context context;

    public PoiSearchPresenter(Context context, IPoiSearchView iPoiSearchView) {
        this.iPoiSearchView = iPoiSearchView;
        this.context = context;
    }

    public void search(String key) {
        PoiSearch.Query query = new PoiSearch.Query(key, "", "佛山市");
       //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，
        //第三个参数表示POI搜索区域
        query.setPageSize(100);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();//异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
            // Only result code 1000 is handled. With any other code the view receives no callback
            // at all.
            if (i == 1000) {
                List<PoiItem> list = poiResult.getPois();
                for (PoiItem s:list){
                    Log.d("s","s"+s.getCityName());
                }
                // The view gets the same list that was logged above, not a copy filtered by city.
                if (iPoiSearchView != null){
                    iPoiSearchView.onSearch(poiResult.getPois());
                }
            }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
