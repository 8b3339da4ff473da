/*
 * Binds NoteListActivity's view fields to views found by id through ButterKnife's lookup helpers,
 * and clears them again in unbind. The one-argument constructor searches the window's decor view,
 * so it needs the activity's content view already set. The two-argument form searches any root it
 * is given. A binding can be unbound once; a second call throws.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.ui.view.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoteListActivity_ViewBinding implements Unbinder {
    private NoteListActivity target;

    public NoteListActivity_ViewBinding(NoteListActivity target) {
        // Delegates with the decor view as the search root, so an id anywhere in the window's
        // hierarchy is found.
        this(target, target.getWindow().getDecorView());
    }

    public NoteListActivity_ViewBinding(NoteListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.img_w = Utils.findRequiredViewAsType(source, R.id.img_w, "field 'img_w'", ImageView.class);
        target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", SlideRecyclerView.class);
        target.custom_null_layout = Utils.findRequiredView(source, R.id.custom_null_layout, "field 'custom_null_layout'");
    }

    @Override
    public void unbind() {
        NoteListActivity target = this.target;
        // The first unbind nulls target, so a repeated call stops here instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, these activity fields read as null.
        target.img_w = null;
        target.tv_context = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.custom_null_layout = null;
    }
}
