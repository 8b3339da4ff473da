/*
 * One shape serves both the course tree and the bought-course list: the inherited status fields
 * plus VideoCourseBean items. Each bean is a plain holder, and sel is local state that starts
 * false on each new bean.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

import java.util.List;

/*
课程列表（课程树、已购课程）
 */
public class VideoCourseResponse extends BaseResponse {
    /**
     * Null until set; getList hands back this same list.
     */
    private List<VideoCourseBean> list;

    public List<VideoCourseBean> getList() {
        return list;
    }

    public void setList(List<VideoCourseBean> list) {
        this.list = list;
    }

    /**
     * One course: sel marks the highlighted home tab and is never sent by the server.
     */
    public static class VideoCourseBean {
        private String id;
        private String name;
        private String detail;
        /**
         * Number of lessons under the course.
         */
        private int leafNodeCount;
        /**
         * Defaults to false; keeping one tab highlighted means clearing sel on the other beans
         * before setting it on the chosen one.
         */
        private boolean sel;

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

        public int getLeafNodeCount() {
            return leafNodeCount;
        }

        public void setLeafNodeCount(int leafNodeCount) {
            this.leafNodeCount = leafNodeCount;
        }

        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }
    }
}
