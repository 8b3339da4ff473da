/*
 * Binds SignInToClockInActivity's tv_qd_sum and grid_view fields by id through ButterKnife. It
 * also attaches a debounced click listener on tv_ljqd that forwards to btn_Login_Click. The
 * tv_ljqd view is kept here so that unbind can detach its listener. unbind also nulls the
 * activity's fields and throws if called twice.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.ui.view.NoScrollGridView;

public class SignInToClockInActivity_ViewBinding implements Unbinder {
    private SignInToClockInActivity target;

    /**
     * Held only so unbind can remove the listener installed on it.
     */
    private View tv_ljqd;

    public SignInToClockInActivity_ViewBinding(SignInToClockInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listener below captures it.
     */
    public SignInToClockInActivity_ViewBinding(final SignInToClockInActivity target, View source) {
        this.target = target;

        target.tv_qd_sum = Utils.findRequiredViewAsType(source, R.id.tv_qd_sum, "field 'tv_qd_sum'", TextView.class);
        target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", NoScrollGridView.class);
        View view;
        // The quoted text names the handler method in the error raised if tv_ljqd is missing.
        view = Utils.findRequiredView(source, R.id.tv_ljqd, "method 'btn_Login_Click'");
        tv_ljqd = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps
        // reach btn_Login_Click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btn_Login_Click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SignInToClockInActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_qd_sum = null;
        target.grid_view = null;

        // Removing the listener lets the view stop holding the captured activity.
        tv_ljqd.setOnClickListener(null);
        tv_ljqd = null;
    }
}
