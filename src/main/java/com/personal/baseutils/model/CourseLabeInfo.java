/*
 * Pairs a label id with its display name. The object can be created empty and filled through the
 * setters, or built with both values at once.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

/** Course label (category). */
public class CourseLabeInfo implements Serializable {
    private String labelId;
    private String labelName;

    /**
     * Both fields stay null until the setters run.
     */
    public CourseLabeInfo() {
    }

    public CourseLabeInfo(String labelId, String labelName) {
        this.labelId = labelId;
        this.labelName = labelName;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
