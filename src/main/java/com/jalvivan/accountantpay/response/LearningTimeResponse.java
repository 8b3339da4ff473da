package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

/*
学习时长：只有 code 和 msg
 */
public class LearningTimeResponse extends BaseResponse {
}
