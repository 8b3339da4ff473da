/*
 * Wraps a nested EnshrineInfo in a param field, and the inner object names one course by id
 * together with a starType code.
 */
package com.jalvivan.accountantpay.bean;

/*
我的收藏
 */
public class EnshrineBean {
    private EnshrineInfo param;

    public EnshrineInfo getParam() {
        return param;
    }

    public void setParam(EnshrineInfo param) {
        this.param = param;
    }

    public static class EnshrineInfo{
        private String courseId;
        private int starType;

        /**
         * Takes courseId before starType, the reverse of the field order; both stay changeable
         * afterwards through the setters.
         */
        public EnshrineInfo( String courseId ,int starType) {
            this.courseId = courseId;
            this.starType = starType;
        }

        public int getStarType() {
            return starType;
        }

        public void setStarType(int starType) {
            this.starType = starType;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
    }
}
