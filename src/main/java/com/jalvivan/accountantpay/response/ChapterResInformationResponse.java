package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

/**
 * 章节资源详情: the caller only checks code and msg.
 */
public class ChapterResInformationResponse extends BaseResponse {
}
