package com.jalvivan.accountantpay.bean;

/*
课程子节点列表
 */
public class NodeListBean {
    private NodeListInfo param;

    public void setParam(NodeListInfo param) {
        this.param = param;
    }

    /**
     * Asks for the direct children of one course node (a course's chapters, a chapter's
     * lessons).
     */
    public static class NodeListInfo {
        /**
         * The parent node's id as the server returned it; it is kept as a string and never parsed
         * here.
         */
        private String parentId;

        public NodeListInfo(String parentId) {
            this.parentId = parentId;
        }
    }
}
