/*
 * Connects MyCollectionActivity's bound fields and its btn_Login_Click handler to the views under
 * a root view, which by default is the window's decor view. The constructor assigns every field
 * and gives the three click controls a listener each, keeping those views so that unbind can
 * detach them. unbind clears the fields and listeners and may run only once.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.accountantpay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  /**
   * Holds the ll_qx view, so unbind can remove its listener; the next two fields hold tv_del and
   * tv_dl in the same way.
   */
  private View view2131296502;

  private View view2131296868;

  private View view2131296870;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // The window's decor view must already contain the layout, so the activity's content view has
    // to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if its id is absent under the source view or the view has a
    // different type, so the layout must contain every bound id.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_gl = Utils.findRequiredViewAsType(source, R.id.rl_gl, "field 'rl_gl'", RelativeLayout.class);
    target.img_qx = Utils.findRequiredViewAsType(source, R.id.img_qx, "field 'img_qx'", ImageView.class);
    target.img_w = Utils.findRequiredViewAsType(source, R.id.img_w, "field 'img_w'", ImageView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.custom_null_layout = Utils.findRequiredView(source, R.id.custom_null_layout, "field 'custom_null_layout'");
    view = Utils.findRequiredView(source, R.id.ll_qx, "method 'btn_Login_Click'");
    view2131296502 = view;
    // DebouncingOnClickListener drops a second click that arrives before its posted reset runs, so
    // a quick double tap calls btn_Login_Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'btn_Login_Click'");
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dl, "method 'btn_Login_Click'");
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.rl_gl = null;
    target.img_qx = null;
    target.img_w = null;
    target.tv_context = null;
    target.custom_null_layout = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
  }
}
