package com.jalvivan.accountantpay.bean;

/*
课程树
 */
public class CourseTreeBean {
    /**
     * Gson reads this private field by reflection, so renaming it changes the JSON key.
     */
    private CourseTreeInfo param;

    public void setParam(CourseTreeInfo param) {
        this.param = param;
    }

    /**
     * Asks for the course nodes of one tree level; level 1 is the top-level courses.
     */
    public static class CourseTreeInfo {
        private int level;

        public CourseTreeInfo(int level) {
            this.level = level;
        }
    }
}
