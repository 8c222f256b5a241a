package com.dalvavio.shopkeeper.ui.activity.customer;

import android.app.Activity;

import com.dalvavio.shopkeeper.Screens;

/** The customer screens' tests: the way from home to the customer list (past its paid lock) and to a customer. */
public final class CustomerScreens {
    private CustomerScreens() {
    }

    /** Logs in with 客户管理 (1-02-014) and its archive and analysis (-01, -02) paid, and opens the customer list from the work tab. */
    public static Activity customerList() {
        return Screens.open("manage_customer_ll", "1-02-014", "1-02-014-01", "1-02-014-02");
    }

    /** From the customer list, the profile of the named customer. */
    public static Activity customer(String name) {
        return Screens.tap(customerList(), name);
    }
}
