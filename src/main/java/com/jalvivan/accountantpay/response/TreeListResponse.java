/*
 * Wraps a chapter's tree: the inherited status fields plus flat TreeListResponseInfo beans, one
 * per node, with the chapter told apart from its lessons by level alone. Each bean is a plain
 * holder; locked and selcet start at 0 and false.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

import java.util.List;

/*
树结构列表
 */
public class TreeListResponse extends BaseResponse {
    private List<TreeListResponseInfo> list;

    public List<TreeListResponseInfo> getList() {
        return list;
    }

    public void setList(List<TreeListResponseInfo> list) {
        this.list = list;
    }

    /**
     * One node of a chapter's tree: level 2 is the chapter itself, the others its lessons; selcet is
     * the lesson being played.
     */
    public static class TreeListResponseInfo {
        private String id;
        private String name;
        private int level;
        /**
         * Order of the node within its chapter, kept as received and not re-sorted here.
         */
        private int orderNo;
        /**
         * 1 when the lesson needs a purchase, else 0.
         */
        private int locked;
        /**
         * Spelled selcet in the field, the getter and the setter; callers use isSelcet and
         * setSelcet, so keep that spelling.
         */
        private boolean selcet;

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

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public int getLocked() {
            return locked;
        }

        public void setLocked(int locked) {
            this.locked = locked;
        }

        public boolean isSelcet() {
            return selcet;
        }

        public void setSelcet(boolean selcet) {
            this.selcet = selcet;
        }
    }
}
