/*
 * Receives the list of AMap PoiItem results from a point-of-interest search.
 */
package com.belvono.common.interfaces;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public interface IPoiSearchView {
     void onSearch(List<PoiItem> vList);
}
