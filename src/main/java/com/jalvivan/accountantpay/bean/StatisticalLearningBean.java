package com.jalvivan.accountantpay.bean;

/**
 * 使用历史统计: request body of the usage-statistics call; no screen sends it, so it carries no
 * fields.
 */
public class StatisticalLearningBean {
}
