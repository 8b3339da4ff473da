/*
 * Startup screen that makes sure a device id is stored, then sends a version check with the app's
 * version name. Whatever the server answers, httpCallback opens MainActivity; only httpError opens
 * ServerDownActivity. Either way the splash finishes, so pressing back does not return to it.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseMvpActivity;
import com.jalvivan.accountantpay.bean.VersionUpdataBean;
import com.jalvivan.accountantpay.response.VersionUpdataResponse;
import com.jalvivan.accountantpay.ui.activity.contract.SplashContract;
import com.jalvivan.accountantpay.ui.activity.presenter.SplashPresenter;
import com.jalvivan.accountantpay.utils.CommUtils;
import com.jalvivan.accountantpay.utils.MySharedPreferences;

//启动页
public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashContract.View {

    @Override
    protected int getLayout() {
        return R.layout.splash_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        // The device id is written once; HomeFragment's device login reads it back under "uuid".
        MySharedPreferences mySharedPreferences = new MySharedPreferences(this, "Shared");
        String uuid = (String) mySharedPreferences.getValue("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            // Written only when missing, so the id stays the same across launches and survives
            // logout, which SettingActivity keeps.
            mySharedPreferences.putValue("uuid", CommUtils.getUniqueID(this));
        }
        // The version check doubles as a probe of the server: any answer opens the app, a failed
        // request opens the maintenance notice.
        VersionUpdataBean versionUpdataBean = new VersionUpdataBean();
        String versionName = CommUtils.getVersionName(this);
        versionUpdataBean.setParam(new VersionUpdataBean.VersionUpdataInfo("YOUR_APP_ID", versionName));
        mPresenter.selectSplash(versionUpdataBean);
    }

    @Override
    public void httpCallback(VersionUpdataResponse versionUpdataResponse) {
        // The response body is not read, so no update prompt is shown here.
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void httpError(String error) {
        startActivity(new Intent(SplashActivity.this, ServerDownActivity.class));
        // Finishing here too means leaving the notice does not return to the splash.
        finish();
    }
}
