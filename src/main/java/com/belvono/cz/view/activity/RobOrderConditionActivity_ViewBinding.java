/*
 * ButterKnife view binding for RobOrderConditionActivity. The constructor looks up each bound id
 * in the source view and assigns it to the matching field of the target, casting it to the
 * expected type. unbind sets those fields back to null and drops the target reference.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RobOrderConditionActivity_ViewBinding<T extends RobOrderConditionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RobOrderConditionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the text names the field for the error message.
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'goodsNameTv'", TextView.class);
    target.carTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'carTypeTv'", TextView.class);
    target.goodsNameFl = Utils.findRequiredViewAsType(source, R.id.flowlayout_goods_name, "field 'goodsNameFl'", TagFlowLayout.class);
    target.carTypeFl = Utils.findRequiredViewAsType(source, R.id.flowlayout_car_type, "field 'carTypeFl'", TagFlowLayout.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navi, "field 'navigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds the target already cleared and throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsNameTv = null;
    target.carTypeTv = null;
    target.goodsNameFl = null;
    target.carTypeFl = null;
    target.navigationBar = null;

    this.target = null;
  }
}
