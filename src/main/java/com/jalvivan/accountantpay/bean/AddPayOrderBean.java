package com.jalvivan.accountantpay.bean;

import java.util.List;

/*
生成订单
 */
public class AddPayOrderBean {
    /**
     * Gson names the JSON key after this field, so renaming it changes the "param" key the server
     * reads.
     */
    private AddPayOrderInfo param;

    public void setParam(AddPayOrderInfo param) {
        this.param = param;
    }

    /**
     * One order: amount is the total in fen, recAccount picks the payment channel ("16" WeChat,
     * "15" Alipay), couponInfo is set only when the whole course bundle is bought.
     */
    public static class AddPayOrderInfo {
        private String subject;
        private String body;
        private String channel;
        /**
         * Stays null unless set, and Gson leaves null fields out of the JSON by default.
         */
        private String couponInfo;
        private List<GoodsListInfo> goodsList;
        private String currencyType;
        private String recAccount;
        /**
         * In fen, as a whole number: 19.90 yuan is sent as 1990.
         */
        private int amount;

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCouponInfo(String couponInfo) {
            this.couponInfo = couponInfo;
        }

        public void setGoodsList(List<GoodsListInfo> goodsList) {
            this.goodsList = goodsList;
        }

        public void setCurrencyType(String currencyType) {
            this.currencyType = currencyType;
        }

        public void setRecAccount(String recAccount) {
            this.recAccount = recAccount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    /**
     * One bought item: its product code, its price in fen and its goods id.
     */
    public static class GoodsListInfo {
        private String productCode;
        /**
         * Same unit as amount, fen.
         */
        private int price;
        private String id;

        /**
         * No setters: the fields are written only here and read by Gson through reflection.
         */
        public GoodsListInfo(String productCode, int price, String id) {
            this.productCode = productCode;
            this.price = price;
            this.id = id;
        }
    }
}
