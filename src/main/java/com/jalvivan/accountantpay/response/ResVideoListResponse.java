package com.jalvivan.accountantpay.response;

/*
首页第一栏课程
 */
public class ResVideoListResponse extends ResListResponse {
}
