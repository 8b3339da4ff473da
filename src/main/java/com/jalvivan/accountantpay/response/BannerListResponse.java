/*
 * Answer of the banner list call: the envelope plus a list whose bgUrl values are the image
 * addresses for the home banner.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

import java.util.List;

/*
Banner列表
 */
public class BannerListResponse extends BaseResponse {
    /**
     * Named list, not result, so it must match that key in the answer; it is null when the key is
     * missing.
     */
    private List<BannerListInfo> list;

    public List<BannerListInfo> getList() {
        return list;
    }

    public void setList(List<BannerListInfo> list) {
        this.list = list;
    }

    /**
     * One banner: its image address.
     */
    public static class BannerListInfo {
        private String bgUrl;

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }
    }
}
