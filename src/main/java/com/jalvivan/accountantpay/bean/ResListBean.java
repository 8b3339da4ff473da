/*
 * Wraps a nested ResListInfo in a param field, and the inner object holds one rootId string that
 * is given at construction and can be changed later.
 */
package com.jalvivan.accountantpay.bean;

/*
获取树结构列表
 */
public class ResListBean {
    private ResListInfo param;

    public ResListInfo getParam() {
        return param;
    }

    public void setParam(ResListInfo param) {
        this.param = param;
    }

    public static class ResListInfo{
        private String rootId;
        /**
         * No check is made, so a null rootId is stored as given.
         */
        public ResListInfo( String rootId) {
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
