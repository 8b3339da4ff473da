/*
 * Connects VideoDetailsActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debouncing click listeners that all call
 * btn_Login_Click with the clicked view, so that method tells the buttons apart by id. The four
 * clicked views are kept here as well; unbind() clears the activity's fields, removes those
 * listeners and forgets the target, and a second unbind() throws.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.jalvivan.accountantpay.R;

/**
 * Binds the player, chapter list and favourite views of VideoDetailsActivity and routes the back,
 * share and favourite clicks to btn_Login_Click. unbind() reverses this.
 */
public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  /**
   * The clicked views are held here because img_back, img_fx and ll_sc have no field in the
   * activity, and unbind needs them to drop their listeners.
   */
  private View imgBackView;

  private View imgFxView;

  private View imgHScView;

  private View llScView;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once with the given description if the id is missing or the
    // view has another type.
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdStd, "field 'jzvdStd'", JzvdStd.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.tv_sc_sum = Utils.findRequiredViewAsType(source, R.id.tv_sc_sum, "field 'tv_sc_sum'", TextView.class);
    target.img_sc = Utils.findRequiredViewAsType(source, R.id.img_sc, "field 'img_sc'", ImageView.class);
    // img_h_sc is both a field and a click target, so it is looked up once and cast.
    view = Utils.findRequiredView(source, R.id.img_h_sc, "field 'img_h_sc' and method 'btn_Login_Click'");
    target.img_h_sc = Utils.castView(view, R.id.img_h_sc, "field 'img_h_sc'", ImageView.class);
    imgHScView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run btn_Login_Click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.fl_sp = Utils.findRequiredViewAsType(source, R.id.fl_sp, "field 'fl_sp'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'btn_Login_Click'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fx, "method 'btn_Login_Click'");
    imgFxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sc, "method 'btn_Login_Click'");
    llScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;
    target.tv_name = null;
    target.listView = null;
    target.tv_sc_sum = null;
    target.img_sc = null;
    target.img_h_sc = null;
    target.fl_sp = null;

    imgHScView.setOnClickListener(null);
    imgHScView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgFxView.setOnClickListener(null);
    imgFxView = null;
    llScView.setOnClickListener(null);
    llScView = null;
  }
}
