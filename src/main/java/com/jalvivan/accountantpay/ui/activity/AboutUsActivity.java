/*
 * Shows the about screen: it sets up a title bar whose back button finishes the activity, then
 * fills in the app name from resources and the version name read through CommUtils.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseActivity;
import com.jalvivan.accountantpay.utils.CommUtils;
import com.jalvivan.accountantpay.utils.TitleBarUtils;

//关于我们
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be in place before the findViewById calls below, which would
        // otherwise return null.
        setContentView(R.layout.about_us_activity);
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("关于我们");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_app_name = findViewById(R.id.tv_app_name);
        TextView tv_version = findViewById(R.id.tv_version);
        tv_app_name.setText(R.string.app_name);
        // Puts the label 版本号： in front of the version name, so 1.2.0 shows as 版本号：1.2.0.
        tv_version.setText("版本号：" + CommUtils.getVersionName(this));
    }
}
