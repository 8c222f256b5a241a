package com.dalvavio.shopkeeper;

/**
 * 桩类
 */
public class ShopkeeperStub {
}
