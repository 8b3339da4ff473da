package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

/*
收藏：只有 code 和 msg
 */
public class EnshrineResponse extends BaseResponse {
}
