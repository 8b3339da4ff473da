/*
 * Shows a not-logged-in screen with a back button and a login button, and the login button opens
 * LoginActivity.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseActivity;
import com.jalvivan.accountantpay.utils.TitleBarUtils;

//未登录
public class NotLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.not_login_activity);
        TextView tv_context = findViewById(R.id.tv_context);
        TextView tv_dl = findViewById(R.id.tv_dl);
        // The login button is made visible here before its text and click handler are set.
        tv_dl.setVisibility(View.VISIBLE);
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_context.setText("未登录请先登录");
        tv_dl.setText("登录");
        tv_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NotLoginActivity.this, LoginActivity.class);
                startActivity(intent);
                // Closing this screen after starting LoginActivity means Back from the login
                // screen does not come back to this prompt.
                finish();
            }
        });
    }
}
