package com.jalvivan.accountantpay.bean;

import com.jalvivan.accountantpay.base.BaseResponse;

/**
 * 隐私协议: the answer of the privacy lookup; no screen makes the call (the policy pages are
 * assets), so only code and msg are read.
 */
public class PrivacyBean extends BaseResponse {
}
