/*
 * Holds a note-list answer: the inherited status fields plus NoteListInfo beans, each a plain
 * holder with getters and setters and no logic.
 */
package com.jalvivan.accountantpay.response;

import com.jalvivan.accountantpay.base.BaseResponse;

import java.util.List;

/*
笔记列表
 */
public class NoteListResponse extends BaseResponse {
    /**
     * Null until set, so check it before iterating.
     */
    private List<NoteListInfo> list;

    public List<NoteListInfo> getList() {
        return list;
    }

    public void setList(List<NoteListInfo> list) {
        this.list = list;
    }

    /**
     * One note: its id, title, the lesson it belongs to and when it last changed.
     */
    public static class NoteListInfo {
        private String id;
        private String name;
        private String resId;
        /**
         * Kept as the raw String that was received, so any sorting or formatting by time needs
         * parsing first.
         */
        private String lastUpdateTime;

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

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }
    }
}
