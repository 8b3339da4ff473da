/*
 * Looks up HomeFragment's banner, grid views, tab images, recycler views and other containers by
 * id, stores them in the fragment's fields, and routes clicks on tv_msdl to btn_Login_Click. Every
 * lookup is required, so a layout missing any of these ids fails in the constructor. unbind clears
 * the same fields and the listener, and it can run only once.
 */
package com.jalvivan.accountantpay.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.ui.view.MScrollView;
import com.jalvivan.accountantpay.ui.view.NoScrollGridView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * tv_msdl has no field on the fragment, so this reference is the only way unbind can reach it to
   * remove the listener.
   */
  private View tvMsdlView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", NoScrollGridView.class);
    target.grid_view1 = Utils.findRequiredViewAsType(source, R.id.grid_view1, "field 'grid_view1'", NoScrollGridView.class);
    target.grid_view2 = Utils.findRequiredViewAsType(source, R.id.grid_view2, "field 'grid_view2'", NoScrollGridView.class);
    target.grid_view3 = Utils.findRequiredViewAsType(source, R.id.grid_view3, "field 'grid_view3'", NoScrollGridView.class);
    target.fl_ts = Utils.findRequiredViewAsType(source, R.id.fl_ts, "field 'fl_ts'", FrameLayout.class);
    target.my_scrollView = Utils.findRequiredViewAsType(source, R.id.my_scrollView, "field 'my_scrollView'", MScrollView.class);
    target.fl_top = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'fl_top'", FrameLayout.class);
    target.img_tab01 = Utils.findRequiredViewAsType(source, R.id.img_tab01, "field 'img_tab01'", ImageView.class);
    target.img_tab02 = Utils.findRequiredViewAsType(source, R.id.img_tab02, "field 'img_tab02'", ImageView.class);
    target.img_tab03 = Utils.findRequiredViewAsType(source, R.id.img_tab03, "field 'img_tab03'", ImageView.class);
    target.img_tab04 = Utils.findRequiredViewAsType(source, R.id.img_tab04, "field 'img_tab04'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    View view;
    // The failure message names only the method because this view is bound for its click alone,
    // not to a field.
    view = Utils.findRequiredView(source, R.id.tv_msdl, "method 'btn_Login_Click'");
    tvMsdlView = view;
    // A second click is dropped until the main thread re-enables the listener, so one fast double
    // tap calls btn_Login_Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target doubles as the bound flag. It is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's old views be collected after unbinding. Any fragment
    // code that runs later must handle these nulls.
    target.banner = null;
    target.grid_view = null;
    target.grid_view1 = null;
    target.grid_view2 = null;
    target.grid_view3 = null;
    target.fl_ts = null;
    target.my_scrollView = null;
    target.fl_top = null;
    target.img_tab01 = null;
    target.img_tab02 = null;
    target.img_tab03 = null;
    target.img_tab04 = null;
    target.recyclerView = null;
    target.recyclerView1 = null;

    tvMsdlView.setOnClickListener(null);
    tvMsdlView = null;
  }
}
