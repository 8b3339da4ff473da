package com.jalvivan.accountantpay.bean;

/*
更新笔记
 */
public class UpNoteBean {
    private UpNoteInfo param;

    public void setParam(UpNoteInfo param) {
        this.param = param;
    }

    /**
     * The new text of an existing note; the note id goes in the request path.
     */
    public static class UpNoteInfo {
        /**
         * Replaces the note's text; only the content is sent, never the title.
         */
        private String content;

        public UpNoteInfo(String content) {
            this.content = content;
        }
    }
}
