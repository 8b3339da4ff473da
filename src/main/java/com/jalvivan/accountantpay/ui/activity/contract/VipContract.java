/*
 * Declares the VIP purchase flow's five requests, each with its own response overload on the view
 * plus a shared error callback. The requests list goods, run yhList, add a pay order, read account
 * information and query an order by its number.
 */
package com.jalvivan.accountantpay.ui.activity.contract;

import com.jalvivan.accountantpay.base.BaseMvpCallback;
import com.jalvivan.accountantpay.bean.AddPayOrderBean;
import com.jalvivan.accountantpay.bean.GoodsListBean;
import com.jalvivan.accountantpay.response.AccountInformationResponse;
import com.jalvivan.accountantpay.response.AddPayOrderResponse;
import com.jalvivan.accountantpay.response.GoodsListResponse;
import com.jalvivan.accountantpay.response.QueryOrderResponse;
import com.jalvivan.accountantpay.response.YhListResponse;

public interface VipContract {


    interface Presenter {

        void goodsList(GoodsListBean goodsListBean);

        /**
         * Takes no arguments, unlike goodsList, which needs a GoodsListBean.
         */
        void yhList();

        void addPayOrder(AddPayOrderBean addPayOrderBean);

        void getAccountInformation();

        /**
         * Takes the order number as a plain string rather than a bean.
         */
        void queryOrder(String payOrderNum);

    }

    interface View extends BaseMvpCallback {

        void httpCallback(GoodsListResponse goodsListResponse);

        void httpCallback(YhListResponse yhListResponse);

        void httpCallback(AddPayOrderResponse addPayOrderResponse);

        void httpCallback(AccountInformationResponse accountInformationResponse);

        void httpCallback(QueryOrderResponse queryOrderResponse);

        void httpError(String error);

    }

}
