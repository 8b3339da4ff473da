package com.jalvivan.accountantpay.bean;

/*
保存笔记
 */
public class SaveNoteBean {
    private SaveNoteInfo param;

    public void setParam(SaveNoteInfo param) {
        this.param = param;
    }

    /**
     * A new note: its title, its text and the resource (lesson) it belongs to.
     */
    public static class SaveNoteInfo {
        private String name;
        private String content;
        /**
         * The resource id is a string, and name and content are sent as given, with no trimming or
         * length check.
         */
        private String resId;

        public SaveNoteInfo(String name, String content, String resId) {
            this.name = name;
            this.content = content;
            this.resId = resId;
        }
    }
}
