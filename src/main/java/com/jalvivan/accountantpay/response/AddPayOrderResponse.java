/*
 * Answer of the place-order call: the envelope plus a result naming the order, the payer type and
 * the signed order that the payment step needs.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

/*
生成订单
 */
public class AddPayOrderResponse extends BaseResponse {
    /**
     * Null when the answer has no result.
     */
    private AddPayOrderInfo result;

    public AddPayOrderInfo getResult() {
        return result;
    }

    public void setResult(AddPayOrderInfo result) {
        this.result = result;
    }

    /**
     * The placed order: payerType "WX" or "ALI"; signOrder is Alipay's order string, or for WeChat a
     * JSON text of SignOrderBean.
     */
    public static class AddPayOrderInfo {
        private String orderId;
        private String payerType;
        /**
         * Read payerType before this field, since the same text holds differently shaped data for
         * the two payer types.
         */
        private String signOrder;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPayerType() {
            return payerType;
        }

        public void setPayerType(String payerType) {
            this.payerType = payerType;
        }

        public String getSignOrder() {
            return signOrder;
        }

        public void setSignOrder(String signOrder) {
            this.signOrder = signOrder;
        }
    }
}
