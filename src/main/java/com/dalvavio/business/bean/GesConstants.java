/*
 * Holds the single string prefix constant "GES".
 */
package com.dalvavio.business.bean;

public class GesConstants {

    public static final String PREFIX = "GES";
}
