/*
 * Wraps the update check: the inherited status fields plus one VersionUpdataInfo holding the
 * newest version's name, download address, notes and flags, all as Strings.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

/*
检查更新
 */
public class VersionUpdataResponse extends BaseResponse {
    private VersionUpdataInfo result;

    public VersionUpdataInfo getResult() {
        return result;
    }

    public void setResult(VersionUpdataInfo result) {
        this.result = result;
    }

    /**
     * The latest version: url is empty when the installed one is current; vType "1" forces the
     * update; ifPay "1" turns on course buying.
     */
    public static class VersionUpdataInfo {
        private String name;
        private String url;
        private String vRemark;
        /**
         * A String, so compare it with "1" as text; it is null until set.
         */
        private String vType;
        /**
         * Also a String flag, compared as text with "1"; null until set.
         */
        private String ifPay;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * The getter keeps the lower-case v of the field name, getvRemark, so callers must use
         * that exact spelling.
         */
        public String getvRemark() {
            return vRemark;
        }

        public void setvRemark(String vRemark) {
            this.vRemark = vRemark;
        }

        public String getvType() {
            return vType;
        }

        public void setvType(String vType) {
            this.vType = vType;
        }

        public String getIfPay() {
            return ifPay;
        }

        public void setIfPay(String ifPay) {
            this.ifPay = ifPay;
        }
    }
}
