/*
 * Reuses ShopkeeperWebViewActivity's behaviour unchanged under its own activity class.
 */
package com.dalvavio.shopkeeper.ui.activity;

public class ShareWebViewActivity extends ShopkeeperWebViewActivity {
}
