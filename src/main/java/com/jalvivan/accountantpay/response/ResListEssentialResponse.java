/*
 * Wraps another home section's lessons; its item type extends ResListResponse.ResListResponseInfo
 * without adding members, so any field change there reaches this list too.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

import java.util.List;

/*
首页第四栏课程
 */
public class ResListEssentialResponse extends BaseResponse {
    private List<ResListEssentialResponseInfo> list;

    public List<ResListEssentialResponseInfo> getList() {
        return list;
    }

    public void setList(List<ResListEssentialResponseInfo> list) {
        this.list = list;
    }

    /**
     * One lesson of this home section.
     */
    public static class ResListEssentialResponseInfo extends ResListResponse.ResListResponseInfo {
    }
}
