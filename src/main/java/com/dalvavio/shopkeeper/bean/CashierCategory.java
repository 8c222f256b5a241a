/*
 * Fixed set of cashier categories, where each constant carries a string identical to its own name
 * and returns it from getCategory.
 */
package com.dalvavio.shopkeeper.bean;

public enum CashierCategory {
    RECHARGE_CARD("RECHARGE_CARD"),
    COURSE_CARD("COURSE_CARD"),
    UNKNOWN_CUSTOMER("UNKNOWN_CUSTOMER"),
    OTHER("OTHER");

    CashierCategory(String category) {
        this.category = category;
    }


    private String category;

    public String getCategory() {
        return category;
    }

}
