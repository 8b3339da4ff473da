/*
 * Holds the goods-list answer: the fields inherited from BaseResponse plus a list of goods items.
 * Each item is a plain bean with getters and setters and no checks, so every value set is kept
 * exactly as given. Only the select flag has no counterpart in the answer itself and lives on the
 * item as local state.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

import java.util.List;

/*
商品列表
 */
public class GoodsListResponse extends BaseResponse {
    /**
     * Null until set, so callers must check for null as well as for an empty list before reading
     * items.
     */
    private List<GoodsListResponseInfo> list;

    public List<GoodsListResponseInfo> getList() {
        return list;
    }

    public void setList(List<GoodsListResponseInfo> list) {
        this.list = list;
    }

    /**
     * One goods item: prices in fen, subTitle the number of episodes, category "MEMB" for the member
     * card; purchased 1 when the user owns it; select is the local tick.
     */
    public static class GoodsListResponseInfo {
        private String id;
        private String refId;
        private String productCode;
        private String category;
        private String title;
        /**
         * Kept as a String even though it carries the number of episodes, so it must be parsed
         * before any arithmetic.
         */
        private String subTitle;
        /**
         * An int in fen: dividing by 100 gives yuan, so 1990 shows as 19.90; originalPrice uses
         * the same unit.
         */
        private int price;
        private int originalPrice;
        /**
         * An int flag rather than a boolean: 1 means owned and the default 0 means not owned, so
         * compare with 1.
         */
        private int purchased;
        /**
         * Defaults to false on each new item, so a freshly built list starts with nothing ticked.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRefId() {
            return refId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getPurchased() {
            return purchased;
        }

        public void setPurchased(int purchased) {
            this.purchased = purchased;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
