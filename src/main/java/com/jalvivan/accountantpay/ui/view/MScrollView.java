package com.jalvivan.accountantpay.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.jalvivan.accountantpay.R;

/**
 * The home page's ScrollView. Its content holds the in-page tab strip (R.id.recyclerView); the
 * view given to setV1 is a pinned copy of that strip laid over the top of the page, outside this
 * view. The pinned view is shown once the in-page strip has scrolled past the top edge, and hidden
 * again while the in-page strip can be seen.
 */
public class MScrollView extends ScrollView {

    /** The pinned tab bar; null until setV1. */
    private View v1;

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the pinned view and shows or hides it for the current scroll position.
     */
    public void setV1(View v1) {
        this.v1 = v1;
        updatePinned();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super notifies the OnScrollChangeListener the home page sets.
        super.onScrollChanged(l, t, oldl, oldt);
        updatePinned();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updatePinned();
    }

    private void updatePinned() {
        if (v1 == null) {
            return;
        }
        View strip = findViewById(R.id.recyclerView);
        if (strip.getHeight() == 0) {
            // Nothing laid out yet: the page is at its top, where the in-page strip is seen.
            v1.setVisibility(View.INVISIBLE);
            return;
        }
        v1.setVisibility(getScrollY() >= topInContent(strip) ? View.VISIBLE : View.INVISIBLE);
    }

    /** The top of the view measured from the top of this scroll view's content. */
    private int topInContent(View view) {
        int top = 0;
        for (View current = view; current != this; current = (View) current.getParent()) {
            top += current.getTop();
        }
        return top;
    }
}
