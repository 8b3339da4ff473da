/*
 * Wraps one lesson's detail answer: the inherited status fields plus a single ResInformationInfo,
 * a plain bean with getters and setters and no checks. result is null until set, so test it before
 * reading any field.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

/*
资源详情
 */
public class ResInformationResponse extends BaseResponse {
    private ResInformationInfo result;

    public ResInformationInfo getResult() {
        return result;
    }

    public void setResult(ResInformationInfo result) {
        this.result = result;
    }

    /**
     * One lesson's details: resContent is the video address, resTime its length in seconds,
     * starType 1 when the user has favourited it, resStatus "FORBID" when it must be bought first.
     */
    public static class ResInformationInfo {
        private String id;
        private String name;
        private String detail;
        private String coverImgUrl;
        /**
         * A String address kept as given; nothing here checks that it is present or well formed.
         */
        private String resContent;
        /**
         * Seconds as an int: 1830 means 30 minutes 30 seconds, since 1830 / 60 = 30 and 1830 % 60
         * = 30.
         */
        private int resTime;
        private int starTimes;
        /**
         * An int flag: 1 means favourited and the default 0 means not, so a missing value reads as
         * not favourited.
         */
        private int starType;
        private int paid;
        /**
         * Null until set, so write the check as "FORBID".equals(...) to avoid a null dereference.
         */
        private String resStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getResContent() {
            return resContent;
        }

        public void setResContent(String resContent) {
            this.resContent = resContent;
        }

        public int getResTime() {
            return resTime;
        }

        public void setResTime(int resTime) {
            this.resTime = resTime;
        }

        public int getStarTimes() {
            return starTimes;
        }

        public void setStarTimes(int starTimes) {
            this.starTimes = starTimes;
        }

        public int getStarType() {
            return starType;
        }

        public void setStarType(int starType) {
            this.starType = starType;
        }

        public int getPaid() {
            return paid;
        }

        public void setPaid(int paid) {
            this.paid = paid;
        }

        public String getResStatus() {
            return resStatus;
        }

        public void setResStatus(String resStatus) {
            this.resStatus = resStatus;
        }
    }
}
