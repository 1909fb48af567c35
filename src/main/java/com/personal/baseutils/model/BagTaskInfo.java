package com.personal.baseutils.model;

/** Task of the score bag: a TaskInfo handed out to the user (taskGrantId) with its name. */
public class BagTaskInfo extends TaskInfo {
    public String taskGrantId;
    public String taskName;

    public int getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }
}
