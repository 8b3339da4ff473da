package com.jalvivan.accountantpay.bean;

/*
商品列表
 */
public class GoodsListBean {
    /**
     * The key here is "req", not "param" as in the other request beans.
     */
    private GoodsListInfo req;

    public void setReq(GoodsListInfo req) {
        this.req = req;
    }

    /**
     * Paging of the goods list; 0 and 0 ask for the whole list.
     */
    public static class GoodsListInfo {
        private int pageNum;
        private int pageSize;

        public GoodsListInfo(int pageNum, int pageSize) {
            this.pageNum = pageNum;
            this.pageSize = pageSize;
        }
    }
}
