package com.jalvivan.accountantpay.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;

/**
 * The title bar (@layout/title_bar) that an activity layout includes: a left image, a middle
 * title and a right text action. The activity must have set its content view first.
 */
public class TitleBarUtils {

    private ImageView title_left;
    private TextView title_middle;
    private TextView title_right;

    public TitleBarUtils(Activity activity) {
        title_left = activity.findViewById(R.id.title_left);
        title_middle = activity.findViewById(R.id.title_middle);
        title_right = activity.findViewById(R.id.title_right);
    }

    public void setMiddleTitleText(String text) {
        title_middle.setText(text);
    }

    public void setLeftImageRes(int resId) {
        title_left.setImageResource(resId);
    }

    public void setLeftImageListener(View.OnClickListener listener) {
        title_left.setOnClickListener(listener);
    }

    /**
     * Shows the right text; an empty text hides it.
     */
    public void setRightText(String text) {
        title_right.setText(text);
        title_right.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setRightTextListener(View.OnClickListener listener) {
        title_right.setOnClickListener(listener);
    }
}
