/*
 * Connects a ComplainMyActivity to its inflated layout: the constructor looks up eleven views in
 * the source view by id and writes each into a field of the target, and unbind later clears those
 * same fields. The binding holds the target between the two calls, so unbind can work once per
 * binding.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvono.cz.R;
import com.belvono.cz.view.customview.MyGridView;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

public class ComplainMyActivity_ViewBinding<T extends ComplainMyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ComplainMyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the call throw, and
    // the quoted field name appears in the error so the broken binding can be traced. Construction
    // is marked to run on the UI thread.
    target.mPtrrv = Utils.findRequiredViewAsType(source, R.id.ptrrv, "field 'mPtrrv'", PullToRefreshRecyclerView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'startTv'", TextView.class);
    target.startTv2 = Utils.findRequiredViewAsType(source, R.id.tv_start2, "field 'startTv2'", TextView.class);
    target.startTv3 = Utils.findRequiredViewAsType(source, R.id.tv_start3, "field 'startTv3'", TextView.class);
    target.startTv4 = Utils.findRequiredViewAsType(source, R.id.tv_start4, "field 'startTv4'", TextView.class);
    target.startTv5 = Utils.findRequiredViewAsType(source, R.id.tv_start5, "field 'startTv5'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    target.contentTv1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'contentTv1'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'gridView'", MyGridView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPtrrv = null;
    target.startTv = null;
    target.startTv2 = null;
    target.startTv3 = null;
    target.startTv4 = null;
    target.startTv5 = null;
    target.contentTv = null;
    target.contentTv1 = null;
    target.nameTv = null;
    target.gridView = null;
    target.avatarIv = null;

    this.target = null;
  }
}
