/*
 * Connects GraphicTuFragment's public view fields to the views of an inflated layout and routes
 * clicks on tv_dl to btn_Login_Click. The constructor looks up every view by id and fails if any
 * required one is missing. unbind reverses this by clearing the same fields and the click
 * listener, so the fragment must not touch those views after unbinding.
 */
package com.jalvivan.accountantpay.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.ui.view.NoScrollListView;

public class GraphicTuFragment_ViewBinding implements Unbinder {
  private GraphicTuFragment target;

  /**
   * Kept separately so that unbind can still detach the click listener after target.tv_dl has been
   * set to null.
   */
  private View tvDlView;

  public GraphicTuFragment_ViewBinding(final GraphicTuFragment target, View source) {
    this.target = target;

    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.custom_null_layout = Utils.findRequiredView(source, R.id.custom_null_layout, "field 'custom_null_layout'");
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_dl, "field 'tv_dl' and method 'btn_Login_Click'");
    target.tv_dl = Utils.castView(view, R.id.tv_dl, "field 'tv_dl'", TextView.class);
    tvDlView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it after the
    // current one, so a fast double tap reaches btn_Login_Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.ll_zk = Utils.findRequiredViewAsType(source, R.id.ll_zk, "field 'll_zk'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GraphicTuFragment target = this.target;
    // A second unbind fails fast because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_view = null;
    target.custom_null_layout = null;
    target.tv_context = null;
    target.tv_dl = null;
    target.listView = null;
    target.scrollView = null;
    target.tv_text1 = null;
    target.ll_zk = null;

    tvDlView.setOnClickListener(null);
    tvDlView = null;
  }
}
