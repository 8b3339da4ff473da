/*
 * Holds one app store entry for the rate-us grid. GwhpPopupwindowAdapter reads appIcon and appName
 * for each cell, while pkgName is not read by the adapter.
 */
package com.jalvivan.accountantpay.bean;

import android.graphics.drawable.Drawable;

/**
 * One installed app store that opens market:// links: its package, label and icon.
 */
public class MarketPkgsBean {
    private String pkgName;
    private String appName;
    private Drawable appIcon;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }
}
