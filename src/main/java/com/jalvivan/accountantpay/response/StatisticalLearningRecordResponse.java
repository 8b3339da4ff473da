package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

/**
 * 使用历史统计: no screen makes this call, so only code and msg are read.
 */
public class StatisticalLearningRecordResponse extends BaseResponse {
}
