/*
 * Turns a user-type code into a localized label: "10" gives the shopkeeper string and "00" the
 * beautician string. Any other value, null included, is returned unchanged.
 */
package com.dalvavio.business.utils;

import com.dalvavio.business.R;
import com.dalvavio.support.app.MNJBaseApplication;

public class UserTypes {
    public static final String SHOPKEEPER_TYPE = "10";
    public static final String BEAUTICIAN_TYPE = "00";

    public static String getUserTypeName(String userType) {
        if (SHOPKEEPER_TYPE.equals(userType)) {
            userType = MNJBaseApplication.getInstance().getString(R.string.shopkeeper);
        } else if (BEAUTICIAN_TYPE.equals(userType)) {
            userType = MNJBaseApplication.getInstance().getString(R.string.beautician);
        }
        return userType;
    }
}
