package com.personal.baseutils.model;

import java.io.Serializable;

/** File of a recorded live course. */
public class CourseLiveFilesInfo implements Serializable {
    public String filePath;
}
