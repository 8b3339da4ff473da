/*
 * Answer of the chapter list call: the envelope plus the chapters of one course, each with an id,
 * a name and an ordering number.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

import java.util.List;

/*
章节列表
 */
public class ChapterListResponse extends BaseResponse {
    /**
     * Gson maps this from the key list and leaves it null when the answer has none.
     */
    private List<ChapterListInfo> list;

    public List<ChapterListInfo> getList() {
        return list;
    }

    public void setList(List<ChapterListInfo> list) {
        this.list = list;
    }

    /**
     * One chapter of a course.
     */
    public static class ChapterListInfo {
        private String id;
        private String name;
        /**
         * A primitive, so a chapter without orderNo reads as 0.
         */
        private int orderNo;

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

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }
    }
}
