/*
 * Request body of the feedback call: the typed text wrapped in a param object, which Gson
 * serializes under the key param.
 */
package com.jalvivan.accountantpay.bean;

/*
意见反馈
 */
public class FeedBackBean {
    private FeedBackInfo param;

    public void setParam(FeedBackInfo param) {
        this.param = param;
    }

    /**
     * The feedback text the user typed.
     */
    public static class FeedBackInfo {
        private String content;

        public FeedBackInfo(String content) {
            this.content = content;
        }
    }
}
