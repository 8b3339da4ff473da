/*
 * One response shape serves three lists, shares, favourites and viewing history: the inherited
 * status fields plus ShareListInfo beans. Each bean is a plain holder, and its select flag is
 * local state set only through setSelect.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

import java.util.List;

/*
分享、收藏、观看历史列表
 */
public class ShareListResponse extends BaseResponse {
    /**
     * Null until set; getList returns this same reference, so ticking select on an item changes
     * the item held here.
     */
    private List<ShareListInfo> list;

    public List<ShareListInfo> getList() {
        return list;
    }

    public void setList(List<ShareListInfo> list) {
        this.list = list;
    }

    /**
     * One lesson of a share, favourite or history list; select is the local tick in manage mode.
     */
    public static class ShareListInfo {
        private String id;
        private String parentId;
        private String name;
        private String stDesc;
        private String coverImgUrl;
        private int starTimes;
        private int orderNo;
        /**
         * Defaults to false, so a freshly built item is unticked; finding the ticked items means
         * scanning the list for true.
         */
        private boolean select;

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

        public String getStDesc() {
            return stDesc;
        }

        public void setStDesc(String stDesc) {
            this.stDesc = stDesc;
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

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * Reads false unless setSelect(true) was called on this very instance.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
