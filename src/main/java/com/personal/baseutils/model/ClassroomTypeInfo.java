package com.personal.baseutils.model;

/** Entry of the classroom menu: icon resource and title. */
public class ClassroomTypeInfo {
    public int imageId;
    public String name;

    public ClassroomTypeInfo(int imageId, String name) {
        this.imageId = imageId;
        this.name = name;
    }
}
