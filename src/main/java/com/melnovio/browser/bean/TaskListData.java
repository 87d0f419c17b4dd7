/*
 * Groups two TaskBean lists, dayTask and timeLimit, in a mutable holder; either list is null until
 * its setter runs, and toString prints both through each list's own toString.
 */
package com.melnovio.browser.bean;

import java.util.List;

public class TaskListData {
    private List<TaskBean> dayTask;
    private List<TaskBean> timeLimit;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show through this object.
     */
    public List<TaskBean> getDayTask() {
        return dayTask;
    }

    public void setDayTask(List<TaskBean> dayTask) {
        this.dayTask = dayTask;
    }

    public List<TaskBean> getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(List<TaskBean> timeLimit) {
        this.timeLimit = timeLimit;
    }

    @Override
    public String toString() {
        return "TaskListData{" + "dayTask=" + dayTask + ", timeLimit=" + timeLimit + '}';
    }
}
