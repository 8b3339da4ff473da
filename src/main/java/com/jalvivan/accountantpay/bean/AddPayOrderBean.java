package com.jalvivan.accountantpay.bean;

import java.util.List;

/*
生成订单
 */
public class AddPayOrderBean {
    private AddPayOrderInfo param;

    public AddPayOrderInfo getParam() {
        return param;
    }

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
        private String couponInfo;
        private List<GoodsListInfo> goodsList;
        private String currencyType;
        private String recAccount;
        private int amount;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getCouponInfo() {
            return couponInfo;
        }

        public void setCouponInfo(String couponInfo) {
            this.couponInfo = couponInfo;
        }

        public List<GoodsListInfo> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListInfo> goodsList) {
            this.goodsList = goodsList;
        }

        public String getCurrencyType() {
            return currencyType;
        }

        public void setCurrencyType(String currencyType) {
            this.currencyType = currencyType;
        }

        public String getRecAccount() {
            return recAccount;
        }

        public void setRecAccount(String recAccount) {
            this.recAccount = recAccount;
        }

        public int getAmount() {
            return amount;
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
        private int price;
        private String id;

        public GoodsListInfo(String productCode, int price, String id) {
            this.productCode = productCode;
            this.price = price;
            this.id = id;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
