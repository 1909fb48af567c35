package com.personal.baseutils.model;

/** A province, city or area: ChooseCityDialog lists names and asks for the children of an id. */
public class LocationInfo {
    public String id;
    public String name;
}
