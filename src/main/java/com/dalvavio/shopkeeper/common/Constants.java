package com.dalvavio.shopkeeper.common;

/**
 * Has no members; the order screens read DATASET_TYPE from com.dalvavio.support.common.Constants.
 */
public class Constants {

}
