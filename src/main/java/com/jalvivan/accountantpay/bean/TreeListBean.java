/*
 * Wraps a nested TreeListInfo in a param field whose inner object carries only a rootId string,
 * the same shape as ResListBean.
 */
package com.jalvivan.accountantpay.bean;

/*
获取树结构列表
 */
public class TreeListBean {
    private TreeListInfo param;

    public TreeListInfo getParam() {
        return param;
    }

    public void setParam(TreeListInfo param) {
        this.param = param;
    }

    public static class TreeListInfo{
        private String rootId;
        /**
         * No check is made, so a null rootId is stored as given.
         */
        public TreeListInfo( String rootId) {
           this.rootId=rootId;
        }

        public String getRootId() {
            return rootId;
        }

        public void setRootId(String rootId) {
            this.rootId = rootId;
        }
    }

}
