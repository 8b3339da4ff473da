/*
 * Wraps a nested DeleteScInfo in a single param field, and the inner object pairs one starType
 * code with a list of course ids, so many ids travel under one starType.
 */
package com.jalvivan.accountantpay.bean;

import java.util.List;

/*
批量删除我的收藏
 */
public class DeleteScBean {

    private DeleteScInfo param;

    public DeleteScInfo getParam() {
        return param;
    }

    public void setParam(DeleteScInfo param) {
        this.param = param;
    }

    public static class DeleteScInfo{
        private int starType;
        private List<String> courseIdList;

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list show
         * through getCourseIdList.
         */
        public DeleteScInfo(int starType, List<String> courseIdList) {
            this.starType = starType;
            this.courseIdList = courseIdList;
        }

        public int getStarType() {
            return starType;
        }

        public void setStarType(int starType) {
            this.starType = starType;
        }

        public List<String> getCourseIdList() {
            return courseIdList;
        }

        public void setCourseIdList(List<String> courseIdList) {
            this.courseIdList = courseIdList;
        }
    }
}
