package com.personal.baseutils.model;

/** Returned by the server; no field of it is read by the app. */
public class ExistInfo {
}
