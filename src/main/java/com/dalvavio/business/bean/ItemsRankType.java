/*
 * Codes for the three ways items can be ranked, exposed through getType() as short uppercase
 * strings.
 */
package com.dalvavio.business.bean;

public enum ItemsRankType {
    TYPE_POPULAR("POPULAR"),
    TYPE_SALES("SALES"),
    TYPE_COVERAGE("COVERAGE");
    private String type;

    ItemsRankType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
