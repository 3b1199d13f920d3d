/*
 * ButterKnife view binding for TheFormulaActivity: the constructor finds the title and formula
 * text views in the source view and assigns them to the activity's fields, and unbind nulls them.
 * A missing view or a wrong view type fails at lookup, and calling unbind twice throws.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvono.cz.R;

public class TheFormulaActivity_ViewBinding<T extends TheFormulaActivity> implements Unbinder {
  /**
   * The bound activity; it is set to null in unbind so a repeated call can be detected.
   */
  protected T target;

  @UiThread
  public TheFormulaActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.theTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_thetitle, "field 'theTitleTv'", TextView.class);
    target.lirunMathTv = Utils.findRequiredViewAsType(source, R.id.tv_lirunmath, "field 'lirunMathTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind call once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view fields so the views are no longer reachable through it.
    target.theTitleTv = null;
    target.lirunMathTv = null;

    this.target = null;
  }
}
