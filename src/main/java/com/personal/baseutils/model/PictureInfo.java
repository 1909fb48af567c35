package com.personal.baseutils.model;

import java.io.Serializable;

/** Picture of a record; pictureType "net" for a server picture, "file" for a local one. */
public class PictureInfo implements Serializable {
    public String pictureUrl, pictureType;
}
