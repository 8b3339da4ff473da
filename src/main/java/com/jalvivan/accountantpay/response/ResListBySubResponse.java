/*
 * Wraps the lessons of one home section as ResListBySubResponseInfo items, which add nothing to
 * ResListResponse.ResListResponseInfo and so have its fields and accessors.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

import java.util.List;

/*
首页第三栏课程
 */
public class ResListBySubResponse extends BaseResponse {
    private List<ResListBySubResponseInfo> list;

    public List<ResListBySubResponseInfo> getList() {
        return list;
    }

    public void setList(List<ResListBySubResponseInfo> list) {
        this.list = list;
    }

    /**
     * One lesson of this home section.
     */
    public static class ResListBySubResponseInfo extends ResListResponse.ResListResponseInfo {
    }
}
