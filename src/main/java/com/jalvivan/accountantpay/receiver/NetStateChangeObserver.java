package com.jalvivan.accountantpay.receiver;

/**
 * Description: <NetStateChangeObserver><br>
 * Use: <网络状态变化通知接口><br>
 */

public interface NetStateChangeObserver {

    /**
     * 网络连接连接时调用
     */
    void onNetConnected(NetworkType networkType);

    /**
     * 当前没有网络连接
     */
    void onNetDisconnected();
}
