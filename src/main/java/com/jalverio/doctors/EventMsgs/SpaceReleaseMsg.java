/*
 * Marker event with no fields, so its type alone carries the meaning.
 */
package com.jalverio.doctors.EventMsgs;

/**
 * “我的空间”发帖
 */
public class SpaceReleaseMsg {


    public SpaceReleaseMsg() {
    }
}
