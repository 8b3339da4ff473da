/*
 * Request body of the share record: the shared course id wrapped in param, which Gson serializes
 * under that key.
 */
package com.jalvivan.accountantpay.bean;

/*
分享记录
 */
public class ShareBean {
    private ShareInfo param;

    public void setParam(ShareInfo param) {
        this.param = param;
    }

    /**
     * The course (lesson) that was shared.
     */
    public static class ShareInfo {
        private String courseId;

        public ShareInfo(String courseId) {
            this.courseId = courseId;
        }
    }
}
