/*
 * Fills NoteToEditActivity's tv_sum, tv_title and et_context fields with views found by id through
 * ButterKnife, and nulls them in unbind. The activity dereferences these fields directly, so the
 * binding must be in place before its setup code runs. A missing id or a wrong view type makes the
 * constructor throw.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.accountantpay.R;

public class NoteToEditActivity_ViewBinding implements Unbinder {
    private NoteToEditActivity target;

    public NoteToEditActivity_ViewBinding(NoteToEditActivity target) {
        // Searches the decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public NoteToEditActivity_ViewBinding(NoteToEditActivity target, View source) {
        this.target = target;

        target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_context = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'et_context'", EditText.class);
    }

    @Override
    public void unbind() {
        NoteToEditActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_sum = null;
        target.tv_title = null;
        target.et_context = null;
    }
}
