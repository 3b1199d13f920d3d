/*
 * Connects the nineteen view fields of ComplainDetailActivity to the views of its layout and
 * releases them again. ButterKnife.bind(this) in the activity's onCreate reaches the constructor,
 * with the window's decor view as source. The constructor looks up each field's view by id and
 * assigns it. unbind clears the same nineteen fields and then drops its reference to the activity,
 * so the binding can be released only once.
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

/**
 * The type parameter lets the binding accept ComplainDetailActivity or any subclass of it as the
 * target.
 */
public class ComplainDetailActivity_ViewBinding<T extends ComplainDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, because it reads the view hierarchy.
   */
  @UiThread
  public ComplainDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view is of another type. The quoted description names the field in that message, so
    // every id listed here must exist in activity_complain_detail.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'gridView'", MyGridView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remarkTv'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'startTv'", TextView.class);
    target.startTv2 = Utils.findRequiredViewAsType(source, R.id.tv_start2, "field 'startTv2'", TextView.class);
    target.startTv3 = Utils.findRequiredViewAsType(source, R.id.tv_start3, "field 'startTv3'", TextView.class);
    target.startTv4 = Utils.findRequiredViewAsType(source, R.id.tv_start4, "field 'startTv4'", TextView.class);
    target.startTv5 = Utils.findRequiredViewAsType(source, R.id.tv_start5, "field 'startTv5'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarIv'", ImageView.class);
    // view_hear is declared as a plain View, so it is looked up without a type check.
    target.view_hear = Utils.findRequiredView(source, R.id.view_hear, "field 'view_hear'");
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.mygrid, "field 'myGridView'", MyGridView.class);
    target.myRemarkTv = Utils.findRequiredViewAsType(source, R.id.tv_myremark, "field 'myRemarkTv'", TextView.class);
    target.starTv = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'starTv'", TextView.class);
    target.starTv2 = Utils.findRequiredViewAsType(source, R.id.tv_star2, "field 'starTv2'", TextView.class);
    target.starTv3 = Utils.findRequiredViewAsType(source, R.id.tv_star3, "field 'starTv3'", TextView.class);
    target.starTv4 = Utils.findRequiredViewAsType(source, R.id.tv_star4, "field 'starTv4'", TextView.class);
    target.starTv5 = Utils.findRequiredViewAsType(source, R.id.tv_star5, "field 'starTv5'", TextView.class);
    target.myNameTv = Utils.findRequiredViewAsType(source, R.id.tv_myname, "field 'myNameTv'", TextView.class);
    target.myAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_myavatar, "field 'myAvatarIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.remarkTv = null;
    target.startTv = null;
    target.startTv2 = null;
    target.startTv3 = null;
    target.startTv4 = null;
    target.startTv5 = null;
    target.nameTv = null;
    target.avatarIv = null;
    target.view_hear = null;
    target.myGridView = null;
    target.myRemarkTv = null;
    target.starTv = null;
    target.starTv2 = null;
    target.starTv3 = null;
    target.starTv4 = null;
    target.starTv5 = null;
    target.myNameTv = null;
    target.myAvatarIv = null;

    // Dropping the activity reference releases it and arms the check above against repeated calls.
    this.target = null;
  }
}
