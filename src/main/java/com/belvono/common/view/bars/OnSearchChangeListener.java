/*
 * Receives the search box text from NavigationBar after its one-second typing pause.
 */
package com.belvono.common.view.bars;

public interface OnSearchChangeListener {
    void onSearchChange(String key);
}
