package com.jalvivan.accountantpay.bean;

/*
检查更新
 */
public class VersionUpdataBean {
    private VersionUpdataInfo param;

    public void setParam(VersionUpdataInfo param) {
        this.param = param;
    }

    /**
     * The app id and the installed version name, for the server to compare with its latest.
     */
    public static class VersionUpdataInfo {
        private String appId;
        /**
         * The installed version name as a string; the server compares it with its latest.
         */
        private String version;

        public VersionUpdataInfo(String appId, String version) {
            this.appId = appId;
            this.version = version;
        }
    }
}
