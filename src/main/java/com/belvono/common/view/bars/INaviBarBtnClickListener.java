/*
 * Callbacks NavigationBar calls for left and right (including ok) button clicks.
 */
package com.belvono.common.view.bars;

public interface INaviBarBtnClickListener {
    void onLeftButtonClick();
    void onRightButtonClick();
}
