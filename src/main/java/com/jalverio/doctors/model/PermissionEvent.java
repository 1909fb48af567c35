package com.jalverio.doctors.model;

/**
 * Asks MainActivity for a runtime permission; type says what to do once it is held.
 */
public class PermissionEvent {

    private int type;
    private String permission;
    private Object value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public Object getValue() {
        return value;
    }
}
