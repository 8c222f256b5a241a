/*
 * Holds one static check taking a Context, whose body runs no statements.
 */
package com.dalvavio.shopkeeper.manager;

import android.content.Context;

public class UserValidationManager {


    public static void checkIsValid(Context context) {
    }
}
