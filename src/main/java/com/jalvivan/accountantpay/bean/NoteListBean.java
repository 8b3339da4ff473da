package com.jalvivan.accountantpay.bean;

/*
分页列表请求（笔记、分享、收藏、观看历史）
 */
public class NoteListBean {
    /**
     * 1-based page number; pageSize rows per page.
     */
    private int pageNum;
    /**
     * Works with pageNum: page 3 with a size of 20 covers rows 41 to 60.
     */
    private int pageSize;
    /**
     * Unlike the paging fields, the filter goes inside "param".
     */
    private NoteListInfo param;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParam(NoteListInfo param) {
        this.param = param;
    }

    /**
     * Filter of a paged list; resType 0 asks for every kind of resource.
     */
    public static class NoteListInfo {
        private int resType;

        public void setResType(int resType) {
            this.resType = resType;
        }
    }
}
