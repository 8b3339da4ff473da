/*
 * Wraps the lookup of a note for one resource: the inherited status fields plus a single
 * NoteToEditBean, a plain holder with no logic.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

/*
查询资源的笔记：result 为空表示尚无笔记
 */
public class NoteToEditResponse extends BaseResponse {
    /**
     * Test for null before reading it: a null result is the normal no-note case, not an error.
     */
    private NoteToEditBean result;

    public NoteToEditBean getResult() {
        return result;
    }

    public void setResult(NoteToEditBean result) {
        this.result = result;
    }

    /**
     * The user's existing note on a lesson.
     */
    public static class NoteToEditBean {
        private String id;
        private String name;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
