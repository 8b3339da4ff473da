/*
 * Connects VipActivity to its layout in the same way. Required views are looked up from the decor
 * view or the given root, cast to their field types and stored in the activity. The settle button,
 * the select-all row and the member card row get debouncing listeners that forward to
 * btn_Login_Click. unbind() nulls those fields, detaches the three listeners and clears the
 * target, so it can run only once.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.ui.view.NoScrollListView;

/**
 * Binds the price, selection and goods list views of VipActivity and routes the settle, select-all
 * and member card clicks to btn_Login_Click. unbind() reverses this.
 */
public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View tvJsView;

  /**
   * ll_qx and ll_yk are click targets only, so these references are the sole way unbind can reach
   * them.
   */
  private View llQxView;

  private View llYkView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.img_qx = Utils.findRequiredViewAsType(source, R.id.img_qx, "field 'img_qx'", ImageView.class);
    target.img_yk_xz = Utils.findRequiredViewAsType(source, R.id.img_yk_xz, "field 'img_yk_xz'", ImageView.class);
    // The list is a NoScrollListView, so the layout must declare that class under listView or the
    // cast check fails.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    // tv_js is both a field and a click target, so it is looked up once and cast.
    view = Utils.findRequiredView(source, R.id.tv_js, "field 'tv_js' and method 'btn_Login_Click'");
    target.tv_js = Utils.castView(view, R.id.tv_js, "field 'tv_js'", TextView.class);
    tvJsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_yhsm = Utils.findRequiredViewAsType(source, R.id.tv_yhsm, "field 'tv_yhsm'", TextView.class);
    target.tv_yk_price = Utils.findRequiredViewAsType(source, R.id.tv_yk_price, "field 'tv_yk_price'", TextView.class);
    // The click is bound to the row ll_qx; img_qx is only a field, so it gets no listener of its
    // own.
    view = Utils.findRequiredView(source, R.id.ll_qx, "method 'btn_Login_Click'");
    llQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yk, "method 'btn_Login_Click'");
    llYkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second call throw before any field is touched.
    this.target = null;

    target.img_qx = null;
    target.img_yk_xz = null;
    target.listView = null;
    target.tv_js = null;
    target.tv_price = null;
    target.tv_yhsm = null;
    target.tv_yk_price = null;

    tvJsView.setOnClickListener(null);
    tvJsView = null;
    llQxView.setOnClickListener(null);
    llQxView = null;
    llYkView.setOnClickListener(null);
    llYkView = null;
  }
}
