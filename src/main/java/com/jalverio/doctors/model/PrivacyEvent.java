package com.jalverio.doctors.model;

/**
 * Tells the screens which privacy setting ("Account", "Rule", "Product") changed.
 */
public class PrivacyEvent {

    private String type;

    public PrivacyEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
