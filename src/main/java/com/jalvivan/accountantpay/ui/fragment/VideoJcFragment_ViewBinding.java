/*
 * Binds the fragment's ll_view and listView fields to views found in the inflated layout, and
 * clears them again on unbind.
 */
package com.jalvivan.accountantpay.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.accountantpay.R;

public class VideoJcFragment_ViewBinding implements Unbinder {
  private VideoJcFragment target;

  @UiThread
  public VideoJcFragment_ViewBinding(VideoJcFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or of the wrong type, so a layout lacking
    // either view fails right here.
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoJcFragment target = this.target;
    // unbind may run once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_view = null;
    target.listView = null;
  }
}
