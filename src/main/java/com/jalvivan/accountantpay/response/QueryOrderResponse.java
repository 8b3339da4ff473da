/*
 * Wraps the order-status query: the inherited status fields plus one QueryOrderInfo whose only
 * field is the status string.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

/*
订单状态
 */
public class QueryOrderResponse extends BaseResponse {
    private QueryOrderInfo result;

    public QueryOrderInfo getResult() {
        return result;
    }

    public void setResult(QueryOrderInfo result) {
        this.result = result;
    }

    /**
     * An order's state: orderStatus "2" or "3" means paid.
     */
    public static class QueryOrderInfo {
        /**
         * A String, so compare it with "2" and "3" as text; the ints 2 or 3 would not match.
         */
        private String orderStatus;

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
