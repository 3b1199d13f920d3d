/*
 * Connects SignActivity's fields to the views in its layout and sends seven views' clicks to the
 * activity's single onClick, which branches on the view id. The constructor runs once with the
 * root view. Each lookup requires its id to exist, and the typed lookups also check the view's
 * class. Each clickable view is also kept in a private field here, because unbind must still reach
 * those views to detach their listeners after the activity's own fields are nulled. Unbind is
 * one-shot and leaves neither the activity nor this object holding view references.
 */
package com.belvono.cz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvono.cz.R;

public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled at the end of unbind, which
   * is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these seven fields keeps one view that got a click listener in the constructor, so
   * unbind can remove that listener. They are private and not visible to the activity.
   */
  private View view2131624280;

  private View view2131624284;

  private View view2131624034;

  private View view2131624304;

  private View view2131624249;

  private View view2131624302;

  private View view2131624303;

  @UiThread
  public SignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A reused scratch variable: for each clickable view it holds the found view long enough to
    // cast it into the activity field, remember it here and attach the listener.
    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    // Plain findRequiredView makes no class check, so these fields receive whatever View the
    // layout provides; only the AsType lookups enforce a class.
    target.pay1View = Utils.findRequiredView(source, R.id.view_pay1, "field 'pay1View'");
    target.view_pay3 = Utils.findRequiredView(source, R.id.view_pay3, "field 'view_pay3'");
    target.payView = Utils.findRequiredView(source, R.id.view_pay, "field 'payView'");
    target.noTv = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'noTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.tv_receive_mobile, "field 'mobileTv'", TextView.class);
    target.agentAmtTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_amt, "field 'agentAmtTv'", TextView.class);
    target.totalAmtTv = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'totalAmtTv'", TextView.class);
    target.order_detail = Utils.findRequiredView(source, R.id.order_detail, "field 'order_detail'");
    // The description string names both the field and the method, so a failed lookup is reported
    // against both. The view is then cast to TextView for the field, remembered for unbind, and
    // wired to onClick.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'sendTv' and method 'onClick'");
    target.sendTv = Utils.castView(view, R.id.tv_send, "field 'sendTv'", TextView.class);
    view2131624280 = view;
    // DebouncingOnClickListener collapses rapid repeat clicks. doClick only forwards the clicked
    // view, so the activity's onClick can branch on its id. target is final so that the anonymous
    // class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEt'", EditText.class);
    target.wxpaysmBnt = Utils.findRequiredView(source, R.id.bnt_wxpaysm, "field 'wxpaysmBnt'");
    target.alipaysmBnt = Utils.findRequiredView(source, R.id.bnt_alipaysm, "field 'alipaysmBnt'");
    target.alipayBnt = Utils.findRequiredView(source, R.id.bnt_alipay, "field 'alipayBnt'");
    target.wxpayBnt = Utils.findRequiredView(source, R.id.bnt_wxpay, "field 'wxpayBnt'");
    target.qianbaoBnt = Utils.findRequiredView(source, R.id.bnt_qianbao, "field 'qianbaoBnt'");
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
    target.imaeBnt1 = Utils.findRequiredViewAsType(source, R.id.imae1, "field 'imaeBnt1'", ImageButton.class);
    target.imaeBnt2 = Utils.findRequiredViewAsType(source, R.id.imae2, "field 'imaeBnt2'", ImageButton.class);
    target.imaeBnt3 = Utils.findRequiredViewAsType(source, R.id.imae3, "field 'imaeBnt3'", ImageButton.class);
    target.imaeBnt4 = Utils.findRequiredViewAsType(source, R.id.imae4, "field 'imaeBnt4'", ImageButton.class);
    target.imaeBnt5 = Utils.findRequiredViewAsType(source, R.id.imae5, "field 'imaeBnt5'", ImageButton.class);
    target.codeView = Utils.findRequiredView(source, R.id.view_code, "field 'codeView'");
    target.imageView = Utils.findRequiredView(source, R.id.view_image, "field 'imageView'");
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'title1Tv'", TextView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'title2Tv'", TextView.class);
    target.title3Tv = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'title3Tv'", TextView.class);
    // This follows the same pattern as the send label: the field, the remembered view and the
    // click forwarding all come from one lookup.
    view = Utils.findRequiredView(source, R.id.tv_udate, "field 'udateTv' and method 'onClick'");
    target.udateTv = Utils.castView(view, R.id.tv_udate, "field 'udateTv'", TextView.class);
    view2131624284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextTv' and method 'onClick'");
    target.nextTv = Utils.castView(view, R.id.btn_next, "field 'nextTv'", TextView.class);
    view2131624034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teltTv = Utils.findRequiredViewAsType(source, R.id.telt, "field 'teltTv'", TextView.class);
    target.cheseTv = Utils.findRequiredViewAsType(source, R.id.tv_chese, "field 'cheseTv'", TextView.class);
    target.txtTv = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'txtTv'", TextView.class);
    target.payAmtTv = Utils.findRequiredViewAsType(source, R.id.tv_payamt, "field 'payAmtTv'", TextView.class);
    // Unlike the other clickable views, btn_chese is stored in the activity without a cast, so the
    // field receives the plain View.
    view = Utils.findRequiredView(source, R.id.btn_chese, "field 'cheseBtn' and method 'onClick'");
    target.cheseBtn = view;
    view2131624304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fhrView = Utils.findRequiredView(source, R.id.view_fhr, "field 'fhrView'");
    target.mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mobile'", TextView.class);
    // From here on the clickable views have no activity field. Only the private reference here
    // keeps them, and without it unbind could not detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131624249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.telt2, "method 'onClick'");
    view2131624302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onClick'");
    view2131624303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field makes the activity drop its view references, so later reads of
    // these fields in the activity give null rather than a stale view.
    target.titleTv = null;
    target.recyclerView = null;
    target.radio_group = null;
    target.pay1View = null;
    target.view_pay3 = null;
    target.payView = null;
    target.noTv = null;
    target.mobileTv = null;
    target.agentAmtTv = null;
    target.totalAmtTv = null;
    target.order_detail = null;
    target.sendTv = null;
    target.codeEt = null;
    target.wxpaysmBnt = null;
    target.alipaysmBnt = null;
    target.alipayBnt = null;
    target.wxpayBnt = null;
    target.qianbaoBnt = null;
    target.radioButton = null;
    target.radioButton1 = null;
    target.imaeBnt1 = null;
    target.imaeBnt2 = null;
    target.imaeBnt3 = null;
    target.imaeBnt4 = null;
    target.imaeBnt5 = null;
    target.codeView = null;
    target.imageView = null;
    target.title1Tv = null;
    target.title2Tv = null;
    target.title3Tv = null;
    target.udateTv = null;
    target.nextTv = null;
    target.teltTv = null;
    target.cheseTv = null;
    target.txtTv = null;
    target.payAmtTv = null;
    target.cheseBtn = null;
    target.fhrView = null;
    target.mobile = null;

    // Listeners are removed before the remembered views are dropped. Each listener's doClick
    // captures target, so a listener left in place would keep the activity reachable from the view
    // hierarchy.
    view2131624280.setOnClickListener(null);
    view2131624280 = null;
    view2131624284.setOnClickListener(null);
    view2131624284 = null;
    view2131624034.setOnClickListener(null);
    view2131624034 = null;
    view2131624304.setOnClickListener(null);
    view2131624304 = null;
    view2131624249.setOnClickListener(null);
    view2131624249 = null;
    view2131624302.setOnClickListener(null);
    view2131624302 = null;
    view2131624303.setOnClickListener(null);
    view2131624303 = null;

    // Clearing the target last marks this binding as spent for the guard at the top of unbind.
    this.target = null;
  }
}
