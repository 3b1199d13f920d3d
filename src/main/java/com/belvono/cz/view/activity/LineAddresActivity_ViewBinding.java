/*
 * Wires LineAddresActivity's four view fields to views found by id in the given source view, and
 * clears them again on unbind. Each lookup fails with an error naming the field if the view is
 * missing or is of the wrong class.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;

public class LineAddresActivity_ViewBinding<T extends LineAddresActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LineAddresActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navi, "field 'navigationBar'", NavigationBar.class);
    target.mKeywordText = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'mKeywordText'", EditText.class);
    target.minputlist = Utils.findRequiredViewAsType(source, R.id.inputlist, "field 'minputlist'", ListView.class);
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'clearBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.mKeywordText = null;
    target.minputlist = null;
    target.clearBtn = null;
  }
}
