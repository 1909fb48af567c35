/*
 * Pairs a number and a name with a BagTaskInfo for the water view. The constructor sets number and
 * name once, while the public bagTaskInfo field can be reassigned.
 */
package com.jalverio.doctors.utils.waterview.model;

import com.personal.baseutils.model.BagTaskInfo;

public class Water {

    private int number;
    private String name;
    public BagTaskInfo bagTaskInfo;

    public Water(int number, String name, BagTaskInfo bagTaskInfo) {
        this.number = number;
        this.name = name;
        this.bagTaskInfo = bagTaskInfo;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

}
