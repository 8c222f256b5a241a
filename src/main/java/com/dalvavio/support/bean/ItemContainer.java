/*
 * Holds one appointment list that is created once and never replaced.
 */
package com.dalvavio.support.bean;

import java.util.ArrayList;
import java.util.List;

import io.swagger.client.model.AppointmentItem;

/**
 * 某一天的预约列表。
 */
public class ItemContainer {
    private final List<AppointmentItem> items = new ArrayList<>();

    /**
     * Returns the live list itself, so callers fill it by adding to the result directly.
     */
    public List<AppointmentItem> getItems() {
        return items;
    }
}
