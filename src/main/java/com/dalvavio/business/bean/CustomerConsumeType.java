/*
 * String codes for filtering customer consumption; each constant maps to a shorter code such as
 * TYPE_ONLINE to "ONLINE".
 */
package com.dalvavio.business.bean;

public enum CustomerConsumeType {
    /**
     * Unlike the other three constants, this one carries an empty code.
     */
    TYPE_ALL(""),
    TYPE_ONLINE("ONLINE"),
    TYPE_OFFLINE_CARD("OFFLINE_CARD"),
    TYPE_UNKNOWN_CUSTOMER("UNKNOWN_CUSTOMER");
    private String type;

    CustomerConsumeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
