package com.jalvivan.accountantpay.receiver;

/**
 * Description: <NetworkType><br>
 * Use: <网络类型，随网络连接通知一起给出><br>
 */
public enum NetworkType {

    /** WiFi */
    NETWORK_WIFI,
    /** 移动数据 */
    NETWORK_MOBILE,
    /** 其他已连接的网络（如以太网） */
    NETWORK_UNKNOWN,
    /** 无网络 */
    NETWORK_NO
}
