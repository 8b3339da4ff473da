/*
 * Shows a fixed maintenance message. The only action is the title bar's back image, which finishes
 * the screen. It makes no presenter or network call. It reuses the layout's tv_context text view
 * for the message and hides tv_dl.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseActivity;
import com.jalvivan.accountantpay.utils.TitleBarUtils;

public class ServerDownActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById below needs this layout set first, or the lookups return null.
        setContentView(R.layout.server_down_activity);
        TitleBarUtils titleBarUtils=new TitleBarUtils(ServerDownActivity.this);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_dl=findViewById(R.id.tv_dl);
        TextView tv_context=findViewById(R.id.tv_context);
        tv_dl.setVisibility(View.GONE);
        tv_context.setText("系统正在升级维护，请稍后再试！");
    }
}
