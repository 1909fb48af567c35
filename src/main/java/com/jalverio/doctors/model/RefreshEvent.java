/*
 * Immutable event that carries only a type string, which listeners read through getType.
 */
package com.jalverio.doctors.model;

public class RefreshEvent {

    private String type;

    public RefreshEvent(String type) {
        this.type = type;
    }

    public String getType(){
        return type;
    }
}
