/*
 * Connects MineFragment to its inflated layout. It looks up the six view fields by id with a type
 * check and gives each of the eleven clickable views a debounced listener that calls
 * btn_Login_Click. It keeps those clickable views so that unbind can remove the listeners and
 * clear every reference. A missing id or wrong view type throws during construction, naming the
 * field or method concerned.
 */
package com.jalvivan.accountantpay.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.ui.view.XCRoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private MineFragment target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener.
   */
  private View wdfxView;

  private View wdscView;

  private View wdlsView;

  private View gwhpView;

  private View bzfkView;

  private View yszcView;

  private View gywmView;

  private View szView;

  private View bbgxView;

  private View yhqView;

  private View vipView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", XCRoundImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.tv_vesion = Utils.findRequiredViewAsType(source, R.id.tv_vesion, "field 'tv_vesion'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.img_vip_logo = Utils.findRequiredViewAsType(source, R.id.img_vip_logo, "field 'img_vip_logo'", ImageView.class);
    // The local view is reused for each clickable id in turn; only the matching field keeps the
    // reference.
    view = Utils.findRequiredView(source, R.id.ll_wdfx, "method 'btn_Login_Click'");
    wdfxView = view;
    // DebouncingOnClickListener drops clicks that come in before a posted re-enable runs, so a
    // quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdsc, "method 'btn_Login_Click'");
    wdscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdls, "method 'btn_Login_Click'");
    wdlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gwhp, "method 'btn_Login_Click'");
    gwhpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bzfk, "method 'btn_Login_Click'");
    bzfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yszc, "method 'btn_Login_Click'");
    yszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gywm, "method 'btn_Login_Click'");
    gywmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sz, "method 'btn_Login_Click'");
    szView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bbgx, "method 'btn_Login_Click'");
    bbgxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yhq, "method 'btn_Login_Click'");
    yhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    // Last of the eleven bindings; all of them share btn_Login_Click, which switches on the view
    // id.
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'btn_Login_Click'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields from MineFragment, for example a late onEvent, finds
    // null.
    target.img_user = null;
    target.tv_user_name = null;
    target.tv_vip = null;
    target.tv_vesion = null;
    target.ll_view = null;
    target.img_vip_logo = null;

    // Each listener holds the fragment, so it is removed before the view reference is dropped;
    // otherwise the views would keep the fragment reachable.
    wdfxView.setOnClickListener(null);
    wdfxView = null;
    wdscView.setOnClickListener(null);
    wdscView = null;
    wdlsView.setOnClickListener(null);
    wdlsView = null;
    gwhpView.setOnClickListener(null);
    gwhpView = null;
    bzfkView.setOnClickListener(null);
    bzfkView = null;
    yszcView.setOnClickListener(null);
    yszcView = null;
    gywmView.setOnClickListener(null);
    gywmView = null;
    szView.setOnClickListener(null);
    szView = null;
    bbgxView.setOnClickListener(null);
    bbgxView = null;
    yhqView.setOnClickListener(null);
    yhqView = null;
    vipView.setOnClickListener(null);
    vipView = null;
  }
}
