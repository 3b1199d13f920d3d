/*
 * Empty INaviBarBtnClickListener to subclass; with it set, an unoverridden left click no longer
 * finishes the Activity.
 */
package com.belvono.common.view.bars;

public class OnNaviBarBtnClickListener implements INaviBarBtnClickListener {

    @Override
    public void onLeftButtonClick() {
        
    }

    @Override
    public void onRightButtonClick() {
        
    }

}
