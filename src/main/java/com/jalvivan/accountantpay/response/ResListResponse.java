/*
 * Wraps a home section's lesson list: the inherited status fields plus ResListResponseInfo beans.
 * That item class is also the base of the item types in ResListBySubResponse and
 * ResListEssentialResponse, and ResVideoListResponse extends this whole response, so a change to
 * its fields reaches all of them.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

import java.util.List;

/*
首页第二栏课程
 */
public class ResListResponse extends BaseResponse {
    /**
     * Null until set; check it before iterating.
     */
    private List<ResListResponseInfo> list;

    /**
     * Returns the stored reference itself, so changes a caller makes to the list change this
     * response.
     */
    public List<ResListResponseInfo> getList() {
        return list;
    }

    public void setList(List<ResListResponseInfo> list) {
        this.list = list;
    }

    /**
     * One lesson of a home section.
     */
    public static class ResListResponseInfo {
        private String id;
        private String parentId;
        private String name;
        private String coverImgUrl;
        private int starTimes;
        private int viewTimes;
        /**
         * 1-based place of the lesson in its chapter.
         */
        private int orderNo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public int getStarTimes() {
            return starTimes;
        }

        public void setStarTimes(int starTimes) {
            this.starTimes = starTimes;
        }

        public int getViewTimes() {
            return viewTimes;
        }

        public void setViewTimes(int viewTimes) {
            this.viewTimes = viewTimes;
        }

        /**
         * Returns the stored 1-based place; subtract 1 for a 0-based index, so orderNo 3 becomes
         * index 2.
         */
        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }
    }
}
