/*
 * Wraps the discount list: the inherited status fields plus YhListResponseInfo beans, each holding
 * a goods type and an amount.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

import java.util.List;

/*
优惠券列表
 */
public class YhListResponse extends BaseResponse {
    private List<YhListResponseInfo> list;

    public List<YhListResponseInfo> getList() {
        return list;
    }

    public void setList(List<YhListResponseInfo> list) {
        this.list = list;
    }

    /**
     * One discount: refGoodsType "COURSE" gives the bundle price of all courses, in fen.
     */
    public static class YhListResponseInfo {
        /**
         * Compared as text with "COURSE" to pick the bundle entry out of the others.
         */
        private String refGoodsType;
        /**
         * An int in fen, so 29900 stands for 299.00 yuan.
         */
        private int discount;

        public String getRefGoodsType() {
            return refGoodsType;
        }

        public void setRefGoodsType(String refGoodsType) {
            this.refGoodsType = refGoodsType;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }
    }
}
