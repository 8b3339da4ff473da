/*
 * Wraps a nested LearningTimeInfo in a param field, and the inner object carries a course id, a
 * costTime count and an isSwitchCourse int.
 */
package com.jalvivan.accountantpay.bean;

/*
添加学习时长
 */
public class LearningTimeBean {
        private LearningTimeInfo param;

    public LearningTimeInfo getParam() {
        return param;
    }

    public void setParam(LearningTimeInfo param) {
        this.param = param;
    }

    public static class LearningTimeInfo{
        private String courseId;
        /**
         * Plain int with no range check here, so zero or negative values pass through unchanged.
         */
        private int costTime;
        private int isSwitchCourse;
        /**
         * Sets every field at once, in the order courseId, costTime, isSwitchCourse; swapping the
         * two int arguments compiles without error.
         */
        public LearningTimeInfo( String courseId ,int costTime,int isSwitchCourse) {
            this.courseId = courseId;
            this.costTime = costTime;
            this.isSwitchCourse = isSwitchCourse;
        }
        public String getCourseId() {
            return courseId;
        }
        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
        public int getCostTime() {
            return costTime;
        }
        public void setCostTime(int costTime) {
            this.costTime = costTime;
        }
    }

}
