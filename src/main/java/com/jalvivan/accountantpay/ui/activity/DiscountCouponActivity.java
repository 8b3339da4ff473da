/*
 * Shows the coupon screen: a title bar whose back arrow closes the activity, and the shared empty
 * layout with a fixed no-coupons text. The presenter is injected through the activity component,
 * but httpCallback ignores its argument and httpError only shows the generic error toast.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseMvpActivity;
import com.jalvivan.accountantpay.ui.activity.contract.DiscountCouponContract;
import com.jalvivan.accountantpay.ui.activity.presenter.DiscountCouponPresenter;
import com.jalvivan.accountantpay.utils.ToastUtils;
import com.jalvivan.accountantpay.utils.TitleBarUtils;

/**
 * 优惠券：the presenter makes no request, so the page only shows the empty layout.
 */
public class DiscountCouponActivity extends BaseMvpActivity<DiscountCouponPresenter> implements DiscountCouponContract.View {

    @Override
    protected int getLayout() {
        return R.layout.discount_coupon_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("优惠券");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // tv_context belongs to the empty layout; its text is set here because the coupon list is
        // never loaded.
        TextView tv_context = findViewById(R.id.tv_context);
        tv_context.setText("暂无优惠券");
        // The empty layout's 去学习 button has no action on this screen.
        findViewById(R.id.tv_dl).setVisibility(View.GONE);
    }

    @Override
    public void httpCallback(String empty) {
    }

    @Override
    public void httpError(String error) {
        ToastUtils.shortShowStr(this, getResources().getString(R.string.erro));
    }
}
