/*
 * Defines string key constants, each holding its own field name as its value. Only ID, TITLE, URL
 * and KEY are final; the other eight fields are static but not final, so any code can reassign
 * them.
 */
package com.dalvavio.shopkeeper.common;

public class Extra {


    public static final String ID = "ID";

    public static final String TITLE = "TITLE";

    public static String DATA = "DATA";

    public static final String URL = "URL";

    public static  final  String KEY = "KEY";

    public static String MAX_SIZE = "MAX_SIZE";

    public static String POSITION = "POSITION";

    public static String TYPE = "TYPE";

    public static String DELETE = "DELETE";

    public static String WIDTH = "WIDTH";

    public static String HEIGHT = "HEIGHT";

    public static String SELECT_DATA = "SELECT_DATA";


}
