/*
 * Holds the child nodes of one course node: the inherited status fields plus a list of
 * NodeListInfo beans with plain getters and setters. CourseCatalogueActivity sorts a copy of this
 * list by orderNo and files it under the parentId of its first item.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

import java.util.List;

/*
课程子节点列表
 */
public class NodeListResponse extends BaseResponse {
    private List<NodeListInfo> list;

    public List<NodeListInfo> getList() {
        return list;
    }

    public void setList(List<NodeListInfo> list) {
        this.list = list;
    }

    /**
     * One child node of a course node (a lesson of a chapter).
     */
    public static class NodeListInfo {
        private String id;
        /**
         * Points back to the node that was asked for; the catalogue screen uses it as the map key
         * for the whole answer.
         */
        private String parentId;
        private String name;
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

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }
    }
}
